package com.wellerix.trojan.view.springbreak;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileInputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.PreferencesManager;

@RunWith(RobolectricTestRunner.class)
public class SpringBreakTest {

	/** Nothing in the app starts it: an intent does, resolved through the manifest. */
	private static TrojanSpringBreakActivity start() throws Exception {
		standin.StandIns.start();
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(app, TrojanSpringBreakActivity.class);
		assertNotNull(app.getPackageManager().resolveActivity(intent, 0));
		TrojanSpringBreakActivity screen = Robolectric.buildActivity(TrojanSpringBreakActivity.class, intent).setup().get();
		idle();
		return screen;
	}

	private static int shownImage(TrojanSpringBreakActivity screen) {
		ImageView image = (ImageView) screen.findViewById(R.id.springBreakCurrentImage);
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	@Test
	public void showsTheWallpaperWhoseWindowHoldsToday() throws Exception {
		assertEquals(R.drawable.springbreak_wallpaper_0, shownImage(start()));
	}

	@Test
	public void saveWritesAJpegShareSendsItAndHomeFinishes() throws Exception {
		TrojanSpringBreakActivity screen = start();
		File pictures = new File(Environment.getExternalStorageDirectory(), "DCIM");
		pictures.mkdirs(); // the camera pictures folder a device has
		screen.findViewById(R.id.spring_save_btn_img).performClick();
		File saved = new File(pictures, "springbreak_wallpaper_0.jpg");
		FileInputStream in = new FileInputStream(saved);
		assertEquals(0xFF, in.read());
		assertEquals(0xD8, in.read());
		in.close();
		assertEquals("Downloading of image completed", ShadowToast.getTextOfLatestToast());

		screen.findViewById(R.id.spring_share_btn_img).performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals(screen.getString(R.string.spring_share_subject), send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(screen.getString(R.string.spring_share_copy), send.getStringExtra(Intent.EXTRA_TEXT));

		screen.findViewById(R.id.trojan_icon).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void offlineShareShowsTheNoInternetDialogAndOtherCitiesHaveNoWallpaper() throws Exception {
		TrojanSpringBreakActivity screen = start();
		goOffline();
		screen.findViewById(R.id.spring_share_btn_img).performClick();
		idle();
		android.app.AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(screen.getString(R.string.no_internet_message), shadowOf(alert).getMessage().toString());
		assertNull(shadowOf(screen).getNextStartedActivity());

		// the shipped file has a wallpaper only for the city type picked when no city is stored
		new PreferencesManager(screen).setCityNameSpringCampaign("Panama City Beach");
		TrojanSpringBreakActivity panama = start();
		assertEquals(0, shownImage(panama));
		panama.findViewById(R.id.spring_save_btn_img).performClick();
		assertNull(ShadowToast.getLatestToast());
	}
}

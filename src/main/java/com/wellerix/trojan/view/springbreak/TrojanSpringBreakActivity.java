/*
 * Shows the spring-break wallpaper image for the campaign city saved in preferences, and lets the
 * user save it to the device or share it. In onCreate the city name maps to a type code, then the
 * parsed spring items are scanned for one with that type whose date range is active; its analytics
 * name, drawable id and drawable name are stored in fields. The save and share clicks, and the
 * screen-view hit in onResume, all read those fields and do nothing when no item matched. Home and
 * back requests from the toolbar fragment arrive through the listener methods at the end.
 */
package com.wellerix.trojan.view.springbreak;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.NoInterNetDialogFragment;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.SpringItemsBean;
import com.wellerix.trojan.common.utils.BackButtonListener;
import com.wellerix.trojan.common.utils.Constants;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.SpringBreakFragmentActionListener;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.common.xmlparser.SpringBreakXmlParser;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class TrojanSpringBreakActivity extends BaseActivity implements

		SpringBreakFragmentActionListener, BackButtonListener, View.OnClickListener {

	MyLogger logger = new MyLogger(TrojanSpringBreakActivity.class.getSimpleName());
	public TrojanSpringBreakNavigationFragment trojanSpringBreakNavigationFragment;
	Context ctx;
	ImageView imageView;
	private Tracker tracker;
	/**
	 * Stays null until fillingCurrentLocation finds an active item, so it also works as the flag
	 * that an image was chosen.
	 */
	private String currentActiveAnalytics;
	/**
	 * Drawable id of the chosen item; stays 0 when nothing matched.
	 */
	private int currentActiveresourceID;
	private String currentActiveresourceName;
	/**
	 * Compared with each item's type; onCreate always overwrites this default.
	 */
	String cityType = "2";
	int finalHeight = 0;

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so analytics sees the activity's visible lifetime.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.trojanspringbreak);
		ctx = this;

		// The context must be set before getTracker is called.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		// The toolbar fragment comes from the layout; the cast requires the layout to declare this
		// class under that id.
		trojanSpringBreakNavigationFragment = (TrojanSpringBreakNavigationFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topNavigationToolBar);
		trojanSpringBreakNavigationFragment.setMenuVisibility(false);

		imageView = (ImageView) findViewById(R.id.springBreakCurrentImage);

		ImageView saveimageView = (ImageView) findViewById(R.id.spring_save_btn_img);
		saveimageView.setOnClickListener(this);

		ImageView shareimageView = (ImageView) findViewById(R.id.spring_share_btn_img);
		shareimageView.setOnClickListener(this);

		PreferencesManager preferencesManager = new PreferencesManager(this);
		// Maps the saved city to a type code, ignoring case: "panama city beach" gives "1", the
		// default city name gives "2", and anything else, including a null name, gives "0".
		if (preferencesManager.getCityNameSpringCampaign() != null
				&& preferencesManager.getCityNameSpringCampaign().equalsIgnoreCase("Panama City Beach")) {
			cityType = "1";
		} else if (preferencesManager.getCityNameSpringCampaign() != null
				&& preferencesManager.getCityNameSpringCampaign().equalsIgnoreCase(Constants.SPRINGBREAK.cityNameDefault)) {
		     cityType = "2";
		} else {
			cityType = "0";
		}

		// Runs after imageView is assigned, because a match sets its image directly.
		fillingCurrentLocation();

	}

	private void fillingCurrentLocation() {
		try {
			List<SpringItemsBean> listSpringItemsBean = SpringBreakXmlParser.parseItems(ctx);

			// The loop does not stop at the first match, so when several items of this type are
			// active, the last one in the list wins.
			for (int i = 0; i < listSpringItemsBean.size(); i++) {
				if (listSpringItemsBean.get(i).getType() != null && listSpringItemsBean.get(i).getType().equals(cityType)) {
					boolean isCurrentDateActive = Utils.isSpringDatesActive(Utils.getConvertedSpringDate(listSpringItemsBean
							.get(i).getStartDate()), Utils.getConvertedSpringDate(listSpringItemsBean.get(i).getEndDate()));
					if (isCurrentDateActive) {
						currentActiveAnalytics = listSpringItemsBean.get(i).getAnalytics();
						// getIdentifier looks the drawable up by its name string and returns 0 if
						// no drawable has that name.
						currentActiveresourceID = ctx.getResources().getIdentifier(listSpringItemsBean.get(i).getImage_no(),
						"drawable", ctx.getPackageName());

						currentActiveresourceName = listSpringItemsBean.get(i).getImage_no();
						imageView.setImageResource(currentActiveresourceID);
					}
				}
			}
		}

		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume follows onCreate, so the selected item is already known when the view hit is
		// sent.
		if (currentActiveAnalytics != null)
			tracker.sendView(currentActiveAnalytics);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.spring_save_btn_img:
			if (currentActiveAnalytics != null) {
				copyWallpaper();
				
			}
			break;

		case R.id.spring_share_btn_img:
			// Without a connection, a dialog the user cannot cancel is shown and sharing is
			// skipped.
			if (!Utils.isInternetAvailable(this)) {
				FragmentManager fm = getSupportFragmentManager();
				NoInterNetDialogFragment noInterNetDialogFragment = NoInterNetDialogFragment.instance(this);
				noInterNetDialogFragment.setCancelable(false);
				noInterNetDialogFragment.show(fm, null);
				break;
			}
			if (currentActiveAnalytics != null) {
				String trackerName = currentActiveAnalytics;
				String subject = getResources().getString(R.string.spring_share_subject);
				String textCopy = getResources().getString(R.string.spring_share_copy);

				// A fresh bitmap is decoded from the current drawable for each share.
				shareIt(tracker, this, getSharedBitmap(), trackerName, subject, textCopy);
			}

			break;
		}

	}

	/**
	 * The event is tracked whenever the inner method returns normally, which includes a failed
	 * write, because the inner method catches write errors itself.
	 */
	public void copyWallpaper() {
		try {
			copyWallpaper(currentActiveresourceID, currentActiveresourceName);
			tracker.trackEvent(currentActiveAnalytics, "Tap", " Save", 0l);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void copyWallpaper(int imageResourceId, String imageName) throws IOException {
		logger.d("--------------------------->> copyWallpaper >> filename >> " + imageResourceId);

		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), imageResourceId);

		// The file goes to DCIM on external storage, named after the drawable; for example, image
		// name "spring1" gives ".../DCIM/spring1.jpg", replacing any file with that name.
		File rootsd = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/" + imageName + ".jpg");
		try {
			FileOutputStream out = new FileOutputStream(rootsd);
			// JPEG at quality 90.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);

			out.flush();
			out.close();
			Toast.makeText(TrojanSpringBreakActivity.this, "Downloading of image completed", Toast.LENGTH_SHORT).show();
			
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}

		finally {
			logger.d("---------------->> completed downloading of image .. ");
		}

		// Asks the media scanner to index the new file so it shows up in gallery apps; the
		// completion callback does nothing.
		MediaScannerConnection.scanFile(this, new String[] { rootsd.toString() }, null,
				new MediaScannerConnection.OnScanCompletedListener() {
					public void onScanCompleted(String path, Uri uri) {
					}
				});

	}

	public Bitmap getSharedBitmap() {
		return BitmapFactory.decodeResource(getResources(), currentActiveresourceID);
	}

	/**
	 * Contract with two boolean status callbacks; this activity does not implement it.
	 */
	public static interface ImageReveledCallBack {
		public void setImageStatus(boolean isImageCorrect);

		public void setReveledStatus(boolean isImageReveled);
	}

	@Override
	public void onDestroy() {
		// Unbinds image objects from memory.
		super.onDestroy();

		try {
			// Exceptions here are printed and ignored so that teardown always completes.
			Utils.unbindDrawables(findViewById(R.id.springViewPagerLayout));
			System.gc();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void setTopNavigationHeaders(int screenId) {

	}

	@Override
	public void homeLaunch() {
		finish();
	}

	@Override
	public TrojanSpringBreakNavigationFragment getSpringBreakNavigationFragment() {
		return trojanSpringBreakNavigationFragment;
	}

	@Override
	public void handleBackBtnClicked() {

		// Pops a fragment if the back stack has entries, hiding the keyboard first; otherwise it
		// closes the activity.
		if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
			Utils.hideKeyboard(this);
			Utils.popBackStack(getSupportFragmentManager());

		} else {
			finish();
		}
	}

}

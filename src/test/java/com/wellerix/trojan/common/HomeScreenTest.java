package com.wellerix.trojan.common;

import static com.wellerix.trojan.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.common.carousel.AutoScrollViewPager;
import com.wellerix.trojan.common.carousel.CirclePageIndicator;
import com.wellerix.trojan.common.carousel.HomeCaroselFragment;
import com.wellerix.trojan.common.tabs.TabPageIndicator;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

	private static TrojanDashBoardActivity home() throws Exception {
		TrojanDashBoardActivity home = (TrojanDashBoardActivity) startLauncher();
		// the first run's welcome tour is left behind
		Dialog tour = ShadowDialog.getLatestDialog();
		if (tour != null && tour.isShowing()) {
			tour.findViewById(R.id.continue_btn).performClick();
		}
		return home;
	}

	private static View slide(Activity home, int drawable) {
		AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.autoScrollViewPager1);
		for (int i = 0; i < pager.getChildCount(); i++) {
			View slide = pager.getChildAt(i).findViewById(drawable);
			if (slide != null) {
				return slide;
			}
		}
		pager.setCurrentItem(pager.getCurrentItem() + 1, false);
		return slide(home, drawable);
	}

	@Test
	public void homeOpensWithTopBarCarouselDotsAndFiveUnselectedTabs() throws Exception {
		TrojanDashBoardActivity home = home();
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.topNavigationToolBar) instanceof TopCommonNavFragment);
		assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.homeCaroselFragment) instanceof HomeCaroselFragment);
		AutoScrollViewPager pager = (AutoScrollViewPager) home.findViewById(R.id.autoScrollViewPager1);
		int first = pager.getCurrentItem();
		idle();
		org.robolectric.shadows.ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
		assertEquals("the carousel scrolls by itself", first + 1, pager.getCurrentItem());
		assertNotNull(home.findViewById(R.id.homeCirclePagerIndicator));
		TabPageIndicator tabs = (TabPageIndicator) home.findViewById(R.id.indicator);
		assertEquals(5, tabs.getChildCount());
		assertEquals(-1, tabs.mSelectedTabIndex);
		for (int i = 0; i < 5; i++) {
			assertFalse(tabs.getChildAt(i).isSelected());
		}
	}

	@Test
	public void welcomeTourShowsOnlyOnTheFirstRun() throws Exception {
		startLauncher();
		Dialog tour = ShadowDialog.getLatestDialog();
		assertTrue(tour.isShowing());
		tour.findViewById(R.id.continue_btn).performClick();
		assertFalse(tour.isShowing());
		assertTrue(new PreferencesManager(tour.getContext()).isWelcomeScreenShownStatus());

		ShadowDialog.reset();
		startLauncher();
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void theShareDeepLinkOpensTheSharePickerOnlyOnce() throws Exception {
		home();
		ActivityController<TrojanDashBoardActivity> link = Robolectric.buildActivity(TrojanDashBoardActivity.class,
				new Intent().putExtra("deepLinkType", "tjss")).setup();
		idle();
		Dialog share = ShadowDialog.getLatestDialog();
		assertNotNull(share.findViewById(R.id.socialAppListView));
		share.dismiss();
		link.pause().resume();
		idle();
		assertFalse("coming back does not share again", ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void bottomTabsOpenTermsProductsTabsAndSharePicker() throws Exception {
		TrojanDashBoardActivity home = home();
		TabPageIndicator tabs = (TabPageIndicator) home.findViewById(R.id.indicator);
		for (int tab = 1; tab <= 3; tab++) {
			tabs.getChildAt(tab).performClick();
			idle();
			Intent next = shadowOf(home).getNextStartedActivity();
			assertEquals(TrojanProductsDashBoardActivity.class.getName(), next.getComponent().getClassName());
			assertEquals(tab, next.getIntExtra("tabIDHome", -9));
		}
		tabs.getChildAt(0).performClick();
		Dialog terms = ShadowDialog.getLatestDialog();
		assertTrue(terms.isShowing());
		assertEquals("file:///android_asset/termsprivacy/terms_conditions.html",
				shadowOf((android.webkit.WebView) terms.findViewById(R.id.terms_privacy_webview)).getLastLoadedUrl());
		assertEquals(-1, tabs.mSelectedTabIndex);

		tabs.getChildAt(4).performClick();
		Dialog share = ShadowDialog.getLatestDialog();
		assertTrue(share.isShowing());
		assertEquals(2, ((ListView) share.findViewById(R.id.socialAppListView)).getAdapter().getCount());

		// Twitter, not logged in, opens the tweet
		installTwitter(home);
		shadowOf((ListView) share.findViewById(R.id.socialAppListView)).performItemClick(1);
		Intent tweet = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, tweet.getAction());
		assertEquals("com.twitter.android", tweet.getPackage());
	}

	@Test
	public void carouselSlidesOpenTheirSections() throws Exception {
		TrojanDashBoardActivity home = home();
		int[] slides = { R.drawable.products_bg, R.drawable.library_bg, R.drawable.facts_trivia_bg };
		Class<?>[] screens = { TrojanProductsDashBoardActivity.class, TrojanHistoryDashBoardActivity.class,
				TrojanFactsAndTriviaActivity.class };
		for (int i = 0; i < slides.length; i++) {
			slide(home, slides[i]).performClick();
			idle();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		// "show me yours": the game's intro first, then login for a user who is not logged in
		slide(home, R.drawable.showme_bg).performClick();
		android.app.AlertDialog intro = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(intro.isShowing());
		intro.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(TrojanLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		slide(home, R.drawable.showme_bg).performClick();
		idle();
		assertEquals(TrojanLoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void drawerOpensMenuSliderWhoseRowsReachTheirScreensAndFaq() throws Exception {
		TrojanDashBoardActivity home = home();
		home.findViewById(R.id.drawer_icon).performClick();
		Dialog menu = ShadowDialog.getLatestDialog();
		assertTrue(menu.isShowing());
		int[] rows = { R.id.slide_condoms, R.id.slide_lubricants, R.id.slide_vibrators, R.id.slide_library, R.id.slide_trivia };
		Class<?>[] screens = { TrojanProductsDashBoardActivity.class, TrojanProductsDashBoardActivity.class,
				TrojanProductsDashBoardActivity.class, TrojanHistoryDashBoardActivity.class, TrojanFactsAndTriviaActivity.class };
		for (int i = 0; i < rows.length; i++) {
			menu.findViewById(rows[i]).performClick();
			idle();
			assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
		menu.findViewById(R.id.slide_faq).performClick();
		assertFalse(menu.isShowing());
		Dialog faq = ShadowDialog.getLatestDialog();
		assertEquals("file:///android_asset/faq/faq.html",
				shadowOf((android.webkit.WebView) faq.findViewById(R.id.terms_privacy_webview)).getLastLoadedUrl());
		faq.findViewById(R.id.privacypolicy).performClick();
		Dialog privacy = ShadowDialog.getLatestDialog();
		assertNotSame(faq, privacy);
		assertEquals("file:///android_asset/termsprivacy/privacy_policy.html",
				shadowOf((android.webkit.WebView) privacy.findViewById(R.id.terms_privacy_webview)).getLastLoadedUrl());
	}

	@Test
	public void offlineAddToCartShowsTheNoInternetDialog() throws Exception {
		TrojanDashBoardActivity home = home();
		goOffline();
		home.addCart("1001");
		idle();
		android.app.AlertDialog alert = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		assertEquals(home.getString(R.string.no_internet_message), shadowOf(alert).getMessage().toString());
	}
}

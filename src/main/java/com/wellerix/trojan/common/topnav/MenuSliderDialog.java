/*
 * Builds a full-screen slide-out menu once, in the constructor, and shows it on demand.
 * showMenuSliderDialog records the Activity that later Swrve events use, so it must run before any
 * menu item is clicked. Each item sends a delayed Swrve event where coded, then routes through the
 * host's FragmentActionListener. Profile and play first check whether the game intro has been seen
 * and whether a non-anonymous user is logged in.
 */
package com.wellerix.trojan.common.topnav;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.DialogGameEntry;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.FragmentHelper;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.swrve.sdk.ISwrve;
import com.swrve.sdk.SwrveInstance;
import com.swrve.sdk.config.SwrveConfig;

public class MenuSliderDialog implements View.OnClickListener {

	private Dialog dialog;
	private Context mContext;
	private PreferencesManager mPreferencesManager;
	FragmentActionListener actionListener;
	Activity mSwrveActivity;
	ApplicationInitializer applicationInitializer;
	/**
	 * A lazily created Swrve instance shared by every MenuSliderDialog in the process.
	 */
	private static ISwrve swrve = null;

	/**
	 * Eleven views get this object as their click listener. The context must be usable as a
	 * FragmentActionListener through FragmentHelper, and its application context must be an
	 * ApplicationInitializer, or the cast fails.
	 */
	public MenuSliderDialog(Context context) {
		mContext = context;
		dialog = new Dialog(context, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN,
				LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.slide_drawer);
		mPreferencesManager = PreferencesManager.instance(mContext);

		actionListener = FragmentHelper
				.castFragmentActionListener(context);

		dialog.findViewById(R.id.slide_my_profile).setOnClickListener(this);
		dialog.findViewById(R.id.slide_show_me).setOnClickListener(this);
		dialog.findViewById(R.id.slide_condoms).setOnClickListener(this);
		dialog.findViewById(R.id.slide_lubricants).setOnClickListener(this);
		dialog.findViewById(R.id.slide_trivia).setOnClickListener(this);
		dialog.findViewById(R.id.slide_vibrators).setOnClickListener(this);
		dialog.findViewById(R.id.slide_search).setOnClickListener(this);
		dialog.findViewById(R.id.slide_about).setOnClickListener(this);
		dialog.findViewById(R.id.slide_faq).setOnClickListener(this);
		dialog.findViewById(R.id.slide_library).setOnClickListener(this);
		dialog.findViewById(R.id.slider_back_btn).setOnClickListener(this);

		applicationInitializer = (ApplicationInitializer) context
				.getApplicationContext();
	}

	/**
	 * mSwrveActivity is only assigned here. creatingSwrveEvent dereferences it, so clicks that
	 * send events need this method to have run first.
	 */
	public void showMenuSliderDialog(Activity context) {

		mSwrveActivity = context;
		dialog.getWindow().getAttributes().windowAnimations = R.style.dialog_animation;
		getSwrveInstance(mSwrveActivity).event("ui.options");

		dialog.show();
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.slider_back_btn:
			dialog.dismiss();
			break;
		case R.id.slide_my_profile:
			// Intro not yet viewed shows the entry dialog with "profile". Otherwise, a logged-in
			// user whose login type is not "login_type_anonymous" (compared case-insensitively)
			// goes to the profile, and everyone else goes to login. For example, a logged-in
			// anonymous user ends up at onLoginNav. The menu is left open in every case.
			if (!mPreferencesManager.isGameLaunchedContentViewed())
				new DialogGameEntry((Activity) mContext, mContext,
						mPreferencesManager).showDialog("profile");
			else if (mPreferencesManager.isLoggedIn()
					&& !mPreferencesManager.getLoginType().equalsIgnoreCase(
							"login_type_anonymous"))
				actionListener.onMyProfileNav();
			else
				actionListener.onLoginNav();

			break;
		case R.id.slide_show_me:
			// Unlike the profile item, play closes the menu before running the same intro and
			// login checks.
			dialog.dismiss();
			creatingSwrveEvent("ui.play");
			if (!mPreferencesManager.isGameLaunchedContentViewed())
				new DialogGameEntry((Activity) mContext, mContext,
						mPreferencesManager).showDialog("play");
			else if (mPreferencesManager.isLoggedIn()
					&& !mPreferencesManager.getLoginType().equalsIgnoreCase(
							"login_type_anonymous"))
				actionListener.onShowmeYoursNav();
			else
				actionListener.onLoginNav();

			break;
		case R.id.slide_condoms:
			creatingSwrveEvent("ui.condoms");
			actionListener.onCondomsNav();
			break;
		case R.id.slide_lubricants:
			creatingSwrveEvent("ui.lubricants");
			actionListener.onLubricantsNav();
			break;
		case R.id.slide_vibrators:
			creatingSwrveEvent("ui.vibrators");
			actionListener.onVibratorsNav();
			break;
		case R.id.slide_library:
			creatingSwrveEvent("ui.library");
			actionListener.onLibraryNav();
			break;
		case R.id.slide_trivia:
			creatingSwrveEvent("ui.trivia");
			actionListener.onTriviaNav();
			break;
		case R.id.slide_search:
			creatingSwrveEvent("ui.search");
			actionListener.onSearchNav();
			break;

		case R.id.slide_about:
			creatingSwrveEvent("ui.about");
			// The About item opens the terms-and-conditions page rather than a separate About
			// page.
			String webUrl = "file:///android_asset/termsprivacy/terms_conditions.html";
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(mContext, webUrl);
			break;
		case R.id.slide_faq:
			creatingSwrveEvent("ui.faq");
			// dismiss() checks that the dialog is showing, so this is harmless if the menu is
			// already closed.
			dismiss();
			actionListener.onFaqNav();
			break;
		}
	}

	// Sends the Swrve event from the UI thread after a 4 second delay
	private void creatingSwrveEvent(final String eventType) {
		mSwrveActivity.runOnUiThread(new Runnable() {
			public void run() {
				// The Handler is created inside the UI-thread Runnable, so it binds to the main
				// looper. The Swrve instance is fetched when the 4000 ms delay ends, not at click
				// time.
				new Handler().postDelayed(new Runnable() {
					public void run() {
						getSwrveInstance(mSwrveActivity).event(eventType);
					}
				}, 4000);
			}
		});
	}

	public void dismiss() {
		if (this.dialog != null && this.dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * The first Activity passed in creates the instance; every later call returns the cached one
	 * and ignores ctx.
	 */
	public static ISwrve getSwrveInstance(Activity ctx) {
		if (swrve == null) {
			swrve = SwrveInstance.getInstance().onCreate(ctx, 0,
					"YOUR_SWRVE_API_KEY",
					SwrveConfig.withPush("YOUR_PUSH_SENDER_ID"));
		}
		return swrve;
	}

}

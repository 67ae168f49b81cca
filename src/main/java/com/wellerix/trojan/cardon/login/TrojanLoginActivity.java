/*
 * Shows the login entry screen and sends each choice to its next step. The log_in_with_fb button
 * calls onClickRequest; email login and anonymous play cross-fade to their activities;
 * registration goes through AppUtils; and the privacy and terms pages open in a dialog. onCreate
 * restores saved text, sets up analytics, clears a non-anonymous stored login type, restyles the
 * shared top bar and wires the click listeners. Loading state is a single progress bar toggled by
 * showLoadingScreen and hideLoadingScreen, and a launch intent whose tabIDHome is -1 starts a
 * search at once.
 */
package com.wellerix.trojan.cardon.login;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.wellerix.trojan.R;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.impl.client.DefaultHttpClient;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(9)
public class TrojanLoginActivity extends BaseActivity implements View.OnClickListener {

	/* Constants & Variables */
	private static final String TAG = TrojanLoginActivity.class.getSimpleName();
	/**
	 * Bundle key used to read mContentText back from the saved state in onCreate.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	MyLogger logger = new MyLogger(TAG);
	private String mContentText;
	private Context ctx;
	Activity mActivity;
	String GA_Page_Name;
	String menuDrawerVibesSelectedProductid;
	private Calendar pageStartDate, pageEndDate;
	Calendar calendar = null;
	Boolean MenuStatusChanged = false;
	PreferencesManager preferencesManager;
	private Tracker tracker;
	private static final int[] ICONS = new int[] { R.drawable.toolbar_one_button_selector,
			R.drawable.toolbar_eight_button_selector, R.drawable.toolbar_nine_button_selector,
			R.drawable.toolbar_ten_button_selector, R.drawable.toolbar_five_button_selector };

	String design = null;
	String condoms = null;
	String fit = null;

	public interface OnBackPressedListener {
		public boolean onBackPressed();
	}

	protected OnBackPressedListener mBackPressedListener;

	/* UI Elements */
	public TopCommonNavFragment topNavigationFragment;
	FeelitVibes feelitVibes;
	VibesFragment vibesFrgmt;
	private ProgressBar progressBarMain;
	public Button drawer_icon;

	/* Request */

	protected ListView mList;

	public ArrayList<MenuMasterBean> menuMasterList = null;

	public DefaultHttpClient httpClient = new DefaultHttpClient();
	private ArrayList<MenuMasterBean> menuMasterBeanslList;

	@Override
	protected void onStart() {
		super.onStart();
		// Start and stop are paired with EasyTracker so analytics covers the span in which this
		// activity is started.
		EasyTracker.getInstance().activityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this);
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ctx = this;
		mActivity = this;

		if (savedInstanceState != null) {
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		}

		// The tracker is fetched only after EasyTracker has the application context, and onClick
		// uses it, so it must be set before any button can be tapped.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		setContentView(R.layout.login_entry);

		preferencesManager = PreferencesManager.instance(ctx);

		// The stored login type is read through the inherited mPreferencesManager; any value other
		// than the anonymous type is cleared to empty, so only an anonymous login type remains
		// after this screen opens.
		if (!mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
			preferencesManager.setLoginType("");
		}

		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);

		// Top bar: back arrow in place of the store icon, drawer icon hidden
		FragmentManager frgmtMgr = getSupportFragmentManager();
		getSupportFragmentManager().beginTransaction();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		drawer_icon.setVisibility(View.GONE);

		findViewById(R.id.register_new_account).setOnClickListener(this);
		findViewById(R.id.log_in_without_fb).setOnClickListener(this);
		findViewById(R.id.log_in_with_fb).setOnClickListener(this);
		findViewById(R.id.play_anonymously).setOnClickListener(this);
		findViewById(R.id.privacypolicy).setOnClickListener(this);
		findViewById(R.id.terms_and_conditions).setOnClickListener(this);

		logger.d("--------------------------->> validateDate() " + Utils.validateDate());

		// The discount screen view is sent only when Utils.validateDate() holds and the
		// offer-accepted status is stored.
		if (Utils.validateDate() && preferencesManager.isOfferAcceptedStatus()) {
			tracker.sendView("Start: 15% Discount");
		}

		// On API levels above 8 a permit-all thread policy is installed, so StrictMode flags no
		// disk or network access on the main thread from then on.
		if (Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}

		Intent intent = getIntent();

		// The null checks skip intents without extras, and the extra defaults to 0 when absent;
		// only -1 shows the progress bar and calls onSearchClicked.
		if (null != intent && null != intent.getExtras()) {
			int tabId = intent.getExtras().getInt("tabIDHome", 0);
			if (tabId == -1) {
				showLoadingScreen();
				onSearchClicked();
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Every branch except registration shows the overlay progress bar before it hands off to a
		// dialog or another screen.
		switch (v.getId()) {

		case R.id.privacypolicy:
			AppUtils.overlayShowProgressBar(ctx);
			// The privacy and terms pages are HTML files bundled in the app's assets, each shown
			// in a dialog after its screen view is logged.
			String url = "file:///android_asset/termsprivacy/privacy_policy.html";
			tracker.sendView("Game Privacy Policy: View Privacy Policy");
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(ctx, url);
			break;

		case R.id.terms_and_conditions:
			AppUtils.overlayShowProgressBar(ctx);
			String url1 = "file:///android_asset/termsprivacy/terms_conditions.html";
			tracker.sendView("Game T&C: View Terms & Conditions");
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(ctx, url1);
			break;

		case R.id.log_in_with_fb:
			AppUtils.overlayShowProgressBar(ctx);
			onClickRequest(true, false, null);
			break;

		case R.id.log_in_without_fb:
			AppUtils.overlayShowProgressBar(ctx);
			// The last argument here is false, while the anonymous screen passes true when it
			// moves on.
			Utils.crossFadeAnimation(mActivity, TrojanLoginNormalActivity.class, null, false);
			break;

		case R.id.register_new_account:

			AppUtils.navigateToRegisterEntry(this, tracker);

			break;

		case R.id.play_anonymously:

			AppUtils.overlayShowProgressBar(ctx);
			Utils.crossFadeAnimation(mActivity, TrojanLoginAnonymousActivity.class, null, false);

			break;

		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void showLoadingScreen() {
		logger.d("--------------------------------->> showLoadingScreen >> " + progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		logger.d("--------------------------------->> hideLoadingScreen >> " + progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.GONE);
		logger.d("--------------------------------->> hideLoadingScreen >> " + progressBarMain.getVisibility());
	}

	@Override
	public void homeLaunch() {

		// Going home from this screen only finishes it, which returns to whatever activity lies
		// below it in the task.
		finish();
	}

	@Override
	protected void onDestroy() {
		// Fields are dropped first, then the progress dialog is hidden before super.onDestroy, and
		// drawables under the root view are unbound after it; any Throwable in this sequence is
		// logged rather than thrown.
		try {
			mList = null;
			feelitVibes = null;
			vibesFrgmt = null;
			menuMasterList = null;
			progressBarMain = null;
			tracker = null;

			AppUtils.hideProgressDialog(ctx);

			super.onDestroy();

			Utils.unbindDrawables(findViewById(R.id.trojanProductDashBoardRootView));
			System.gc();
		} catch (Throwable e) {
			logger.d(e);
		}

	}

	@Override
	public void onDrawerClicked(int id) {
		// The id passed in is ignored, and the base class always receives this screen's root
		// layout id.
		super.onDrawerClicked(R.id.LoginEntryMainLinearLayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any progress dialog is dismissed whenever this screen pauses.
		AppUtils.hideProgressDialog(ctx);

	}

}

/*
 * Runs an email and password sign-in screen. onCreate sets up the layout, top navigation, field
 * hints, text watchers and button listeners. onClick validates both fields and posts a JSON login
 * request through httpConnectionManager. The reply arrives in the UserDataCallBack from
 * getUserDataCallBack, which records the login and then opens either the reset-password screen or
 * the game. The shared registerTitleTwoTextView label shows validator messages, the progress title
 * and server errors, so every path rewrites its text and colour.
 */
package com.wellerix.trojan.cardon.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.forgotpwd.TrojanForgotPwdActivity;
import com.wellerix.trojan.cardon.resetpwd.TrojanResetPwdActivity;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.io.File;
import java.util.ArrayList;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class TrojanLoginNormalActivity extends BaseActivity implements
		View.OnFocusChangeListener, View.OnClickListener {

	MyLogger logger = new MyLogger(TAG);
	public TopCommonNavFragment topNavigationFragment;
	String GA_Page_Name;
	Activity mActivity;
	private ProgressBar progressBarMain;
	// Public Variables
	public ArrayList<MenuMasterBean> menuMasterList = null;
	public DefaultHttpClient httpClient = null;

	protected OnBackPressedListener mBackPressedListener;

	protected ListView mList;
	private static final String TAG = TrojanLoginNormalActivity.class
			.getSimpleName();
	PreferencesManager preferencesManager;
	private Context ctx;
	public Button drawer_icon;
	private Tracker tracker;

	public TrojanLoginNormalActivity() {

		httpClient = new DefaultHttpClient();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		mActivity = this;

		EasyTracker.getInstance().setContext(this.getApplicationContext());
		tracker = EasyTracker.getTracker();

		setContentView(R.layout.login_normal);
		preferencesManager = PreferencesManager.instance(this);
		// Any stored login type other than the anonymous one is cleared. The check reads the
		// inherited mPreferencesManager, while the write goes through the local preferencesManager
		// instance.
		if (!mPreferencesManager.getLoginType().equalsIgnoreCase(
				"login_type_anonymous")) {
			preferencesManager.setLoginType("");
		}
		// Top navigation code goes here

		topNavigationFragment = (TopCommonNavFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topNavigationToolBar);

		// The store button in the top navigation is reused as a back arrow, and its tag holds a
		// drawable id. The drawer button is hidden on this screen.
		ImageView storeIcon = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.store_icon_button);
		storeIcon.setImageResource(R.drawable.back_arrow);
		storeIcon.setTag(R.drawable.back);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.drawer_icon);
		drawer_icon.setVisibility(View.GONE);

		// The callback is assigned here, before any click, because onClick passes
		// callbackItem.userDataCallBack to postLoginRequest.
		callbackItem.userDataCallBack = getUserDataCallBack();

		EditText loginEmailEditView = (EditText) findViewById(R.id.login_normalEmailEditView);
		EditText loginPwdEditView = (EditText) findViewById(R.id.login_normalPwdEditView);

		CardonGameUtils.registerHintText(this, getResources().getString(
				R.string.register_email_hint), loginEmailEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(
				R.string.register_pwd_hint), loginPwdEditView);

		onTextWatcher(loginEmailEditView);
		onTextWatcher(loginPwdEditView);

		findViewById(R.id.login_normal_entry).setOnClickListener(this);
		findViewById(R.id.sign_in_forgot_pwd).setOnClickListener(this);
		findViewById(R.id.sign_in_join_anonymously).setOnClickListener(this);
		findViewById(R.id.sign_in_create_profile).setOnClickListener(this);
		logger.d("--------------------------->> validateDate() "
				+ Utils.validateDate());
		// The discount view is reported only when both the date check and the accepted-offer flag
		// are true.
		if (Utils.validateDate()
				&& preferencesManager.isOfferAcceptedStatus()) {
			tracker.sendView("Start: 15% Discount");
		}

		// On API level 9 and above, the thread policy permits everything, so StrictMode does not
		// flag work done on this thread.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		// Progress
		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);
		Intent intent = this.getIntent();
		// A missing extra reads as 0, so the loading screen and onSearchClicked run only when the
		// activity was started with tabIDHome set to -1.
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().getInt("tabIDHome", 0) == -1) {
			showLoadingScreen();
			onSearchClicked();
		}

	}

	@Override
	public void onClick(View v) {
		// checkNetworkStatus runs before every click, whichever button was pressed.
		checkNetworkStatus();
		switch (v.getId()) {

		case R.id.login_normal_entry:
			try {
				EditText loginEmailEditView = (EditText) findViewById(R.id.login_normalEmailEditView);
				EditText loginPwdEditView = (EditText) findViewById(R.id.login_normalPwdEditView);
				// Both validators always run and both write to the same label. Focus then goes to
				// the first field that failed, email before password.
				boolean emailFlag = Utils.emailValidation(ctx,
						loginEmailEditView,
						(TextView) findViewById(R.id.registerTitleTwoTextView));
				boolean passwordFlag = Utils
						.passwordValidation(
								ctx,
								loginPwdEditView,
								(TextView) findViewById(R.id.registerTitleTwoTextView));
				if (!emailFlag) {
					loginEmailEditView.requestFocus();
				} else if (!passwordFlag)
					loginPwdEditView.requestFocus();
				else {
					((TextView) findViewById(R.id.registerTitleTwoTextView))
							.setVisibility(View.VISIBLE);
					((TextView) findViewById(R.id.registerTitleTwoTextView))
							.setText(getResources().getString(
									R.string.register_title_two));
					((TextView) findViewById(R.id.registerTitleTwoTextView))
							.setTextColor(getResources().getColor(
									R.color.font_blue_color));
					// This overlay is hidden in setErrorJson and in onPause; the success path does
					// not hide it here.
					AppUtils.overlayShowProgressBar(ctx);
					// sendRequest
					JSONObject userJson = new JSONObject();
					// The email is trimmed but the password is sent exactly as typed. The fb_user
					// and fb_id keys carry fixed values on this email path.
					userJson.put("email", loginEmailEditView
							.getText().toString().trim());
					userJson.put("pwd", loginPwdEditView
							.getText().toString());
					userJson.put("fb_user", "0");
					userJson.put("fb_id", "");
					httpConnectionManager.postLoginRequest(
							callbackItem.userDataCallBack, userJson);
				}

			} catch (Exception e) {
				// If building the JSON or sending the request throws, the trace is printed and
				// nothing else happens, so an overlay already shown stays up.
				e.printStackTrace();
			}

			break;
		case R.id.sign_in_forgot_pwd:
			Utils.crossFadeAnimation(mActivity, TrojanForgotPwdActivity.class,
					null, true);
			break;

		case R.id.sign_in_create_profile:
			AppUtils.navigateToRegisterEntry(this, tracker);
			break;
		case R.id.sign_in_join_anonymously:
			Utils.crossFadeAnimation(mActivity,
					TrojanLoginAnonymousActivity.class, null, true);
			break;
		}

	}

	/**
	 * Typing in a field removes the error, text colour and parent background that validation may
	 * have set. Registering the activity as focus listener makes the field revalidate when it
	 * loses focus.
	 */
	private void onTextWatcher(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				editText.setError(null);
				editText.setTextColor(getResources().getColor(
						R.color.white_background));
				((View) editText.getParent()).setBackgroundResource(0);
			}

			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			public void afterTextChanged(Editable s) {
			}
		});
		editText.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View editText, boolean hasFocus) {
		// Validation runs only when a field loses focus, never when it gains it.
		switch (editText.getId()) {
		case R.id.login_normalEmailEditView:
			if (!hasFocus)
				Utils.emailValidation(ctx, (EditText) editText,
						(TextView) findViewById(R.id.registerTitleTwoTextView));
			break;
		case R.id.login_normalPwdEditView:
			if (!hasFocus)
				Utils.passwordValidation(ctx, (EditText) editText,
						(TextView) findViewById(R.id.registerTitleTwoTextView));
			break;
		}

	}

	@Override
	public CallbackUtils.UserDataCallBack getUserDataCallBack() {
		return new CallbackUtils.UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {

				// The counter is raised on every success callback, before the response code is
				// read.
				mPreferencesManager.setIonAppendParamValue(mPreferencesManager
						.getIonAppendParamValue() + 1);
				CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject  "+jsonObject.toString());
				try {
					// code 1019 => password must be reset
					int jsonCode = jsonObject.getInt("code");

					// The login is stored and tracked as a success for every code, including 1019,
					// before the branch below chooses a screen.
					AppUtils.onUserLoggedIn(mPreferencesManager,
							jsonObject.toString(), "login_type_normal",
							applicationInitializer);
					tracker.sendEvent("Show Me Yours", "Sign In",
							"Sign In: Success (Email)", 0L);

					if (jsonCode == 1019) {
						// The typed password goes to the reset screen in its intent, not into the
						// stored preferences.
						Bundle reset = new Bundle();
						try {

							// The typed email is saved as the reset email in preferences. If
							// reading either field fails, the reset screen still opens with
							// whatever the bundle holds.
							mPreferencesManager
									.setResetEmailValue(((EditText) findViewById(R.id.login_normalEmailEditView))
											.getText().toString());
							reset.putString(TrojanResetPwdActivity.TEMPORARY_PWD, ((EditText) findViewById(R.id.login_normalPwdEditView))
											.getText().toString());

						} catch (Exception io) {
							io.printStackTrace();
						}

						Utils.crossFadeAnimation(mActivity,
								TrojanResetPwdActivity.class, reset, true);
					} else {

						// A normal login clears both stored reset values, so stale reset data does
						// not carry over.
						mPreferencesManager.setResetEmailValue("");
						mPreferencesManager.setResetPasswordValue("");
						String login_id = ApiUtils.getUserProfileData(
								mPreferencesManager.getLoginProfileString(),
								"_id");
						// The cache file is looked up by the "_id" value from the stored profile
						// string, inside profile_folder.
						File cacheFile = CardonGameUtils.getCacheFile(login_id,
								ctx, "profile_folder");

						// With no cached file, fillBlurImage is started and navigation waits 3000
						// ms. With a cached file, navigation happens at once.
						if (!cacheFile.exists()) {
							CardonGameUtils.fillBlurImage(ctx, ApiUtils
									.getUserProfileData(mPreferencesManager
											.getLoginProfileString(),
											"_id"), null,
									"profile_folder");
							runOnUiThread(new Runnable() {

								@Override
								public void run() {

									// The Handler is created inside runOnUiThread, so the delayed
									// task runs on the UI thread. isFinishing skips navigation if
									// the activity closed during the wait.
									Handler handler = new Handler();
									handler.postDelayed(new Runnable() {
										public void run() {

											if (!isFinishing())
												navigateToGame();
										}
									}, 3000L);
								}
							});

						} else {

							if (!isFinishing())
								navigateToGame();
						}
					}

				} catch (Exception e) {

					e.printStackTrace();
				}

			}

			@Override
			public void setErrorJson(JSONObject jobj) {
				// Failure path. The overlay is hidden, and the label turns red and shows the
				// message AppUtils derives from the error JSON, replacing the blue progress title.
				tracker.sendEvent("Show Me Yours", "Sign In",
						"Sign In: Fail (Email)", 0L);

				AppUtils.hideProgressDialog(ctx);
				((TextView) findViewById(R.id.registerTitleTwoTextView))
						.setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.registerTitleTwoTextView))
						.setText(AppUtils.getErrorMessage(jobj));
				((TextView) findViewById(R.id.registerTitleTwoTextView))
						.setTextColor(getResources().getColor(
								R.color.red_color));

			}

		};

	}

	/**
	 * Game navigation is delegated to AppUtils, which receives this activity and the inherited
	 * preferences manager.
	 */
	private void navigateToGame() {

		AppUtils.navigateToGame(mActivity, mPreferencesManager);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void showLoadingScreen() {
		// progressBarMain is looked up in onCreate only after the StrictMode step, so these two
		// methods depend on onCreate having reached that point.
		this.progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		this.progressBarMain.setVisibility(View.GONE);

	}

	@Override
	public void homeLaunch() {
		finish();
	}

	public interface OnBackPressedListener {
		public boolean onBackPressed();
	}

	@Override
	public void onDrawerClicked(int id) {

		// The id passed in is ignored, and this screen's main layout id is always forwarded to the
		// base class.
		super.onDrawerClicked(R.id.login_normalLinearLayoutMain);
	}

	@Override
	protected void onPause() {

		super.onPause();
		// Hiding the overlay on pause means it does not stay up when the user leaves during a
		// pending request or after a successful login.
		AppUtils.hideProgressDialog(ctx);
	}
}

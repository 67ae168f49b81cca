/*
 * Runs a forgot-password screen where the user enters an email and asks the server to send a
 * temporary password. On Submit the address is validated, wrapped as a JSON object and posted
 * through postForgotPwdRequest with the callback built by getUserDataCallBack. That callback
 * writes either a success message or the server's error into the pwd_denotes text view. The
 * progress bar is shown and hidden through the loading-screen overrides, and an incoming tabIDHome
 * extra of -1 starts loading and calls onSearchClicked as soon as the screen is created.
 */
package com.wellerix.trojan.cardon.forgotpwd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

public class TrojanForgotPwdActivity extends BaseActivity {

	private Context ctx;

	Activity mActivity;

	private static final String TAG = TrojanForgotPwdActivity.class
			.getSimpleName();
	private static final MyLogger logger = new MyLogger(TAG);

	private TopCommonNavFragment topNavigationFragment;
	private PreferencesManager preferencesManager;
	private ProgressBar progressBarMain;

	public DefaultHttpClient httpClient = new DefaultHttpClient();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		mActivity = this;
		setContentView(R.layout.forgot_password);

		CardonGameUtils.registerHintText(this, getResources().getString(
				R.string.forgot_pwd_email),
				(EditText) findViewById(R.id.forgot_pwd_email));

		final EditText forgot_pwd_email = (EditText) findViewById(R.id.forgot_pwd_email);
		forgot_pwd_email.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Every edit restores white text, whatever color an earlier step gave the field.
				forgot_pwd_email.setTextColor(Color.WHITE);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The callback has to be stored before any click, because the submit handler reads
		// callbackItem.userDataCallBack when it posts.
		callbackItem.userDataCallBack = getUserDataCallBack();

		findViewById(R.id.forgot_pwd_submit).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// A request is sent only when this returns true; an invalid address sends
						// nothing.
						boolean emailValid = Utils.emailValidation(ctx,
								forgot_pwd_email, (TextView) findViewById(R.id.pwd_denotes));
						if (emailValid) {
							try {
								JSONObject userJson = new JSONObject();
								userJson.put(
										"email",
										((EditText) findViewById(R.id.forgot_pwd_email))
												.getText().toString());
								httpConnectionManager.postForgotPwdRequest(
										callbackItem.userDataCallBack, userJson);
							} catch (Exception e) {
								// Errors while building or posting the request are only printed,
								// so the screen shows no message for them.
								e.printStackTrace();
							}
						}
					}

				});
		preferencesManager = new PreferencesManager(this);

		logger.d("--------------------------->> validateDate() "
				+ Utils.validateDate());
		preferencesManager = PreferencesManager.instance(TrojanForgotPwdActivity.this);
		// The top bar fragment must be in this layout with its view already created, or the
		// getView() calls below throw a NullPointerException.
		topNavigationFragment = (TopCommonNavFragment) getSupportFragmentManager()
				.findFragmentById(R.id.topNavigationToolBar);

		ImageView storeIconButton = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.store_icon_button);
		storeIconButton.setImageResource(R.drawable.back_arrow);
		storeIconButton.setTag(R.drawable.back);

		ImageView drawer_icon = (ImageView) topNavigationFragment.getView()
				.findViewById(R.id.drawer_icon);
		// The drawer icon is hidden on this screen, leaving only the back arrow in the top bar.
		drawer_icon.setVisibility(View.GONE);

		if (Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}

		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);

		Intent intent = getIntent();
		// Extras without tabIDHome read as 0, so only a launch that explicitly passes -1 triggers
		// the immediate load.
		if (intent != null && intent.getExtras() != null
				&& intent.getExtras().getInt("tabIDHome", 0) == -1) {
			showLoadingScreen();
			onSearchClicked();
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	@Override
	public void showLoadingScreen() {
		logger.d("--------------------------------->> showLoadingScreen >> "
				+ progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		logger.d("--------------------------------->> hideLoadingScreen >> "
				+ progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.GONE);
		logger.d("--------------------------------->> hideLoadingScreen >> "
				+ progressBarMain.getVisibility());
	}

	@Override
	public void homeLaunch() {
		// Home from this screen just finishes the activity and returns to the one below it.
		finish();
	}

	@Override
	public void onDrawerClicked(int id) {
		// Whatever id arrives, the base handler always receives LoginEntryMainLinearLayout.
		super.onDrawerClicked(R.id.LoginEntryMainLinearLayout);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * Call back acknowledgment implementation for the HTTP Request made for
	 * the forgot password request
	 */
	@Override
	public CallbackUtils.UserDataCallBack getUserDataCallBack() {

		// On success the JSON body and headers are not read; only the fixed temporary_pwd string
		// is shown.
		return new CallbackUtils.UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] responseHeaders) {
				((TextView) findViewById(R.id.pwd_denotes)).setText(getResources().getString(R.string.temporary_pwd));
			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {
				try {
					// The error text is taken from the response by AppUtils.getErrorMessage and
					// shown against the email field; any exception here is only printed.
					Utils.inValidationServiceError(ctx,(EditText) findViewById(R.id.forgot_pwd_email), (TextView) findViewById(R.id.pwd_denotes), AppUtils.getErrorMessage(jsonObject));
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		};

	}

}

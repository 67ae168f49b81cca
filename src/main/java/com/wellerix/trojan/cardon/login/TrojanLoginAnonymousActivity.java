/*
 * Runs the guest login screen. On creation it checks the network and posts an anonymous login
 * request; when the response comes back through the callback from getUserDataCallBack, it stores
 * the login and shows the returned nickname. It also fills age and gender spinners and wires four
 * buttons: go on to the game entry as a guest, switch to member login, continue through
 * AppUtils.navigateToGame, or close the profile-complete panel. The stored login type links these
 * steps, because onCreate clears any non-anonymous value and the guest button proceeds only when
 * the anonymous type is stored.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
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
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(9)
public class TrojanLoginAnonymousActivity extends BaseActivity implements View.OnClickListener {

	/* Constants & Variables */
	private static final String TAG = TrojanLoginAnonymousActivity.class.getSimpleName();
	private static final MyLogger logger = new MyLogger(TAG);

	/**
	 * Bundle key used to read mContentText back from the saved state in onCreate.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	private String mContentText;
	private Context ctx;
	private Activity mActivity;
	private String GA_Page_Name;
	private String menuDrawerVibesSelectedProductid;
	private Calendar pageStartDate, pageEndDate;
	private Calendar calendar = null;
	private PreferencesManager preferencesManager;
	private Tracker tracker;

	private static final int[] ICONS = new int[] { R.drawable.toolbar_one_button_selector,
			R.drawable.toolbar_eight_button_selector, R.drawable.toolbar_nine_button_selector,
			R.drawable.toolbar_ten_button_selector, R.drawable.toolbar_five_button_selector };

	private Boolean MenuStatusChanged = false;
	private String design = null;
	private String condoms = null;
	private String fit = null;

	public interface OnBackPressedListener {
		public boolean onBackPressed();
	}

	protected OnBackPressedListener mBackPressedListener;

	/* UI Elements */
	public TopCommonNavFragment topNavigationFragment;
	private FeelitVibes feelitVibes;
	private VibesFragment vibesFrgmt;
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

		setContentView(R.layout.play_anonymously);

		// The network check runs right after the layout is set and before the login request is
		// posted below.
		checkNetworkStatus();

		preferencesManager = PreferencesManager.instance(this);

		// The stored login type is read through the inherited mPreferencesManager, and any value
		// other than the anonymous type is cleared to empty.
		if (!mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {
			preferencesManager.setLoginType("");
		}

		// Top bar: back arrow in place of the store icon, drawer icon hidden
		FragmentManager frgmtMgr = getSupportFragmentManager();
		getSupportFragmentManager().beginTransaction();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		drawer_icon.setVisibility(View.GONE);

		// The callback is stored in the inherited callbackItem before the request is posted, so
		// the response already has a handler when it arrives.
		callbackItem.userDataCallBack = getUserDataCallBack();
		try {
			// The request body is a JSON object with a nickname field. If building it throws
			// JSONException, the error is printed, the post is never made and no login callback
			// follows.
			JSONObject userJson = new JSONObject();
			userJson.put("nickname", "");
			httpConnectionManager.postLoginAnonymousRequest(callbackItem.userDataCallBack, userJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// The tracker is assigned only after the request has been sent, and onDestroy sets it back
		// to null, so the callback has to check it.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();

		logger.d("--------------------------->> validateDate() " + Utils.validateDate());

		// The discount screen view is sent only when Utils.validateDate() holds and the
		// offer-accepted status is stored.
		if (Utils.validateDate() && preferencesManager.isOfferAcceptedStatus()) {
			tracker.sendView("Start: 15% Discount");
		}

		Spinner selectAgeRangeSpinnerView = (Spinner) findViewById(R.id.selectAgeRangeSpinnerView);
		Spinner selectGenderSpinnerView = (Spinner) findViewById(R.id.selectGenderSpinnerView);
		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);

		// Each spinner gets its own ArrayAdapter, with item_spinner_profile for the closed row and
		// simple_spinner_dropdown_item for the open list. Ages come from CardonGameUtils and
		// genders from the select_gender string array.
		String[] arrayAge = CardonGameUtils.getAgeArray();
		String[] arrayGender = getResources().getStringArray(R.array.select_gender);

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.item_spinner_profile, arrayAge);
		dataAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		selectAgeRangeSpinnerView.setAdapter(dataAdapter);

		selectAgeRangeSpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		ArrayAdapter<String> dataAdapterGender = new ArrayAdapter<String>(this, R.layout.item_spinner_profile,
				arrayGender);
		dataAdapterGender.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		selectGenderSpinnerView.setAdapter(dataAdapterGender);

		selectGenderSpinnerView.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				String item = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		findViewById(R.id.anonymous_member_sign_in).setOnClickListener(this);
		findViewById(R.id.anonymous_sign_in).setOnClickListener(this);
		findViewById(R.id.profile_complete_sign_in).setOnClickListener(this);
		findViewById(R.id.close_image_anonymous).setOnClickListener(this);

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
		// Each branch has its own try, so a failure in one action is printed and the screen is
		// left as it was.
		switch (v.getId()) {

		case R.id.anonymous_sign_in:

			try {
				// The guest button moves on only when the stored login type is the anonymous one;
				// otherwise the tap does nothing. Here the last cross-fade argument is true, where
				// the entry screen passes false.
				if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")) {

					Utils.crossFadeAnimation(mActivity, TrojanGameEntryActivity.class, null, true);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.anonymous_member_sign_in:

			try {

				Utils.crossFadeAnimation(mActivity, TrojanLoginNormalActivity.class, null, true);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.profile_complete_sign_in:

			try {

				AppUtils.navigateToGame(mActivity, mPreferencesManager);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		case R.id.close_image_anonymous:
			try {

				// Closing the panel shows the top bar and the anonymous sub layout again and hides
				// the profile-complete view, so the sub layout takes that view's place.
				topNavigationFragment.getView().setVisibility(View.VISIBLE);
				findViewById(R.id.anonymousSubLinearLayout).setVisibility(View.VISIBLE);
				findViewById(R.id.anonymousProfileComplete).setVisibility(View.GONE);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;

		}
	}

	@Override
	public CallbackUtils.UserDataCallBack getUserDataCallBack() {
		return new CallbackUtils.UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {

				logger.d("jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject  "
						+ jsonObject.toString());

				// The tracker is null before onCreate assigns it and again after onDestroy, and in
				// those cases the success event is skipped.
				if (tracker != null) {
					tracker.sendEvent("Show Me Yours", "Sign In", "Sign In: Success: Anonymous", (long) 0);
				}

				// AppUtils.onUserLoggedIn gets the raw response text together with the anonymous
				// login type. The same text is then saved as the login profile string so the
				// nickname can be read back from it.
				AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(), "login_type_anonymous", applicationInitializer);

				mPreferencesManager.setLoginProfileString(jsonObject.toString());
				// The nickname is parsed from the stored profile string, not from the JSONObject
				// itself, and is written into the anonymous_temp_display_name1 text view.
				String nickname = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname");

				((TextView) findViewById(R.id.anonymous_temp_display_name1)).setText(nickname);

			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {
				// The guest login failed: the server's message tells the user why the game can't be entered.
				Toast.makeText(mActivity, AppUtils.getErrorMessage(jsonObject), Toast.LENGTH_LONG).show();
			}

		};
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();

	}

	@Override
	public void showLoadingScreen() {
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		progressBarMain.setVisibility(View.GONE);
	}

	@Override
	public void homeLaunch() {

		finish();
	}

	@Override
	protected void onDestroy() {
		logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");
		// Fields are dropped, super.onDestroy runs, and then drawables under the root view are
		// unbound; unlike the entry screen, no progress dialog is hidden here, and any Throwable
		// is logged.
		try {
			mList = null;
			feelitVibes = null;
			vibesFrgmt = null;
			menuMasterList = null;
			progressBarMain = null;
			tracker = null;
			super.onDestroy();
			Utils.unbindDrawables(findViewById(R.id.trojanProductDashBoardRootView));

			System.gc();
		} catch (Throwable e) {
			logger.d(e);
		}

	}

	@Override
	public void onDrawerClicked(int id) {
		// The id passed in is ignored, and the base class always receives this screen's main
		// layout id.
		super.onDrawerClicked(R.id.anonymousLinearLayoutMain);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}

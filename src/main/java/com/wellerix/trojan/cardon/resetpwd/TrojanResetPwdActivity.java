/*
 * Lets a user swap a temporary password for a new one. onCreate fills the temporary-password field
 * from the TEMPORARY_PWD intent extra, installs the user-data callback and wires the reset button.
 * The button validates the three fields, then posts oldpwd, newpwd and email as JSON through the
 * inherited httpConnectionManager. The reply comes back through the callback from
 * getUserDataCallBack. On success it records a normal login, clears the stored reset e-mail and
 * password, and moves to TrojanGameEntryActivity. On error it shows the server message in
 * reset_validation. onCreate also restyles the top navigation fragment to show a back arrow and
 * hide the drawer icon.
 */
package com.wellerix.trojan.cardon.resetpwd;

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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.BaseActivity;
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
import org.json.JSONObject;

@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class  TrojanResetPwdActivity extends BaseActivity implements View.OnFocusChangeListener{	
	
	/**
	 * Bundle key for restoring mContentText from a saved instance state.
	 */
	private static final String STATE_CONTENT_TEXT = 
			"net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	private static final String TAG = TrojanResetPwdActivity.class.getSimpleName();
	/** The intent extra holding the temporary password the user logged in with. */
	public static final String TEMPORARY_PWD = "temporary_pwd";
	
	private Context ctx;
	private ProgressBar progressBarMain;
	protected OnBackPressedListener mBackPressedListener;
	private String mContentText;
	private ArrayList<MenuMasterBean> menuMasterBeanslList;
	private View.OnFocusChangeListener onFocusChangeListener;

	private Calendar pageStartDate;

	private Calendar pageEndDate;

	private Tracker tracker;
	
	private static final int[] ICONS = new int[] {R.drawable.toolbar_one_button_selector,R.drawable.toolbar_eight_button_selector,
		R.drawable.toolbar_nine_button_selector,R.drawable.toolbar_ten_button_selector,
		R.drawable.toolbar_five_button_selector};
	
	Activity mActivity;
	FeelitVibes feelitVibes;
	VibesFragment vibesFrgmt;
	public Button drawer_icon;
	MyLogger logger = new MyLogger(TAG);
	String design=null,condoms=null,fit=null;
	public ArrayList<MenuMasterBean> menuMasterList=null;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	Calendar calendar=null;
	String menuDrawerVibesSelectedProductid;
	protected ListView mList;
	String GA_Page_Name;
	public TopCommonNavFragment topNavigationFragment;
	Boolean MenuStatusChanged=false;

	@Override
	protected void onStart() {
		super.onStart();
		// activityStart here and activityStop in onStop bracket the visible lifetime of the screen
		// for analytics.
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
		mActivity	= this;
		if (savedInstanceState != null) {
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		}
		onFocusChangeListener = this;
		
		// The context is set on EasyTracker before getTracker is called, so the tracker is
		// obtained after being bound to the application context.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		
		setContentView(R.layout.reset_profile_password);
		
		((EditText)findViewById(R.id.reset_pwd_temporary_pwd)).setText(getIntent().getStringExtra(TEMPORARY_PWD));
		// Each of the three password fields is paired with its own string resource through
		// registerHintText.
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.reset_pwd_temporary_pwd), (EditText)findViewById(R.id.reset_pwd_temporary_pwd));
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.reset_pwd_new_pwd), (EditText)findViewById(R.id.reset_pwd_new_pwd));
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.reset_pwd_confirm_new_pwd), (EditText)findViewById(R.id.reset_pwd_confirm_new_pwd));

		// The callback is assigned before the button listener exists, so the request sent on click
		// always carries this activity's callback.
		callbackItem.userDataCallBack=getUserDataCallBack();
		
		findViewById(R.id.reset_pwd_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkNetworkStatus();
				try{
					// All three checks run before any branch, in the order confirm, new,
					// temporary, and all share the reset_validation TextView. The branches below
					// then act on the first failure in field order: temporary, then new, then
					// confirm.
					boolean confirmPwd = Utils.pwdConfirmValidation(ctx, (EditText)findViewById(R.id.reset_pwd_confirm_new_pwd),(EditText)findViewById(R.id.reset_pwd_new_pwd),(TextView)findViewById(R.id.reset_validation));
					boolean newPwd = Utils.passwordValidation(ctx, (EditText)findViewById(R.id.reset_pwd_new_pwd),(TextView)findViewById(R.id.reset_validation));
					boolean oldPwd = Utils.passwordValidation(ctx, (EditText)findViewById(R.id.reset_pwd_temporary_pwd),(TextView)findViewById(R.id.reset_validation));
					// On a failure, focus moves to that field and this activity becomes its focus
					// listener, so the field is checked again when the user leaves it. The return
					// stops the request from being sent.
					if(!oldPwd)
					{
						((EditText)findViewById(R.id.reset_pwd_temporary_pwd)).requestFocus();
		    			((EditText)findViewById(R.id.reset_pwd_temporary_pwd)).setOnFocusChangeListener(onFocusChangeListener);
						return;
					}
					else if(!newPwd)
					{
						((EditText)findViewById(R.id.reset_pwd_new_pwd)).requestFocus();
		    			((EditText)findViewById(R.id.reset_pwd_new_pwd)).setOnFocusChangeListener(onFocusChangeListener);
						return;
					}
					else if(!confirmPwd)
					{
						((EditText)findViewById(R.id.reset_pwd_confirm_new_pwd)).requestFocus();
		    			((EditText)findViewById(R.id.reset_pwd_confirm_new_pwd)).setOnFocusChangeListener(onFocusChangeListener);
						return;
					}
					// Payload sent to the reset endpoint: the temporary password as oldpwd and the
					// new password as newpwd, plus an email key chosen below.
					JSONObject userJson = new JSONObject();
					userJson.put("oldpwd", ((EditText)findViewById(R.id.reset_pwd_temporary_pwd)).getText().toString());
					userJson.put("newpwd", ((EditText)findViewById(R.id.reset_pwd_new_pwd)).getText().toString());
					//Without a stored reset e-mail, fall back to the e-mail from the login profile
					if(mPreferencesManager.getResetEmailValue()!=null && !mPreferencesManager.getResetEmailValue().isEmpty())
						userJson.put("email", mPreferencesManager.getResetEmailValue());
					else{
						// The "email" value is read from the stored login profile string.
						userJson.put("email", ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "email"));
					}
					httpConnectionManager.postResetPwdRequest(callbackItem.userDataCallBack,userJson);
				}catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		
		logger.d("--------------------------->> validateDate() "+Utils.validateDate());
		// Same rule as the registration dialog: the discount view is sent only when validateDate
		// and the offer-accepted flag are both true.
		if(Utils.validateDate() && mPreferencesManager.isOfferAcceptedStatus())
		{
			tracker.sendView("Start: 15% Discount");
		}
	
		FragmentManager frgmtMgr = getSupportFragmentManager();
		getSupportFragmentManager().beginTransaction();
		topNavigationFragment = (TopCommonNavFragment)frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		// getView() is dereferenced directly, so the top navigation fragment must already have its
		// view when onCreate reaches this point.
		ImageView im = (ImageView)topNavigationFragment.getView().findViewById(R.id.store_icon_button);		
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		LinearLayout game_faq_users= (LinearLayout)topNavigationFragment.getView().findViewById(R.id.game_faq_users);
		ImageView drawer_icon=(ImageView)topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		game_faq_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		FrameLayout topNavigationFragmentMainlayout= (FrameLayout)topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		topNavigationFragmentMainlayout.setBackgroundColor(getResources().getColor(R.color.transparent_color));
		
		// StrictMode exists from API 9 on, so the check skips it on older devices. permitAll lifts
		// every thread-policy check for the main thread from here on.
		if (Build.VERSION.SDK_INT > 8) 
		{
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
		    .permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		
		progressBarMain=(ProgressBar)findViewById(R.id.progressBar);
		Intent intent = getIntent();
		if(intent != null && intent.getExtras() != null)
		{
			int tabID=0;
			// A missing "tabIDHome" extra defaults to 0. Only -1 shows the progress bar and
			// triggers onSearchClicked.
			tabID=intent.getExtras().getInt("tabIDHome", 0);
			if(tabID==-1)
			{
				showLoadingScreen();
				onSearchClicked();
			}
		}
	}
	

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
		case R.id.reset_pwd_temporary_pwd:
			if(!hasFocus){
				Utils.passwordValidation(ctx, (EditText)v,(TextView)findViewById(R.id.reset_validation));
			}
			break;
		case R.id.reset_pwd_new_pwd:
			if(!hasFocus){
				Utils.passwordValidation(ctx, (EditText)v,(TextView)findViewById(R.id.reset_validation));
			}
			break;
		case R.id.reset_pwd_confirm_new_pwd:
			if(!hasFocus){
				Utils.pwdConfirmValidation(ctx, (EditText)v,(EditText)findViewById(R.id.reset_pwd_new_pwd),(TextView)findViewById(R.id.reset_validation));
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
	public void showLoadingScreen()
	{
		logger.d("--------------------------------->> showLoadingScreen >> "+progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen()
	{
		logger.d("--------------------------------->> hideLoadingScreen >> "+ progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.GONE);
		logger.d("--------------------------------->> hideLoadingScreen >> "+ progressBarMain.getVisibility());
	}
	
	public interface OnBackPressedListener {
		boolean onBackPressed();
	}
	
	@Override
	protected void onDestroy() {
		// References are dropped and super.onDestroy runs before the drawables under
		// trojanProductDashBoardRootView are unbound. Any Throwable in this sequence is logged
		// rather than passed on.
		logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");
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
	public void homeLaunch() {
		finish();
	}
	
	@Override
	public void onDrawerClicked(int id) {
		// The incoming id is ignored, and the base class always receives ProfileLinearLayoutMain.
		super.onDrawerClicked(R.id.ProfileLinearLayoutMain);
	}

	@Override
	protected void onPause() {
		super.onPause();
	}


	 @Override
	 public CallbackUtils.UserDataCallBack getUserDataCallBack() {
	    return new CallbackUtils.UserDataCallBack() {
        @Override
        public void setUserData(JSONObject jsonObject, Header[] header) {
          // The response JSON is stored as the login profile with login type "login_type_normal",
          // so later screens treat the user as normally logged in.
          AppUtils.onUserLoggedIn(mPreferencesManager,jsonObject.toString() ,"login_type_normal", applicationInitializer);
          mPreferencesManager.setResetEmailValue("");//Logged in, clearing stored e-mail id and password 
          mPreferencesManager.setResetPasswordValue("");
          // Navigates to the game entry screen only after the login and cleared reset values are
          // stored.
          Utils.crossFadeAnimation(mActivity, TrojanGameEntryActivity.class, null, true);
        }

        @Override
        public void setErrorJson(JSONObject jsonObject) {
            // The error message is pulled from the server JSON and shown in the same
            // reset_validation TextView the field checks use.
            Utils.inValidationServiceError(ctx, null, (TextView)findViewById(R.id.reset_validation), AppUtils.getErrorMessage(jsonObject));
        }
	    };
	  }
}

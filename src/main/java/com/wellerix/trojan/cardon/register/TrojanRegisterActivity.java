/*
 * Runs a registration form with first, last and display name, email, password and confirmation
 * fields. Each field is checked when it loses focus, and all six are checked together when the
 * create-profile view is clicked. If every check passes, a completion dialog opens, and its
 * sign-in button posts a JSON user record that includes the gender and age chosen in that dialog.
 * When the stored login type is "login_type_fb", the password fields are hidden, the name and
 * email come from preferences, and a profile picture is downloaded in the background. A successful
 * post records user attributes, stores the login, and uploads any held picture before moving on to
 * the game.
 */
package com.wellerix.trojan.cardon.register;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.GifMovieView;
import com.wellerix.trojan.common.BaseActivity;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.UserDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Registration activity that also acts as the focus listener for every field passed to
 * onTextWatcher. mPreferencesManager, callbackItem, httpConnectionManager, swrveActivity and
 * applicationInitializer are not declared here, so they are inherited from BaseActivity or its
 * ancestors.
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class TrojanRegisterActivity extends BaseActivity implements OnFocusChangeListener {
	private static final String TAG = TrojanRegisterActivity.class.getSimpleName();
	/**
	 * Bundle key that onCreate reads to restore mContentText when the activity is recreated.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	protected OnBackPressedListener mBackPressedListener;
	private String mContentText;
	private static final int[] ICONS = new int[]{
			R.drawable.toolbar_one_button_selector,
			R.drawable.toolbar_eight_button_selector,
			R.drawable.toolbar_nine_button_selector, R.drawable.toolbar_ten_button_selector,
			R.drawable.toolbar_five_button_selector,};
	private Drawable topNavigationBackgroundDrawable;
	/**
	 * Logger tagged with the simple class name, used for the debug traces throughout this
	 * activity.
	 */
	MyLogger logger = new MyLogger(TrojanRegisterActivity.TAG);
	protected ListView mList;
	FeelitVibes feelitVibes;
	VibesFragment vibesFrgmt;
	Boolean MenuStatusChanged = false;
	String design = null, condoms = null, fit = null;
	public ArrayList<MenuMasterBean> menuMasterList = null;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	Calendar calendar = null;
	private Context ctx;
	private boolean isValidation = false;
	private ArrayList<MenuMasterBean> menuMasterBeanslList;
	public Button drawer_icon;
	private OnFocusChangeListener onFocusChangeListener;
	private ProgressBar progressBarMain;
	private Calendar pageStartDate;
	private Calendar pageEndDate;
	/**
	 * Loaded once in onCreate. It is passed to displayNameValidation in both the click path and
	 * the focus-loss path, so it must be set before any field can lose focus.
	 */
	private List<String> customCardValidationList;
	private Tracker tracker;
	/**
	 * A new dialog is created on each click that passes validation. It supplies the selected
	 * gender and age, and it is dismissed by the registration error callback and by onPause.
	 */
	private RegisterCompleteDialog registerCompleteDialog;
	String menuDrawerVibesSelectedProductid;
	public TopCommonNavFragment topNavigationFragment;
	Activity mActivity;
	/**
	 * Set by the gallery result, the camera result or the Facebook download. After a successful
	 * registration it is uploaded only if it is non-null; otherwise the upload step is skipped.
	 */
	private Bitmap mProfileImageBitmap;
	String GA_Page_Name;
	
	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so the analytics session covers exactly the time this
		// screen is started.
		EasyTracker.getInstance().activityStart(this); // Google
														// Analytics
	}

	@Override
	protected void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop(this); // Google
														// Analytics
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.ctx = this;
		mActivity = this;

		// mContentText is only restored on recreation; on a fresh start it stays null.
		if (savedInstanceState != null) {
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);
		}
		// Created and Setting Main Content View.
		this.setContentView(R.layout.register);

		// Initialize and setting Google Analytics.
		EasyTracker.getInstance().setContext(getApplicationContext());
		// The tracker is cleared in onDestroy, which is why the callbacks test it for null before
		// sending events.
		tracker = EasyTracker.getTracker();

		// Initializing Register Layout Element.
		final EditText registerFirstNameEditView = (EditText) findViewById(R.id.registerFirstNameEditView);
		final EditText registerLastNameEditView = (EditText) findViewById(R.id.registerLastNameEditView);
		final EditText registerDisplayNameEditView = (EditText) findViewById(R.id.registerDisplayNameEditView);
		final EditText registerEmailEditView = (EditText) findViewById(R.id.registerEmailEditView);
		final EditText registerPwdEditView = (EditText) findViewById(R.id.registerPwdEditView);
		final EditText registerPwdConfirmEditView = (EditText) findViewById(R.id.registerPwdConfirmEditView);
		
		// registering the hint text value
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_first_name_hint), registerFirstNameEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_last_name_hint), registerLastNameEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_display_name_hint), registerDisplayNameEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_email_hint), registerEmailEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_pwd_hint), registerPwdEditView);
		CardonGameUtils.registerHintText(this, getResources().getString(R.string.register_confirm_pwd_hint), registerPwdConfirmEditView);

		// Registering all edit text to textwatcher and disappearing error icon
		onTextWatcher(registerFirstNameEditView);
		onTextWatcher(registerLastNameEditView);
		onTextWatcher(registerDisplayNameEditView);
		onTextWatcher(registerEmailEditView);
		onTextWatcher(registerPwdEditView);
		onTextWatcher(registerPwdConfirmEditView);

		// Focus change listener
		this.onFocusChangeListener = this;

		// Loaded before any listener can fire, because both validation paths read this list.
		this.customCardValidationList = CardonGameUtils.getCustomCardValidation(ctx);
		
		logger.d("--------------------------->> validateDate() "+Utils.validateDate());
		// Start: 15% Offer Google Analytics
		if(Utils.validateDate() && mPreferencesManager.isOfferAcceptedStatus()){
			// The view is only sent when both the date check and the accepted-offer preference are
			// true.
			tracker.sendView("Start: 15% Discount");
		}
		
		FragmentManager frgmtMgr = getSupportFragmentManager();
		getSupportFragmentManager().beginTransaction();
		this.topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
		
		// Reuses the shared top navigation for this screen. The store icon becomes a back arrow,
		// the drawer icon is hidden and the fragment background is cleared.
		ImageView im = ((ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button));
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		ImageView drawerIcon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		drawerIcon.setVisibility(View.GONE);
		
		FrameLayout mainImgLayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		// Color 0 is ARGB 0x00000000, which makes the top navigation background fully transparent.
		mainImgLayout.setBackgroundColor(0);
		
		// The same callback is fetched again right before posting. The profile-image flow replaces
		// callbackItem.userDataCallBack, so it must point at the registration handler at post
		// time.
		callbackItem.userDataCallBack = getUserDataCallBack();
		
		// getLoginType() is dereferenced with equals, so it must not be null here. For Facebook
		// logins the password fields disappear, which makes email the last visible field and
		// explains its IME action of done.
		if (mPreferencesManager.getLoginType().equals("login_type_fb") ) {
			((EditText) findViewById(R.id.registerPwdEditView)).setVisibility(View.GONE);
			((EditText) findViewById(R.id.registerPwdConfirmEditView)).setVisibility(View.GONE);
			((EditText) findViewById(R.id.registerFirstNameEditView)).setText(mPreferencesManager.getFBFirstName());
			((EditText) findViewById(R.id.registerLastNameEditView)).setText(mPreferencesManager.getFBLastName());
			((EditText) findViewById(R.id.registerEmailEditView)).setText(mPreferencesManager.getFBEmail());
			registerEmailEditView.setImeOptions(EditorInfo.IME_ACTION_DONE);
			// The URL is the base string resource, then the stored id, then "/picture?type=large".
			// For example, id 42 yields the base followed by "42/picture?type=large".
			String imageUrl = getString(R.string.facebook_graph_url)+mPreferencesManager.getFBID()+"/picture?type=large";
			// The download completes later on the UI thread and assigns mProfileImageBitmap at
			// that point, not before onCreate returns.
			fillingFBDefaultImg(imageUrl);
			
		}
		logger.d("--------------------------------->> FBIDFBIDFBIDFBID >> ::"+mPreferencesManager.getFBID());
		((View) findViewById(R.id.register_create_profile)).setOnClickListener(createProfileClickListener);
		
		((View) this.findViewById(R.id.create_profile_pics)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				choosePicture();
			}


		});
		if (Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);

		}
		// progressBarMain must be looked up before the tabIDHome check below, because
		// showLoadingScreen reads its visibility.
		this.progressBarMain = (ProgressBar) findViewById(R.id.progressBar);
		Intent intent = getIntent();
		if (intent != null && intent.getExtras() != null) {
			int tabIDHome = intent.getExtras().getInt("tabIDHome", 0);
			// The extra defaults to 0 when absent. Only -1 shows the progress bar and calls the
			// inherited onSearchClicked.
			if (tabIDHome == -1) {
				showLoadingScreen();
				onSearchClicked();
			}
		}

	}

	/**
	 * Offers two sources by index: 0 launches a content chooser with request code 10 and 1
	 * launches image capture with request code 11. These codes must match the cases in
	 * onActivityResult.
	 */
	public void choosePicture(){
		AlertDialog.Builder builder = new AlertDialog.Builder(TrojanRegisterActivity.this);
		builder.setTitle("Choose Image Source");
		final CharSequence[] items = {"Gallery", "Camera"};
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						logger.d("----------Choose Gallary-------");
						//Creating an intent for Choosing a Picture from the Gallary
						Intent intent = new Intent();
						intent.setType("image/*");
						intent.setAction(Intent.ACTION_GET_CONTENT);
						Intent chooser = Intent.createChooser(intent, "Choose a Picture");
						startActivityForResult(chooser, 10);
						break;
					case 1:
						logger.d("----------Choose Camera-------");

						Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// If no app can handle image capture, nothing is launched and the dialog
						// simply closes.
						if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
							startActivityForResult(takePictureIntent, 11);
						}
						break;
				}
			}
		});
		builder.show();
	}
	

	/**
	 * Runs all six validators before checking any result, so none is skipped and every invalid
	 * field can be marked in one click. Focus then goes to the first invalid field in screen
	 * order, and only when all pass does the completion dialog open.
	 */
	OnClickListener createProfileClickListener = new OnClickListener() {
		@Override
		public void onClick(View paramView){
			checkNetworkStatus();
			boolean pwdConfirmValid = Utils.pwdConfirmValidation(ctx, (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdConfirmEditView), (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView));
			boolean pwdValid = Utils.passwordValidation(ctx, (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView));
			final boolean emailValid = Utils.emailValidation(ctx, (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerEmailEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView));
			final boolean displayNameValid = Utils.displayNameValidation(ctx, (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerDisplayNameEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.displayNameValidation), customCardValidationList);
			boolean lastNameValid = Utils.nameValidation(ctx,(EditText) TrojanRegisterActivity.this.findViewById(R.id.registerLastNameEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.lastNameValidation));
			boolean firstNameValid = Utils.nameValidation(ctx, (EditText) TrojanRegisterActivity.this.findViewById(R.id.registerFirstNameEditView), (TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.firstNameValidation));

			// Facebook users have no password to validate.
			if (mPreferencesManager.getLoginType().equals("login_type_fb")) {
				// For Facebook logins, whatever the validators returned for the hidden, empty
				// password fields is overridden to true.
				pwdValid = true;
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdEditView)).setVisibility(View.GONE);
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdConfirmEditView)).setVisibility(View.GONE);
				pwdConfirmValid = true;
			}
		
			//Moving Focus to proper edittext to correct any inputs validation.
			if (!firstNameValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerFirstNameEditView)).requestFocus();
			} else if (!lastNameValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerLastNameEditView)).requestFocus();
			} else if (!displayNameValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerDisplayNameEditView)).requestFocus();
			} else if (!emailValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerEmailEditView)).requestFocus();
			} else if (!pwdValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdEditView)).requestFocus();
			} else if (!pwdConfirmValid) {
				((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdConfirmEditView)).requestFocus();
			} else {
				//Initializing after Validation
				((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setText(getResources().getString(R.string.register_title_two));
				((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setTextColor(getResources().getColor(R.color.font_blue_color));
				
				// This overlay is hidden by the dialog close button, both error callbacks, the
				// profile-image success callback, onPause and onDestroy.
				AppUtils.overlayShowProgressBar(ctx);
			
				// Field values are captured now, so edits made while the dialog is open are not
				// sent.
				final String fName = ((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerFirstNameEditView)).getText().toString();
				final String lName = ((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerLastNameEditView)).getText().toString();
				final String displayName = ((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerDisplayNameEditView)).getText().toString();
				final String email = ((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerEmailEditView)).getText().toString();
				final String pwd = ((EditText) TrojanRegisterActivity.this.findViewById(R.id.registerPwdEditView)).getText().toString();
				
				registerCompleteDialog = new RegisterCompleteDialog(ctx);
				registerCompleteDialog.registerCompleteShowDialog();
				final Dialog registerDialog = registerCompleteDialog.getDialog();
				
				// Closing the dialog also hides the overlay progress so the form becomes usable
				// again.
				LinearLayout close_image_anonymous = (LinearLayout) registerDialog.findViewById(R.id.close_image_anonymous);
				close_image_anonymous.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						registerDialog.dismiss();
						AppUtils.hideProgressDialog(ctx);
					}
				});
				// The GIF serves as the in-dialog loading indicator once sign-in is tapped.
				final GifMovieView hostGameFinishGifView = (GifMovieView) registerDialog.findViewById(R.id.hostGameFinishGifView);
				(registerDialog.findViewById(R.id.profile_complete_sign_in)).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						try {
							hostGameFinishGifView.setVisibility(View.VISIBLE);
						    hostGameFinishGifView.setMovieResource(R.drawable.loading);
						    
						    JSONObject userJson = new JSONObject();
					userJson.put("first_name", fName);
					userJson.put("last_name", lName);
					// Only plain spaces are removed, so "Big Al" becomes "BigAl"; other whitespace
					// such as tabs is kept.
					userJson.put("nickname", displayName.replaceAll(" ", ""));
					userJson.put("email", email);						    
					// Defaults for a non-Facebook user; the Facebook branch below overwrites both.
					userJson.put("fb_id", "");
					userJson.put("fb_user", "0");
						    
						    String gender = registerCompleteDialog.getSelectedGender();
							String age = registerCompleteDialog.getSelectedAge();
							
							//--------------------------------->> Login Type ::login_type_fb
							if (mPreferencesManager.getLoginType().equals("login_type_fb")) {
								// Facebook users send their id and picture URL but no password;
								// everyone else sends "pwd".
								userJson.put("fb_user", "1");
								userJson.put("fb_id", mPreferencesManager.getFBID());
								String imageUrl = getString(R.string.facebook_graph_url)+mPreferencesManager.getFBID()+"/picture?type=large";
								userJson.put("profileimage", imageUrl);
							} else {
								userJson.put("pwd", pwd);
							}
						
							CardonDebugUtil.debugMessage("", "-----------AGEEEEEEEEEEEEEEEEEEEE------>>>>>"+age+"-->>>>>>>"+gender);
							// Maps the dialog label to a code, ignoring case: "Select Gender"
							// becomes "3", "MALE" becomes "0" and "FEMALE" becomes "1". Any other
							// string is sent unchanged. If the value is null, JSONObject.put
							// removes the key.
							if(gender != null && gender.equalsIgnoreCase("Select Gender")) {
								gender = "3";
							} else if(gender != null && gender.equalsIgnoreCase("MALE")){
								gender = "0";
							} else if(gender != null && gender.equalsIgnoreCase("FEMALE")){
								gender = "1";
							}
							
							// The age placeholder is sent as an empty string; any other value is
							// sent unchanged.
							if(age != null && age.equalsIgnoreCase("Select Age")) {
								age = "";
							}
							userJson.put("age", age);
							userJson.put("gender", gender);
							userJson.put("subscription", "0");
							
							callbackItem.userDataCallBack = getUserDataCallBack();
							httpConnectionManager.postRegisterRequest(callbackItem.userDataCallBack, userJson);
							
						} catch (Exception ex) {
							ex.printStackTrace();
						}
					}
				});
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {

			case 10:
				if (resultCode == RESULT_OK) {
					try {
							Uri mImageCaptureUri = null;
							InputStream in = null;
							 mImageCaptureUri = data.getData();
							logger.d("----------Choosed GAllary-------");
							in = getContentResolver().openInputStream(mImageCaptureUri);
							 // The decoded bitmap is stored before scaling, so if scaling throws,
							 // the unscaled image remains in mProfileImageBitmap.
							 mProfileImageBitmap = BitmapFactory.decodeStream(in);
							// Both the gallery and camera paths scale with the same value of 240
							// before display.
							mProfileImageBitmap = CardonGameUtils.getScaledBitmap(mProfileImageBitmap,ctx,240);
						pictureDisplay(mProfileImageBitmap);
					}catch (Exception e){
						e.printStackTrace();
					}
				}
				break;
			case 11:
				if (resultCode == RESULT_OK) {
					// Without an output URI, image capture returns a small bitmap in the "data"
					// extra, and this branch uses that bitmap.
					Bitmap bitmapImage = (Bitmap) data.getExtras().get("data");
					logger.d("----------captured picture-------"+bitmapImage);
					mProfileImageBitmap = CardonGameUtils.getScaledBitmap(bitmapImage,ctx,240);
				pictureDisplay(mProfileImageBitmap);
				}

				break;

		}
	}

	/**
	 * Bitmap->Setting Scaled the Setting the Image to Image view.
	 * @param bitmapPicture
	 */
	private void pictureDisplay(Bitmap bitmapPicture){
		 ((ImageView) findViewById(R.id.create_profile_pics_image)).setImageBitmap(bitmapPicture);
	}

/**
 * filling the FB user profile image.
 */
	private void fillingFBDefaultImg(final String imageUrl){
		// Downloads and decodes the picture on a background thread, then keeps and shows it on the
		// UI thread. On any failure the error is printed and no image is kept, so the upload step
		// is skipped later.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					// The stream is closed right after decoding. Any network or decode error falls
					// to the catch below and leaves mProfileImageBitmap unchanged.
					InputStream illServerInput = new URL(imageUrl).openStream();
					final Bitmap fbBitmap = BitmapFactory.decodeStream(illServerInput);
					illServerInput.close();
					// Assigns the field and updates the ImageView on the UI thread, since views
					// may only be touched there.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mProfileImageBitmap = fbBitmap;
							logger.d(mProfileImageBitmap+"--------------------------------->> imageUrlimageUrlimageUrl >> "+imageUrl);
							pictureDisplay(mProfileImageBitmap);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
   //EditText onTextChange.
	private void onTextWatcher(final EditText v) {
		// Any edit clears the error, restores the text color and removes the parent's background
		// (resource 0), undoing error marks on that field.
		v.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				v.setError(null);
				v.setTextColor(getResources().getColor(R.color.white_background));
				((View)v.getParent()).setBackgroundResource(0);
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		// Focus change listener
		v.setOnFocusChangeListener(this);
	}
	
	//Register Button Click Callback are handled here.
	@Override
	public UserDataCallBack getUserDataCallBack() {
		// On success this callback reports currency and user attributes, sends the success event
		// and stores the login. It then either uploads the held picture, whose callback handles
		// navigation, or goes to the game directly.
		return new UserDataCallBack() {
			@Override
					public void setUserData(JSONObject jsonObject,Header[] header) {
						String userPoints= ApiUtils.getUserGameData(jsonObject.toString(), "points");
						String givenCurrency = "points";
						// Integer.valueOf throws if the points value is missing or not an integer,
						// which ends this callback before anything below runs.
						double givenAmount = Integer.valueOf(userPoints);
						getSwrveInstance(swrveActivity).currencyGiven(givenCurrency, givenAmount);

						userPoints = ApiUtils.getUserGameData(jsonObject.toString(), "points");
						ApiUtils.getUserProfileData(jsonObject.toString(), "_id");
						String swrveAge = ApiUtils.getUserProfileData(jsonObject.toString(), "age");
						String swv_gender = ApiUtils.getUserProfileData(jsonObject.toString(), "gender");
						
						// Reverses the registration codes: "0" becomes male, "1" becomes female,
						// and anything else, including the "3" sent for no selection, becomes
						// none.
						if(swv_gender.equalsIgnoreCase("0")){
							swv_gender = "male";
						} else if(swv_gender.equalsIgnoreCase("1")){
							swv_gender = "female";
						} else {
							swv_gender = "none";
						}
					
						DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Registration Activity->" + userPoints + "::::" + swrveAge + "::::" + swv_gender);
						Map<String, String> attributes = new HashMap<String, String>();
						attributes.put("gender", swv_gender );
						attributes.put("age", swrveAge );	
						attributes.put("registered", "true" );
						attributes.put("points_balance", userPoints);		
						
						// Maps the login type to a status: anonymous (matched ignoring case) is
						// "0", Facebook is "2" and every other type is "1".
						if(mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_anonymous")){
							attributes.put("register_status", "0" );
						} else if(mPreferencesManager.getLoginType().equals("login_type_fb")){
							attributes.put("register_status", "2" );
						} else {
							attributes.put("register_status", "1" );
						}
						
						getSwrveInstance(swrveActivity).userUpdate(attributes);
						
						if (tracker != null)
							tracker.sendEvent("Show Me Yours", "Create Profile", "Create Profile: Success", (long) 0); // Google Analytics 
						// Facebook logins keep their stored type; every other type is recorded as
						// "login_type_normal".
						if (mPreferencesManager.getLoginType().equals("login_type_fb"))
						{
							// in case of facebook login type.
							AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(), mPreferencesManager.getLoginType(), applicationInitializer);
						
						} else {

							AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(), "login_type_normal", applicationInitializer);
						
						}
						if (mProfileImageBitmap != null) {
							callbackItem.userDataCallBack = getProfileImageCallBack();
							httpConnectionManager.postProfileImageRequest(callbackItem.userDataCallBack, mProfileImageBitmap);
						} else {
							// The cache check is keyed by the stored profile's "_id" in
							// "profile_folder". When the file is missing, fillBlurImage is called
							// and navigation waits 3000 ms. The Handler is created inside
							// runOnUiThread so it binds to the main looper.
							if (!CardonGameUtils.getCacheFile(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), ctx, "profile_folder").exists()) {
								CardonGameUtils.fillBlurImage(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), null, "profile_folder");
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										Handler hand = new Handler();
										hand.postDelayed(new Runnable() {
											@Override
											public void run() {
												navigateToGame();
											}
										}, 3000);
									}
								});
							} else {
								navigateToGame();
							}
						}
						
						CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject  " + jsonObject.toString());
					}

					@Override
					public void setErrorJson(JSONObject jsonObject) {
						// Sends the fail event, hides the overlay, closes the dialog and shows the
						// server's error text in red so the user can edit and retry.
						CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObjecterrorrrrrrrrrrrrrr  " + jsonObject.toString());
						if (tracker != null)
							tracker.sendEvent("Show Me Yours", "Create Profile", "Create Profile: Fail", (long) 0); // Google Analytics 
						AppUtils.hideProgressDialog(ctx);
						if(registerCompleteDialog != null){
							registerCompleteDialog.dismiss();
						}
						((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setVisibility(View.VISIBLE);
						((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setTextColor(TrojanRegisterActivity.this.getResources().getColor(R.color.red_color));
						((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setText(AppUtils.getErrorMessage(jsonObject));
					}
		};
	}
	
	/**
	 * Profile Image Set callback
	 * @return
	 */
	public UserDataCallBack getProfileImageCallBack() {
		// Handles the upload response and hides the overlay. It sends one of two named events by
		// login type and stores the login again from the upload response. It then applies the same
		// 3000 ms cache rule before navigation.
		return new UserDataCallBack() {
			
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObjectPROFILE IMAGE CALLBACK  " + jsonObject.toString());
				AppUtils.hideProgressDialog(ctx);
				if (mPreferencesManager.getLoginType().equals("login_type_fb")) {
					getSwrveInstance(swrveActivity).event("social.register");
					AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(), mPreferencesManager.getLoginType(), applicationInitializer);
				} else{
					getSwrveInstance(swrveActivity).event("ui.registration");
					AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(), "login_type_normal", applicationInitializer);
				}
				
				if(!CardonGameUtils.getCacheFile(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), ctx, "profile_folder").exists()){
					CardonGameUtils.fillBlurImage(ctx,ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"),null, "profile_folder");
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Handler hand = new Handler();
							hand.postDelayed(new Runnable() {
								@Override
								public void run() {
									navigateToGame();
								}
							}, 3000);
						}
					});
				}else {
					navigateToGame();
				}
			}
			
			@Override
			public void setErrorJson(JSONObject jsonObject) {
				CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObjecterrorrrrrrrrrrrrrr  " + jsonObject.toString());
				// On upload failure the message is shown in red and no navigation happens.
				AppUtils.hideProgressDialog(ctx);
				((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setText(AppUtils.getErrorMessage(jsonObject));
				((TextView) TrojanRegisterActivity.this.findViewById(R.id.registerTitleTwoTextView)).setTextColor(TrojanRegisterActivity.this.getResources().getColor(R.color.red_color));
			}
		};
	}
	
	/**
	 * Navigating from registration activity to the game.
	 */
	private void navigateToGame(){
		// All three navigation points in this class go through here.
		AppUtils.navigateToGame(mActivity,mPreferencesManager);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}


	public interface OnBackPressedListener {
		public boolean onBackPressed();

	}


	@Override
	public void showLoadingScreen() {
		// Logs the visibility before it is changed.
		logger.d("--------------------------------->> showLoadingScreen >> "+progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideLoadingScreen() {
		logger.d("--------------------------------->> hideLoadingScreen >> "+progressBarMain.getVisibility());
		progressBarMain.setVisibility(View.GONE);
		logger.d("--------------------------------->> hideLoadingScreen >> "+progressBarMain.getVisibility());
	}

	@Override
	public void homeLaunch() {
		// Leaving home from this screen simply finishes the activity.
		finish();
	}

	@Override
	public void onDrawerClicked( int id) {
		// The given id is ignored; the superclass always receives the root layout of this screen.
		super.onDrawerClicked(R.id.registerLinearLayoutMain);

	}

	/**
	 * Register the onfocus Change
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Validates only when a field loses focus. The confirmation is compared with the current
		// password field, and views with other ids are ignored.
		switch (v.getId()) {
			// All validation verification
			case R.id.registerFirstNameEditView:
				if (!hasFocus) {
					EditText registerFirstNameEditView = (EditText) v;
					Utils.nameValidation(ctx, registerFirstNameEditView, (TextView) findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.firstNameValidation));
				}
				break;
			case R.id.registerLastNameEditView:
				if (!hasFocus) {
					EditText registerLastNameEditView = (EditText) v;
					Utils.nameValidation(ctx, registerLastNameEditView, (TextView) findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.lastNameValidation));
				}
				break;
			case R.id.registerDisplayNameEditView:
				if (!hasFocus) {
					EditText registerContactEdtView = (EditText) v;
					Utils.displayNameValidation(ctx, registerContactEdtView, (TextView) findViewById(R.id.registerTitleTwoTextView), getResources().getString(R.string.displayNameValidation), customCardValidationList);
				}
				break;
			case R.id.registerEmailEditView:
				if (!hasFocus) {
					EditText registerEmailEdtView = (EditText) v;
					Utils.emailValidation(ctx, registerEmailEdtView, (TextView) findViewById(R.id.registerTitleTwoTextView));
				}
				break;
			case R.id.registerPwdEditView:
				if (!hasFocus) {
					EditText registerPwdEdtView = (EditText) v;
					Utils.passwordValidation(ctx, registerPwdEdtView, (TextView) findViewById(R.id.registerTitleTwoTextView));
				}
				break;
			case R.id.registerPwdConfirmEditView:
				if (!hasFocus) {
					EditText registerConfirmPwdEdtView = (EditText) v;
					Utils.pwdConfirmValidation(ctx, registerConfirmPwdEdtView, (EditText) findViewById(R.id.registerPwdEditView), (TextView) findViewById(R.id.registerTitleTwoTextView));
				}
				break;
		}
	}

	@Override
	protected void onDestroy() {
		logger.d("--------------------------PURE ESCATASY ONDESTROY-----------------------------");
		// Any Throwable during teardown is logged instead of propagating, so the later steps in
		// the try are skipped but the failure does not escape onDestroy.
		try {
			mList = null;
			feelitVibes = null;
			vibesFrgmt = null;
			menuMasterList = null;
			progressBarMain = null;
			tracker = null;
			// The overlay is hidden before super.onDestroy runs.
			AppUtils.hideProgressDialog(ctx);
			super.onDestroy();
			// Releases drawables under the dashboard root view after the superclass has been
			// destroyed; garbage collection is then requested.
			Utils.unbindDrawables(findViewById(R.id.trojanProductDashBoardRootView));
			System.gc();

		} catch (Throwable e) {
			logger.d(e);
		}
	}

	@Override
	protected void onPause() {
		// The overlay is hidden and any showing dialog is dismissed, so neither stays up while the
		// activity is paused.
		super.onPause();
		AppUtils.hideProgressDialog(ctx);
		if(registerCompleteDialog != null && registerCompleteDialog.getDialog().isShowing()){
			registerCompleteDialog.getDialog().dismiss();
		}
	}

}

/*
 * Edits the signed-in user's profile. onCreate fills the three name fields and the age and gender
 * spinners from the stored login profile JSON, and it wires up validation and picture picking. A
 * save click validates the names, maps the spinner labels to codes and sends a user-attribute
 * update and a profile PUT. The success callback stores the returned profile and, if a picture was
 * picked, chains an image upload through getProfileImageCallBack. Both callback paths end by
 * hiding the progress overlay and navigating to the game. selectedAge, selectedGender and
 * mProfileImageBitmap are the state shared between the listeners, onActivityResult and the
 * callbacks.
 */
package com.wellerix.trojan.cardon.profile;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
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
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.GameBaseActivity;
import com.wellerix.trojan.cardon.resetpwd.TrojanResetPwdActivity;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.dto.MenuMasterBean;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.Utils;
import com.wellerix.trojan.view.vibes.FeelitVibes;
import com.wellerix.trojan.view.vibes.VibesFragment;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONObject;

/**
 * Screen for editing the profile; the activity itself handles clicks on the save and
 * reset-password buttons and focus changes on the three name fields.
 */
@SuppressLint("SetJavaScriptEnabled")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class TrojanProfileEditActivity extends GameBaseActivity implements
		OnClickListener, OnFocusChangeListener {

	/**
	 * Bundle key that onCreate uses to read mContentText back from a saved instance state.
	 */
	private static final String STATE_CONTENT_TEXT = "net.simonvt.menudrawer.samples.RightDrawerSample.contentText";
	private static final String TAG = TrojanProfileEditActivity.class
			.getSimpleName();
	private static final MyLogger logger = new MyLogger(TAG);
	private static final int[] ICONS = new int[] {
			R.drawable.toolbar_one_button_selector,
			R.drawable.toolbar_eight_button_selector,
			R.drawable.toolbar_nine_button_selector,
			R.drawable.toolbar_ten_button_selector,
			R.drawable.toolbar_five_button_selector,

	};
	@SuppressWarnings("unused")
	private Boolean MenuStatusChanged = false;
	@SuppressWarnings("unused")
	private String mContentText;
	@SuppressWarnings("unused")
	private String design = null;
	@SuppressWarnings("unused")
	private String condoms = null;
	@SuppressWarnings("unused")
	private String fit = null;
	ApplicationInitializer applicationInitializer;
	private VibesFragment vibesFrgmt;
	@SuppressWarnings("unused")
	private Context ctx;
	private Activity mActivity;
	public ArrayList<MenuMasterBean> menuMasterList = null;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	public Button drawer_icon;
	protected ListView mList;
	private TopCommonNavFragment topNavigationFragment;
	private ProgressBar progressBarMain;
	private Tracker tracker;
	/**
	 * Loaded once in onCreate and passed to displayNameValidation, both when the display name
	 * field loses focus and on save.
	 */
	private List<String> customCardValidationList;
	/**
	 * Stays null until a gallery or camera result is decoded and scaled; a non-null value makes
	 * the save callback upload it after the profile PUT succeeds.
	 */
	private Bitmap mProfileImageBitmap;
	private FeelitVibes feelitVibes;
	private String GA_Page_Name;
	protected OnBackPressedListener mBackPressedListener;
	private String menuDrawerVibesSelectedProductid;
	private ArrayList<MenuMasterBean> menuMasterBeanslList;
	private Calendar pageEndDate;
	private Calendar pageStartDate;
	private Drawable topNavigationBackgroundDrawable;
	private Calendar calendar = null;
	/**
	 * Holds the spinner label while editing; on save it is rewritten in place, so a "Select Age"
	 * label becomes "" before it is sent.
	 */
	private String selectedAge = "";
	/**
	 * Holds a label such as "MALE" while editing; on save it becomes a code, e.g. "MALE" to "0",
	 * "FEMALE" to "1", "Select Gender" to "3".
	 */
	private String selectedGender = "";
	private boolean isValidation = false;
	

	@Override
	protected void onStart() {
		super.onStart();
		// Paired with activityStop in onStop so EasyTracker can measure this screen's visible
		// time.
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
		
		// Requires the app's Application class to be an ApplicationInitializer, or this cast
		// throws ClassCastException.
		applicationInitializer = (ApplicationInitializer) getApplicationContext();

		if (savedInstanceState != null)
			mContentText = savedInstanceState.getString(STATE_CONTENT_TEXT);

		// Analytics creation
		EasyTracker.getInstance().setContext(getApplicationContext());
		// The tracker must exist before the sendView call below; onDestroy sets it to null again.
		tracker = EasyTracker.getTracker();

		setContentView(R.layout.profile_edit);

		// To Send Google Analytics
		tracker.sendView("Game: Edit User Profile");

		//TopNAvigation Common Bar Fragment Declaration.......
		FragmentManager frgmtMgr = getSupportFragmentManager();
        getSupportFragmentManager().beginTransaction();
        // The fragment is declared in profile_edit, so this lookup and the getView calls after it
        // work only after setContentView.
        topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);
			
		ImageView  im = (ImageView)topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		
		/* code for removing home drawer option*/
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		drawer_icon.setVisibility(View.GONE);
		
		LinearLayout game_faq_users = (LinearLayout)topNavigationFragment.getView().findViewById(R.id.game_faq_users);
		game_faq_users.setVisibility(View.VISIBLE);
		
		// Fetched before any listener is attached, because the display-name focus check reads it.
		customCardValidationList = CardonGameUtils.getCustomCardValidation(ctx);
		
		FrameLayout layout = (FrameLayout)topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);

		Spinner selectAgeRangeSpinnerView = (Spinner) findViewById(R.id.selectAgeRangeSpinnerView);
		Spinner selectGenderSpinnerView = (Spinner) findViewById(R.id.selectGenderSpinnerView);
		EditText editProfileFirstNameEditView = (EditText) findViewById(R.id.editProfileFirstNameEditView);
		EditText editProfileLastNameEditView = (EditText) findViewById(R.id.editProfileLastNameEditView);
		EditText editProfileDisplayNameEditView = (EditText) findViewById(R.id.editProfileDisplayNameEditView);

		// Watchers are attached before setText, so filling the stored values also runs
		// onTextChanged and resets each field's error state.
		onTextWatcher(editProfileFirstNameEditView);
		onTextWatcher(editProfileLastNameEditView);
		onTextWatcher(editProfileDisplayNameEditView);

		editProfileFirstNameEditView.setText(ApiUtils.getUserProfileData(
				mPreferencesManager.getLoginProfileString(), "first_name"));
		editProfileLastNameEditView.setText(ApiUtils.getUserProfileData(
				mPreferencesManager.getLoginProfileString(), "last_name"));
		editProfileDisplayNameEditView.setText(ApiUtils.getUserProfileData(
				mPreferencesManager.getLoginProfileString(), "nickname"));
		
		// Age and gender come from the same stored profile JSON as the names; a missing key yields
		// null or "", and both are handled below.
		selectedAge = ApiUtils.getUserProfileData(mPreferencesManager
				.getLoginProfileString(), "age");
		selectedGender = ApiUtils.getUserProfileData(mPreferencesManager
				.getLoginProfileString(), "gender");

		final String[] arrayAge = CardonGameUtils.getAgeArray();

		// With no stored age the first entry of the age array is used, so the spinner always has
		// an entry to select.
		if (selectedAge == null || selectedAge.equalsIgnoreCase("")) {
			selectedAge = arrayAge[0];
		}
		// The stored gender is a code. "0" and "1" are turned into the "MALE"/"FEMALE" labels
		// so the gender spinner can find its position, whether or not an age is stored.
		if (selectedGender != null && selectedGender.equals("0"))
			selectedGender = "MALE";
		else if (selectedGender != null && selectedGender.equals("1"))
			selectedGender = "FEMALE";

		// to select profile pictures
		findViewById(R.id.create_profile_pics).setOnClickListener(
				new OnClickListener() {
					@Override
					public void onClick(View view) {
						choosePicture();
					}
				});
		
		// The remote profile image is loaded only when the stored profile has a non-empty _id.
		String userId =  ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
		if(null != userId && userId.length() > 0)
			CardonGameUtils.fillingGameUserImage(ctx, (ImageView) findViewById(R.id.create_profile_pics_image),  userId, -1);
		
		
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				R.layout.item_spinner_profile, arrayAge);
		dataAdapter
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		selectAgeRangeSpinnerView.setAdapter(dataAdapter);
		// ArrayAdapter.getPosition matches with equals, so the stored age must equal an entry's
		// text exactly to be preselected.
		selectAgeRangeSpinnerView.setSelection(dataAdapter
				.getPosition(selectedAge));

		String[] arrayGender = getResources().getStringArray(
				R.array.select_gender);

		// Runs after the code-to-label mapping, so an empty or missing gender falls back to the
		// first entry of the select_gender array.
		if (selectedGender == null || selectedGender.equalsIgnoreCase("")) {
			selectedGender = arrayGender[0];
		}
		logger.d("--------DEFAULT VALUES GENDER VALUES--------------"
				+ selectedAge + "--->>>" + selectedGender);

		ArrayAdapter<String> dataAdapterGender = new ArrayAdapter<String>(this,
				R.layout.item_spinner_profile, arrayGender);
		dataAdapterGender
				.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
		selectGenderSpinnerView.setAdapter(dataAdapterGender);

		// Works only if select_gender contains "MALE" or "FEMALE" with that exact case, because
		// getPosition is case-sensitive.
		selectGenderSpinnerView.setSelection(dataAdapterGender
				.getPosition(selectedGender));

		// Set here and set again on save, just before the PUT request.
		callbackItem.userDataCallBack = getUserDataCallBack();

		logger
				.d("--------------------------->> validateDate() "
						+ Utils.validateDate());
		// The discount view is sent only when both the date check and the accepted-offer flag are
		// true.
		if (Utils.validateDate()) {
			if (mPreferencesManager.isOfferAcceptedStatus()) {
				tracker.sendView("Start: 15% Discount");
			}
		}

		// On API 9 and above, permitAll lifts every StrictMode check on this thread, including
		// network and disk access on the UI thread.
		if (android.os.Build.VERSION.SDK_INT > 8) {
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
					.permitAll().build();
			StrictMode.setThreadPolicy(policy);
		}
		// Initialize the ProgressBar component
		progressBarMain = (ProgressBar) findViewById(R.id.progressBar);
		// getInt defaults to 0, so only an explicit tabIDHome of -1 shows the progress bar and
		// starts onSearchClicked.
		Intent intent = getIntent();
		if(null != intent && null != intent.getExtras()){
			if(intent.getExtras().getInt("tabIDHome", 0) == -1){			
				showLoadingScreen();			
				onSearchClicked();
			}
		}
		
		selectAgeRangeSpinnerView
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// A Spinner also reports its initial selection once laid out, so selectedAge ends
				// up equal to the shown label even if the user never touches it.
				selectedAge = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {

			}
		});

		selectGenderSpinnerView
		.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Stores the label text, not a code; the label-to-code mapping happens only in the
				// save branch of onClick.
				selectedGender = parent.getItemAtPosition(position).toString();
			}

			@Override
			public void onNothingSelected(AdapterView<?> adapter) {

			}
		});

		findViewById(R.id.editProfile_save_profile).setOnClickListener(this);

		// for password reset
		findViewById(R.id.edit_profile_reset_pwd).setOnClickListener(this);
		// Hidden rather than removed when the login type equals "login_type_fb"; INVISIBLE keeps
		// the button's layout space.
		if (mPreferencesManager.getLoginType().equalsIgnoreCase("login_type_fb")) {
			findViewById(R.id.edit_profile_reset_pwd).setVisibility(View.INVISIBLE);
		}
			
	}


	/**
	 * Shows a two-item dialog. Index 0 starts a gallery chooser with request code 10, and index 1
	 * starts the camera with request code 11. onActivityResult turns either result into
	 * mProfileImageBitmap.
	 */
	public void choosePicture() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this); 
	    builder.setTitle("Choose Image Source");
	    
	    
	    CharSequence[] items = {"Gallery","Camera"};
	    builder.setItems(items, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case 0:{
					logger.d("----------Choose Gallary-------");
					Intent intent = new Intent();
	                // Show only images, no videos or anything else
	                intent.setType("image/*");
	                intent.setAction(Intent.ACTION_GET_CONTENT);
	                // Always show the chooser (if there are multiple options available)
	                Intent chooser = Intent.createChooser(intent, "Choose a Picture");
	                // Request code 10 must match case 10 in onActivityResult.
	                startActivityForResult(chooser, 10);
					break;
				}
				
				case 1:{
					logger.d("----------Choose Camera-------");
					// No EXTRA_OUTPUT is given, so the camera returns only a small bitmap under
					// the "data" extra, which case 11 reads.
					Intent getCameraImage = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
					startActivityForResult(getCameraImage, 11);
					break;
				}

				default:
					break;
				}
				
			}
		});
	    builder.show();			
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
		TrojanProfileEditActivity.this.finish();
	}
	/**
	 * Drops view and helper references, hides any overlay progress dialog, unbinds the root view's
	 * drawables and requests a GC. Any Throwable thrown along the way is only logged.
	 */
	@Override
	protected void onDestroy() {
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
		}
		catch(Throwable eH){logger.d(eH);}
	}

	@Override
	public void onDrawerClicked(int id)
	{
		// The id argument is ignored; the base class always receives ProfileLinearLayoutMain.
		super.onDrawerClicked(R.id.ProfileLinearLayoutMain);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Hides the overlay dialog so it is not left showing while the screen is paused.
		AppUtils.hideProgressDialog(ctx);
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent intent)
    {
		super.onActivityResult(requestCode, resultCode, intent);
           // 10 is the gallery result and 11 the camera result, as requested in choosePicture;
           // other codes fall through with no action.
           switch(requestCode)
           {
               case 10:
                  if (resultCode == Activity.RESULT_OK)
                    {
                        try {
                            // Opens the picked URI through the content resolver, decodes it and
                            // scales it with 240. On any exception the trace is printed and
                            // mProfileImageBitmap keeps its previous value.
                            final Uri mImageCaptureUri = intent.getData();
                                logger.d("----------Choosed GAllary-------");
                                final InputStream imageStream = getContentResolver()
                                        .openInputStream(mImageCaptureUri);
                                final Bitmap selectedImage = BitmapFactory
                                        .decodeStream(imageStream);

                                mProfileImageBitmap = CardonGameUtils.getScaledBitmap(selectedImage, ctx, 240);
                                // Show the picture
                                pictureDisplay(mProfileImageBitmap);

                        } catch (final Exception e) {
                            e.printStackTrace();
                        }
                    }
                   break;
               case 11:
            	   if(resultCode ==Activity.RESULT_OK){
            		   // The camera thumbnail is taken from the "data" extra and scaled the same
            		   // way as the gallery image.
            		   Bitmap bitmapImage = (Bitmap) intent.getExtras().get("data");
                       logger.d("----------captured picture-------"+bitmapImage);
                       mProfileImageBitmap = CardonGameUtils.getScaledBitmap(bitmapImage, ctx, 240);
                    // Show the picture
             		  pictureDisplay(mProfileImageBitmap);
            	   }
       }
    }
	
	/**
	 * Only previews the bitmap; the upload happens later, after the profile save succeeds.
	 */
	private void pictureDisplay(Bitmap bitmapPicture){
		ImageView createProfilePicImg = (ImageView)findViewById(R.id.create_profile_pics_image);
		 	createProfilePicImg.setImageBitmap(bitmapPicture);	 	
	}
	private void fillingDefaultProfileImage(String imageUrl){
		
	}
	/**
	 * On each text change, clears the field's error, sets its colour to white_background and
	 * removes the parent view's background, undoing the marks left by a failed validation. It also
	 * routes the field's focus changes to onFocusChange.
	 */
	private void onTextWatcher(EditText v) {
		v.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				v.setError(null);
				v.setTextColor(getResources().getColor(R.color.white_background));
				((View) v.getParent()).setBackgroundResource(0);
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		v.setOnFocusChangeListener(this);
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

		// Each name field is validated only when it loses focus, and messages go to the shared
		// editProfile_errormsg_textview.
		switch (v.getId()) {

		case R.id.editProfileFirstNameEditView: {

			if (!hasFocus) {
				Utils.nameValidation(ctx, (EditText) v,
						(TextView) findViewById(R.id.editProfile_errormsg_textview),
						getResources().getString(
								R.string.firstNameValidation));
			}

			break;
		}

		case R.id.editProfileLastNameEditView: {

			if (!hasFocus) {
				Utils.nameValidation(ctx, (EditText) v,
						(TextView) findViewById(R.id.editProfile_errormsg_textview),
						getResources().getString(
								R.string.lastNameValidation));
			}

			break;
		}

		// Only the display name is checked against customCardValidationList on blur. The save path
		// checks it against the same list.
		case R.id.editProfileDisplayNameEditView: {

			if (!hasFocus) {
				Utils.displayNameValidation(ctx, (EditText) v,
						(TextView) findViewById(R.id.editProfile_errormsg_textview),
						getResources().getString(
								R.string.displayNameValidation), customCardValidationList);
			}
			break;
		}
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.edit_profile_reset_pwd:
			mPreferencesManager.setResetEmailValue("");
			mPreferencesManager.setResetPasswordValue("");
			Utils.crossFadeAnimation(mActivity, TrojanResetPwdActivity.class, null, true);
			
			break;
			
			
		case R.id.editProfile_save_profile:

			logger.d("--------EDITPROFILESAVEPROFILE ONCLICK LISTENER----------------"
							+ selectedAge + "--->>>" + selectedGender);
			// Both cache folders are cleared before validation, so they are emptied even when the
			// save stops at a failed check.
			CardonGameUtils.clearCacheDirFiles(this.mContext, "non_game_entry_folder");
			CardonGameUtils.clearCacheDirFiles(this.mContext, "profile_folder");
			// All three validators run before any result is checked, so each can mark its own
			// field. Focus then goes to the first failure in the order first, last, display name.
			boolean b3 = Utils.displayNameValidation(ctx,
					(EditText) findViewById(R.id.editProfileDisplayNameEditView),
					(TextView) findViewById(R.id.editProfile_errormsg_textview),
					getResources().getString(R.string.displayNameValidation), customCardValidationList);
			
			boolean b2 = Utils.nameValidation(ctx,
					(EditText) findViewById(R.id.editProfileLastNameEditView),
					(TextView) findViewById(R.id.editProfile_errormsg_textview),
					getResources().getString(R.string.lastNameValidation));
			
			boolean b1 = Utils.nameValidation(ctx,
					(EditText) findViewById(R.id.editProfileFirstNameEditView),
					(TextView) findViewById(R.id.editProfile_errormsg_textview),
					getResources().getString(R.string.firstNameValidation));
			
			// Example: with a valid first name and an empty last name, b1 is true and b2 false, so
			// focus moves to the last name field, a fail event is sent and no request is made.
			if(b1 == false){		
				((EditText) findViewById(R.id.editProfileFirstNameEditView)).requestFocus();				
				tracker.sendEvent("Show Me Yours", "Create Profile", "Create Profile: Fail", (long) 0);
				break;
			}else if (b2 == false) {
				((EditText) findViewById(R.id.editProfileLastNameEditView)).requestFocus();
				tracker.sendEvent("Show Me Yours", "Create Profile", "Create Profile: Fail", (long) 0);
				break;	
			}else if (b3 == false) {
				((EditText) findViewById(R.id.editProfileDisplayNameEditView)).requestFocus();
				tracker.sendEvent("Show Me Yours", "Create Profile", "Create Profile: Fail", (long) 0);
				break;	
			}else{
				((TextView) findViewById(R.id.editProfile_errormsg_textview)).setVisibility(View.GONE);
				// The overlay stays up until one of the callbacks below hides it.
				AppUtils.overlayShowProgressBar(ctx);
					String fName = ((EditText) findViewById(R.id.editProfileFirstNameEditView)).getText().toString();
					String lName = ((EditText) findViewById(R.id.editProfileLastNameEditView)).getText().toString();
					String displayName = ((EditText) findViewById(R.id.editProfileDisplayNameEditView)).getText().toString();

					try {
						JSONObject userJson = new JSONObject();
						userJson.put("first_name",fName);
						userJson.put("last_name", lName);
						userJson.put("email", ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(),"email"));
						userJson.put("docid", ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(),"_id"));
						// Strips every space, not just the ends, e.g. " Jo Ann " is sent as
						// "JoAnn".
						userJson.put("nickname",displayName.trim().replaceAll(" ", ""));
						
						String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
						String id = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
						
						// Maps the gender label to the code the server receives; any other value,
						// such as a code left from an earlier save, passes through unchanged.
						if (selectedGender != null && selectedGender.equalsIgnoreCase("Select Gender"))
							selectedGender = "3";
						else if (selectedGender != null && selectedGender.equalsIgnoreCase("MALE")) 
							selectedGender = "0";
						else if (selectedGender != null && selectedGender.equalsIgnoreCase("FEMALE")) 
							selectedGender = "1";
						
						// The age placeholder is sent as an empty string; any other label is sent
						// as it is.
						if (selectedAge != null && selectedAge.equalsIgnoreCase("Select Age")) 
							selectedAge = "";
						
						userJson.put("age", selectedAge);
						userJson.put("gender", selectedGender);

						logger.d("--------####################---------------DocID--->>>"+ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(),"_id"));

						// A second mapping from code to word for the attribute map: "0" to "male",
						// "1" to "female", and anything else, "3" included, to "none".
						Map<String, String> userData = new HashMap<String, String>();
						if(selectedGender.equals("0")){
							userData.put("gender", "male");
						}else if(selectedGender.equals("1")){
							userData.put("gender", "female");
						}else{
							userData.put("gender", "none");
						}
						
						DebugUtil.debugMessage(TAG, "--------------SWRVE POINT---S IN Profile Edit Activity->"+points+"::::"+selectedAge);

						userData.put("age", selectedAge);
						userData.put("points_balance", points);
						userData.put("registered", "1");
						userData.put("UniqueID", id);

						// The attribute update is sent before the profile PUT and does not depend
						// on whether the PUT succeeds.
						getSwrveInstance(swrveActivity).userUpdate(userData);
						// A fresh callback is created so the PUT response goes to the profile
						// handler and not to a previous image-upload callback.
						callbackItem.userDataCallBack = getUserDataCallBack();
						httpConnectionManager.putProfileRequest(callbackItem.userDataCallBack, userJson);
					} catch (Exception e) {
						e.printStackTrace();
					}
			}
			break;
			default:
				break;
			}
	}

	/**
	 * Builds the handler for the profile PUT. On success it bumps a stored counter, saves the
	 * returned profile and then either uploads the chosen picture or finishes by navigating to the
	 * game. On error it shows the server message in red.
	 */
	@Override
	public  CallbackUtils.UserDataCallBack getUserDataCallBack() {
		return new CallbackUtils.UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				logger.d("jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject  "
						+ jsonObject.toString());

				// Raises the stored append counter by one after each successful save.
				mPreferencesManager.setIonAppendParamValue(mPreferencesManager.getIonAppendParamValue() +1);
				String id = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
				// The returned JSON replaces the stored profile only if the stored profile already
				// has a non-empty _id.
				if(null != id && id.length() > 0)
					mPreferencesManager.setLoginProfileString(jsonObject.toString());
			

				// With a picked picture, navigation waits for getProfileImageCallBack, which
				// handles the upload result.
				if(mProfileImageBitmap != null){
					callbackItem.userDataCallBack = getProfileImageCallBack();
					httpConnectionManager.postProfileImageRequest(callbackItem.userDataCallBack, mProfileImageBitmap);
				}else{
					// If no cached profile image exists for this _id, fillBlurImage is started and
					// navigation is delayed by 3000 ms. If the file already exists, the method
					// navigates at once.
					if(!CardonGameUtils.getCacheFile(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), ctx, "profile_folder").exists()){
						CardonGameUtils.fillBlurImage(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id") , null, "profile_folder");
					
					runOnUiThread(new Runnable() {
						
	
	
						@Override
						public void run() {
									 // The Handler is created inside runOnUiThread, so it binds to
									 // the main looper and the delayed navigation runs on the UI
									 // thread.
									 Handler handler = new Handler();
									 handler.postDelayed(new Runnable() {
										
										@Override
										public void run() {
											AppUtils.hideProgressDialog(ctx);
											AppUtils.navigateToGame(mActivity, mPreferencesManager);							
										}
									}, 3000);
							}
					});
					}else{
					AppUtils.hideProgressDialog(ctx);
					AppUtils.navigateToGame(mActivity, mPreferencesManager);
				}
				}
				
				
			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {
				// Hides the overlay first, then shows the server's error message in the shared
				// error view in red.
				AppUtils.hideProgressDialog(ctx);
				((TextView) findViewById(R.id.editProfile_errormsg_textview)).setText(AppUtils.getErrorMessage(jsonObject));
				findViewById(R.id.editProfile_errormsg_textview).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.editProfile_errormsg_textview)).setTextColor(getResources().getColor(R.color.red_color));
			}
		};

	}
	
	/**
	 * Builds the handler for the profile image upload. On success it always stores the returned
	 * profile and marks the user as logged in, then uses the same cache check and 3000 ms delay as
	 * the profile callback before navigating.
	 */
	public  CallbackUtils.UserDataCallBack getProfileImageCallBack() {
		return new CallbackUtils.UserDataCallBack() {

			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject  "
						+ jsonObject.toString());
				
				mPreferencesManager.setLoginProfileString(jsonObject.toString());
				mPreferencesManager.setLoggedIn(true);
				if(!CardonGameUtils.getCacheFile(ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"), ctx, "profile_folder").exists()){
					CardonGameUtils.fillBlurImage(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id") , null, "profile_folder");				
					runOnUiThread(new Runnable() {
						

						@Override
						public void run() {
								 Handler handler = new Handler();
								 handler.postDelayed(new Runnable() {
									
									@Override
									public void run() {
										AppUtils.hideProgressDialog(ctx);
										AppUtils.navigateToGame(mActivity, mPreferencesManager);							
									}
								}, 3000);
						}
					});
				}else{
					AppUtils.hideProgressDialog(ctx);
					AppUtils.navigateToGame(mActivity, mPreferencesManager);
				}
				}

			@Override
			public void setErrorJson(JSONObject jsonObject) {
				CardonDebugUtil.debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObjecterrorrrrrrrrrrrrrr  "
						+ jsonObject.toString());
				// Error text from the upload is written to registerTitleTwoTextView, not to the
				// edit screen's error view.
				AppUtils.hideProgressDialog(ctx);
				((TextView) findViewById(R.id.registerTitleTwoTextView)).setText(AppUtils.getErrorMessage(jsonObject));
				((TextView) findViewById(R.id.registerTitleTwoTextView)).setTextColor(getResources().getColor(R.color.red_color));
			}
		};

	}
	
	/**
	 * A callback with a single boolean-returning method; mBackPressedListener is declared with
	 * this type.
	 */
	public interface OnBackPressedListener {
		public boolean onBackPressed();
	}
}

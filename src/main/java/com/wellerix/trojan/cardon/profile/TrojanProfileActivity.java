/*
 * Builds the player profile screen: a sweepstakes list whose header shows points, rounds, name,
 * friend notifications and a friends strip, and whose footer links to the sweepstakes rules.
 * onCreate fills the header from the cached login profile string, then starts profile,
 * notification and friends requests whose callbacks refill the views when replies arrive. Each
 * callback is stored in callbackItem and also passed to the httpConnectionManager request it
 * belongs to. The cached profile string in mPreferencesManager is shared state: every profile
 * callback overwrites it, and sweepstakes adapter rebuilds and enable checks read it back.
 * Entering a sweepstakes posts an entry, marks joined rows as participated, then re-fetches the
 * profile and restores the list position.
 */
package com.wellerix.trojan.cardon.profile;

import static com.wellerix.trojan.cardon.utils.CardonDebugUtil.debugMessage;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.support.v4.app.FragmentManager;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.customcards.TrojanCustomCardActivity;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.dto.NotificationBean;
import com.wellerix.trojan.cardon.dto.SweepTakesBean;
import com.wellerix.trojan.cardon.game.GameBaseActivity;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.FBProfileConnectCallback;
import com.wellerix.trojan.cardon.utils.HorizontalListView;
import com.wellerix.trojan.cardon.utils.HorizontalListView.OnScrollListener;
import com.wellerix.trojan.cardon.utils.ProfileYourFriendsAdapter;
import com.wellerix.trojan.cardon.utils.ShareUtil;
import com.wellerix.trojan.common.TrojanDashBoardActivity;
import com.wellerix.trojan.common.httpconnect.utils.APIConstants;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.GiftCardPointsCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.NotificationDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.SweepStakesDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.SweepTakesCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.UserDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils.YourFriendsDataCallBack;
import com.wellerix.trojan.common.httpconnect.utils.Constants;
import com.wellerix.trojan.common.httpconnect.utils.DebugUtil;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.LoadMoreListView;
import com.wellerix.trojan.common.utils.LoadMoreListView.OnLoadMoreListener;
import com.wellerix.trojan.common.utils.MyLogger;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.wellerix.trojan.common.utils.Utils;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Tracker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the header and footer links and for enabled sweepstakes
 * buttons, and as the scroll listener for the friends strip.
 */
public class TrojanProfileActivity extends GameBaseActivity implements OnClickListener, OnScrollListener {
	/**
	 * TAG is static, so it is already set when this instance field is initialized.
	 */
	MyLogger logger = new MyLogger(TAG);
	private static final String TAG = TrojanProfileActivity.class.getSimpleName();
	private Context ctx;
	private HorizontalListView yourFriendsHorizontalListView;
	private List<FriendsBean> yourFriendsBeanList;
	private static final int NEWS_START_INDEX = 0;
	private static final int NEWS_END_INDEX = 4;
	/**
	 * Threshold for the friends right arrow at startup, compared with the friend count minus one:
	 * 9 friends gives 7 < 8 and the arrow shows, while 8 friends gives 7 < 7 and it is hidden.
	 */
	private int friendsEndCount = 7;
	/**
	 * Backing list of the notification adapter. fillingNotificationsItems clears and refills this
	 * same instance, so the adapter that holds it sees the change after notifyDataSetChanged.
	 */
	private List<NotificationBean> notificationBeans;
	/**
	 * Last notification reply. fillingNotificationsItems and the load-more check both parse the
	 * full list from it again.
	 */
	private JSONObject notificationJsonObject;
	/**
	 * Stays null until the first notification reply that yields at least one entry.
	 */
	private ProfileNotificationAdapter profileNotificationAdapter;
	ListView friendNotificationList;
	private ListView sweepTakesListView;
	private ProgressBar progressBarMain;
	private Tracker tracker;
	/**
	 * The inflated profile_include view added as the sweepstakes list header. Most profile widgets
	 * are looked up through it rather than through the activity.
	 */
	ViewGroup header;
	String GA_Page_Name;
	Activity mActivity;

	public TopCommonNavFragment topNavigationFragment;
	private Drawable topNavigationBackgroundDrawable;
	public Button drawer_icon;
	ApplicationInitializer applicationInitializer;
	public DefaultHttpClient httpClient = new DefaultHttpClient();
	public interface OnBackPressedListener {
		boolean onBackPressed();
	}
	protected OnBackPressedListener mBackPressedListener;
	protected ListView mList;

	@SuppressLint({ "InlinedApi", "NewApi" })
	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ctx = this;
		mActivity = this;
		// The application object is cast here because logout passes it to
		// AppUtils.onUserLoggedOut.
		applicationInitializer = (ApplicationInitializer) getApplicationContext();
		// The EasyTracker context is set first so that getTracker on the next line has a context
		// to work with.
		EasyTracker.getInstance().setContext(getApplicationContext());
		tracker = EasyTracker.getTracker();
		setContentView(R.layout.profile);
		sweepTakesListView = (ListView) findViewById(R.id.sweepTakesListView);
		LayoutInflater inflater = getLayoutInflater();
		 // Inflating with the list as parent but not attached gives the header and footer the
		 // list's layout params. They are attached only through addHeaderView and addFooterView.
		 header = (ViewGroup) inflater.inflate(R.layout.profile_include, sweepTakesListView, false);
		ViewGroup footer = (ViewGroup) inflater.inflate(R.layout.profile_footer, sweepTakesListView, false);
		// Header and footer are added before any setAdapter call. They are not selectable. Because
		// of them, getAdapter returns a HeaderViewListAdapter, which the enable and disable
		// helpers unwrap.
		sweepTakesListView.addHeaderView(header, null, false);
		sweepTakesListView.addFooterView(footer, null, false);
		yourFriendsBeanList = new ArrayList<FriendsBean>();
		FragmentManager frgmtMgr = getSupportFragmentManager();
		topNavigationFragment = (TopCommonNavFragment) frgmtMgr.findFragmentById(R.id.topNavigationToolBar);

		// The top nav store icon is reused as a back arrow. Its tag records the drawable id.
		ImageView im = (ImageView) topNavigationFragment.getView().findViewById(R.id.store_icon_button);
		im.setImageResource(R.drawable.back_arrow);
		im.setTag(R.drawable.back);
		LinearLayout game_faq_users = (LinearLayout) topNavigationFragment.getView().findViewById(R.id.game_faq_users);
		// This local ImageView shadows the public Button field drawer_icon. Only the top nav icon
		// found here is hidden.
		ImageView drawer_icon = (ImageView) topNavigationFragment.getView().findViewById(R.id.drawer_icon);
		game_faq_users.setVisibility(View.VISIBLE);
		drawer_icon.setVisibility(View.GONE);
		FrameLayout topNavigationFragmentMainlayout = (FrameLayout) topNavigationFragment.getView().findViewById(R.id.topNavigationFragmentMainlayout);
		topNavigationFragmentMainlayout.setBackgroundColor(getResources().getColor(R.color.transparent_color));
		TextView sweepsTakesRules = (TextView) footer.findViewById(R.id.sweepsTakesRules);
		SpannableString spanString = new SpannableString(sweepsTakesRules.getText());
		// The span runs from 0 to the text length, so the whole rules label is underlined.
		spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
		sweepsTakesRules.setText(spanString);
		sweepsTakesRules.setOnClickListener(this);

		friendNotificationList = (ListView) header.findViewById(R.id.friendNotificationList);
		// Tapping a notification branches on its status. Status 0 opens the accept dialog. Status
		// 1 or 2, the values that dialog sends for accept and decline, sends status 3 and drops
		// the row at once without waiting for the reply. Any other status does nothing.
		friendNotificationList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long idItem) {
				// The position indexes notificationBeans directly, the same list the adapter
				// shows.
				NotificationBean notificationBean = notificationBeans.get(position);
				
				try {
					if (notificationBean.status == 0) {
						String userName = notificationBean.userName;
						JSONObject jsonObject = new JSONObject();
						jsonObject.put("docid", notificationBean._id);
						jsonObject.put("host_user_id", notificationBean.hostUserId);
						jsonObject.put("guest_user_id", notificationBean.guestUserId);
						displayNotificationAcceptDialog(jsonObject, position, userName);

					} else if (notificationBean.status == 1 || notificationBean.status == 2) {

						JSONObject jsonObject = new JSONObject();
						jsonObject.put("docid", notificationBean._id);
						jsonObject.put("host_user_id", notificationBean.hostUserId);
						jsonObject.put("guest_user_id", notificationBean.guestUserId);
						jsonObject.put("status", 3);
						// The callback is kept in callbackItem before it is handed to the request.
						callbackItem.notificationDataCallBack = deleteNotificationDataCallBack();
						httpConnectionManager.putAcceptProfileRequest(callbackItem.notificationDataCallBack, jsonObject);
						// The row is removed from the adapter's own list right away, so the UI
						// updates before the server answers.
						profileNotificationAdapter.returnNotificationList().remove(position);
						profileNotificationAdapter.notifyDataSetChanged();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		notificationBeans = new ArrayList<NotificationBean>();
		((LoadMoreListView) friendNotificationList).setOnLoadMoreListener(new OnLoadMoreListener() {
			public void onLoadMore() {
				debugMessage("", "----------------ON LOAD MORE LIST VIEWWWWWWWW-->>>>>>" + profileNotificationAdapter.getCount());
				if (profileNotificationAdapter != null && profileNotificationAdapter.getCount() < CardonGameUtils.friendNotificationsList(ctx, notificationJsonObject).size()) {
					// Do the background task
					new LoadDataTask().execute();
				} else {
					((LoadMoreListView) friendNotificationList).onLoadMoreComplete();
				}

			}
		});
		// With more than 3 notifications, the outer sweepstakes list is stopped from taking the
		// gesture, so the nested list can scroll. Returning false leaves the event for the nested
		// list to handle.
		friendNotificationList.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (notificationBeans != null && notificationBeans.size() > 3) {
					// Disallow the touch request for parent scroll on touch of
					// child view
					sweepTakesListView.requestDisallowInterceptTouchEvent(true);
				}
				return false;
			}
		});
		// The header is first filled from the cached profile string. The "rounds" value goes into
		// the cups view. Fresh values arrive later through the profile callbacks.
		String displayName = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname");
		ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "email");
		String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
		String cups = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "rounds");
		debugMessage("", "--------------------------->> pointspointspointspoints" + points);
		debugMessage("", "--------------------------->> mPreferencesManager.getLoginType()" + mPreferencesManager.getLoginType());
		debugMessage("", "--------------------------->> mPreferencesManager.getLoginType()login_type_normal");
		// This first profile request uses getProfileDataCallBack, which sets the Facebook connect
		// and disconnect buttons from the reply.
		callbackItem.userDataCallBack = getProfileDataCallBack();
		httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
		((TextView) header.findViewById(R.id.profile_top_score_textview)).setText(points);
		((TextView) header.findViewById(R.id.profile_cups_textview)).setText(cups);
		((TextView) header.findViewById(R.id.profile_username_textview)).setText(displayName);
		// The callbacks in callbackItem are then replaced. Each request below receives its
		// callback as an argument, so every request keeps the one it was started with.
		callbackItem.notificationDataCallBack = getNotificatoinCallBack();
		callbackItem.yourFriendsDataCallBack = getYourFriendsDataCallBack();
		callbackItem.userDataCallBack = getProfileCallBack();
		httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
		httpConnectionManager.getFriendNotificationRequest(callbackItem.notificationDataCallBack);
		httpConnectionManager.getYourFriendsRequest(callbackItem.yourFriendsDataCallBack);
		yourFriendsHorizontalListView = (HorizontalListView) header.findViewById(R.id.yourFriendsHorizontalListView);
		// A strip of more than 4 friends lets touches through for scrolling and blocks the outer
		// list from intercepting them. With 4 or fewer, returning true consumes the touch so the
		// strip does not react.
		yourFriendsHorizontalListView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (yourFriendsBeanList != null && yourFriendsBeanList.size() > 4) {
					// Disallow the touch request for parent scroll on touch of
					// child view
					sweepTakesListView.requestDisallowInterceptTouchEvent(true);
					return false;
				}
				return true;
			}
		});
		boolean isSweepTakesPush = false;

		System.out.println("----DEEPLINK SWEEPSTAKES TYPE-------------" + getIntent().getExtras());

		// A launch bundle with a deepLinkType extra takes one of two paths. "tjgp" posts the
		// amount extra as gift rewards. Any other non-null type is parsed as a sweepstakes id and
		// entered with list position 0.
		if (getIntent().getExtras() != null && !getIntent().getExtras().isEmpty()) {
			System.out.println("----DEEPLINK SWEEPSTAKES TYPE-11------------" + getIntent().getExtras().getString("deepLinkType"));
			String deeplinkUrlStr = getIntent().getExtras().getString("deepLinkType");

			if (deeplinkUrlStr != null) {
			if(deeplinkUrlStr.equalsIgnoreCase("tjgp")){
				// Amount of gift points comes with the bundle
				System.out.println("----DEEPLINK SWEEPSTAKES TYPE-22------------" + getIntent().getExtras().getString("amount"));
				try {
					JSONObject giftCardJson = new JSONObject();
					giftCardJson.put("giftrewards", getIntent().getExtras().getString("amount"));
					String currencyGiven = "points";
					// The same amount string is parsed as a double to report the gift as points to
					// Swrve. On success, postUserGiftPointsDataCallBack re-fetches the profile.
					double givenQuantity = Double.parseDouble(getIntent().getExtras().getString("amount"));
					// Swrve Current Currency
					getSwrveInstance(swrveActivity).currencyGiven(currencyGiven, givenQuantity);
					callbackItem.userDataCallBack = postUserGiftPointsDataCallBack();
					httpConnectionManager.postGiftRewardsRequest(callbackItem.userDataCallBack, giftCardJson);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}else{
				System.out.println("----DEEPLINK SWEEPSTAKES TYPE-22------------" + getIntent().getExtras().getString("type"));
				
				// Example: a type extra of "12" calls enterSweepStakes(12, 0). Position 0 later
				// pins the list to the bottom once the profile is reloaded.
				enterSweepStakes(Integer.parseInt(getIntent().getExtras().getString("type")), 0);
				// Setting this flag skips the adapter set-up below. In that case the sweepstakes
				// rows first appear when a profile callback rebuilds the adapter.
				isSweepTakesPush = true;
			}
			}
		}

		if (!isSweepTakesPush) {
			List<SweepTakesBean> listSweepTakesBeans = AppUtils.getSweepTakesList(mPreferencesManager);
			// Rows come from the sweepstakes list stored in preferences. sweepTakesCallBack routes
			// each row's enter, enable and disable actions back to this activity.
			ProfileSweepTakesAdapter profileSweepTakesAdapter = new ProfileSweepTakesAdapter(this, R.layout.sweeptakes_row, listSweepTakesBeans, sweepTakesCallBack());

			sweepTakesListView.setAdapter(profileSweepTakesAdapter);
		}

		header.findViewById(R.id.profile_edit_profile_textview).setOnClickListener(this);
		header.findViewById(R.id.profile_logout_textview).setOnClickListener(this);
		header.findViewById(R.id.profile_yourfriends_rightarrow).setOnClickListener(this);
		header.findViewById(R.id.proifle_create_fill_cards).setOnClickListener(this);
		header.findViewById(R.id.profile_share).setOnClickListener(this);
		debugMessage("", "--------yourFriendsHorizontalListView.getLastVisiblePosition()>>>>----->>" + yourFriendsHorizontalListView.getFirstVisiblePosition() + "-->>>>"
				+ yourFriendsHorizontalListView.getLastVisiblePosition() + "--->>" + (CardonGameUtils.yourFriendsList(ctx).size() - 1));
		
		// The starting arrow visibility comes from the friends count stored locally. After that,
		// onScroll keeps the arrow in step with the strip.
		if (friendsEndCount < CardonGameUtils.yourFriendsList(ctx).size() - 1) {
			header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.VISIBLE);
		} else {
			header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.GONE);

		}
		yourFriendsHorizontalListView.setOnScrollListener(this);
		try {
			debugMessage("", "--------------------------->> mPreferencesManager.getLoginProfileString()() " + mPreferencesManager.getLoginProfileString());
			String profileImage = CardonGameUtils
					.getImageUrl(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"));
			debugMessage("", "--------------------------->> mPreferencesManager.getLoginProfileString()() " + profileImage);
			// The header image is filled from the profile folder cache using the user _id. Any
			// failure is caught and printed, and the view keeps its layout image.
			CardonGameUtils.fillBlurImage(ctx, ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id"),
					(ImageView) header.findViewById(R.id.profile_imageview), "profile_folder");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A logged-out user gets no name line in the header.
		if (!mPreferencesManager.isLoggedIn()) {
			header.findViewById(R.id.profile_username_textview).setVisibility(View.GONE);
		}
		debugMessage("", "--------------------------->> validateDate() " + Utils.validateDate());
		// The discount screen view is sent to analytics only when Utils.validateDate passes and
		// the offer was accepted.
		if(Utils.validateDate() && mPreferencesManager.isOfferAcceptedStatus()){
			tracker.sendView("Start: 15% Discount");
		}
		
		// StrictMode exists from API 9, hence the version check. permitAll lets network and disk
		// work run on the main thread.
		if(android.os.Build.VERSION.SDK_INT > 8){
			StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
			StrictMode.setThreadPolicy(policy);
			}
		progressBarMain  =(ProgressBar) findViewById(R.id.progressBar);
		
		Intent callIntent = getIntent();
		if (callIntent != null && callIntent.getExtras() != null) {
			// A tabIDHome extra of -1 shows the progress bar and calls the inherited
			// onSearchClicked. The default of 0 skips this.
			if(callIntent.getExtras().getInt("tabIDHome",0) == -1){
				showLoadingScreen();
				onSearchClicked();
			}
		}
		header.findViewById(R.id.proifle_yourFriends).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				Utils.crossFadeAnimation(mActivity, TrojanYourFriendsActivity.class, null, false);
			}
		});
		
	}
	/**
	 * Stores the fresh profile, then sets the Facebook buttons from fb_user. "1" hides both
	 * buttons, "0" shows connect, and any other number shows disconnect. The click listeners are
	 * attached only when fb_user is not "1". A value that is not a number throws, is caught, and
	 * leaves the buttons unchanged.
	 */
	@Override
	public UserDataCallBack getProfileDataCallBack() {
		return new UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] responseHeader) {
				try {
					
					mPreferencesManager.setLoginProfileString(jsonObject.toString());
					
					String fb_user = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "fb_user");
					final String user_id = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
					debugMessage("", "--------------------------->>Integer.valueOf(fb_user)::" + Integer.valueOf(fb_user));
					debugMessage("", "--------------------------->>Integer.valueOf(fb_user)::" + user_id);
					
					
					 if(Integer.valueOf(fb_user)==Integer.valueOf("1")){
						header.findViewById(R.id.connect_to_facebook).setVisibility(View.GONE);
				        header.findViewById(R.id.disconnect_to_facebook).setVisibility(View.GONE);
					}else {
			        	
			        	 if(Integer.valueOf(fb_user)==Integer.valueOf("0")){
					      header.findViewById(R.id.connect_to_facebook).setVisibility(View.VISIBLE);
					        header.findViewById(R.id.disconnect_to_facebook).setVisibility(View.GONE);
				          }else {
				      		header.findViewById(R.id.disconnect_to_facebook).setVisibility(View.VISIBLE);
							header.findViewById(R.id.connect_to_facebook).setVisibility(View.GONE);
				          }
							
							header.findViewById(R.id.disconnect_to_facebook).setOnClickListener(new OnClickListener() {
								// Each listener keeps one JSONObject for its lifetime, so repeated
								// taps overwrite the same keys.
								JSONObject jsonObject = new JSONObject();

								@Override
								public void onClick(View view) {
									try {
										debugMessage("", "--------------------------->>Disconnect:::" + mPreferencesManager.getFBID());
										debugMessage("", "--------------------------->>user_id:::" + user_id);
										// The disconnect payload sends fb_user "0" and connect
										// type 0. getFBUserConnectCallBack(1) shows the connect
										// button again on success.
										jsonObject.put("fb_user", "0");
										jsonObject.put("fb_id", mPreferencesManager.getFBID());
										jsonObject.put("fb_connect_type", 0);
										jsonObject.put("user_id", user_id);

										((TextView) header.findViewById(R.id.connect_to_facebook)).setText(getResources().getString(R.string.connect_to_facebook));

										// The local Facebook state is cleared before the server
										// replies, and it is not restored if the request fails.
										AppUtils.disconnectFacebook(mPreferencesManager);
										callbackItem.userDataCallBack = getFBUserConnectCallBack(1);
										httpConnectionManager.facebookConnect(callbackItem.userDataCallBack, jsonObject);
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
							header.findViewById(R.id.connect_to_facebook).setOnClickListener(new OnClickListener() {
								JSONObject jsonObject = new JSONObject();

								@Override
								public void onClick(View view) {
									try {
										debugMessage("", "--------------------------->>Connect::" + mPreferencesManager.getFBID());
										debugMessage("", "--------------------------->>user_id:::" + user_id);
										 // The inherited onClickRequest runs the Facebook sign-in
										 // flow. getFBCallBack builds and sends the connect
										 // request when that flow reports back.
										 onClickRequest(true,false,getFBCallBack(jsonObject));
									} catch (Exception e) {
										e.printStackTrace();
									}
								}
							});
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void setErrorJson(JSONObject jsonObject) {}
		};
	}

	/**
	 * Toggles the Facebook buttons on success. 0, used after connecting, shows disconnect. Any
	 * other value, 1 after disconnecting, shows connect.
	 */
	protected UserDataCallBack getFBUserConnectCallBack(final int textDisplyValue) {
		return new UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] responseHeader) {
				debugMessage("", "--------------------------->> FB Set user Date-----" + jsonObject);
				if(textDisplyValue==0){
				header.findViewById(R.id.disconnect_to_facebook).setVisibility(View.VISIBLE);
				header.findViewById(R.id.connect_to_facebook).setVisibility(View.GONE);
				}else{
				header.findViewById(R.id.connect_to_facebook).setVisibility(View.VISIBLE);
		        header.findViewById(R.id.disconnect_to_facebook).setVisibility(View.GONE);
				}
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
				debugMessage("", "-------------------------->> FB Set Error-----" + jsonObject);
				try {
					// The error text is read from data.errmsg. If either key is missing, the
					// exception is caught and no toast appears.
					String errorMsg = jsonObject.getJSONObject("data").getString("errmsg");
					Toast.makeText(mActivity, errorMsg, Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	@Override
	public void onScrollStateChanged(AdapterView<?> view, int scrollState) {
	}
	/**
	 * The right arrow shows while the strip's last visible position is above 0 and differs from
	 * totalItemCount. Example: last visible 5 with 10 items shows it, and last visible 0 hides it.
	 */
	@Override
	public void onScroll(AdapterView<?> view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		debugMessage("", "--------yourFriendsHorizontalListView.getLastVisiblePosition()>>>>----->>" + visibleItemCount + "---" + firstVisibleItem);
		if (yourFriendsHorizontalListView.getLastVisiblePosition() > 0) {
			if(yourFriendsHorizontalListView.getLastVisiblePosition()!=totalItemCount){
			header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.VISIBLE);
			}else header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.GONE);
		} else {
			header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.GONE);

		}
	}
	@SuppressWarnings("deprecation")
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.sweepsTakesRules:
			String webUrl = "file:///android_asset/faq/sweeptakes.html";
			new TermsAndPrivacyDialog().termsAndPrivacyDialog(ctx, webUrl);
			break;
		case R.id.profile_edit_profile_textview:
			Utils.crossFadeAnimation(mActivity, TrojanProfileEditActivity.class, null, false);
			break;
		// Logout clears the cached images, kicks the game socket and resets the running round
		// count. The client socket kick sits in its own try, so a failure in the first block still
		// lets it run. Then the user is logged out and the dashboard opens.
		case R.id.profile_logout_textview:
			try {
				CardonGameUtils.clearCacheDirFiles(ctx, "non_game_entry_folder");
				CardonGameUtils.clearCacheDirFiles(ctx, "profile_folder");
				
				OnGameSocketInstanceKick();
				mPreferencesManager.setRunningRoundCount(0);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				OnClientSocketInstanceKick();
			} catch (Exception e) {
				e.printStackTrace();
			}
			AppUtils.onUserLoggedOut(mPreferencesManager, applicationInitializer);
			Utils.crossFadeAnimation(mActivity, TrojanDashBoardActivity.class, null, true);
			break;
		case R.id.profile_share:
			new ShareUtil().shareIt(mActivity, mContext);
			break;
		case R.id.proifle_create_fill_cards:
			Utils.crossFadeAnimation(mActivity, TrojanCustomCardActivity.class, null, false);
			break;
		case R.id.profile_yourfriends_rightarrow:
			Utils.crossFadeAnimation(mActivity, TrojanYourFriendsActivity.class, null, false);
			break;
		default:
			break;
		}
	}
	/**
	 * Looks up the sweepstakes by its id as a string key in the stored sweepstakes JSON. The entry
	 * is posted only when CardonGameUtils.dateBetweenTwoDates accepts the parsed fromDate and
	 * toDate. A missing key or bad date throws, is caught, and nothing is posted.
	 */
	private void enterSweepStakes(int id, int mLastClickPosition) {
		try {
			JSONObject jsonSweepStakesJsonObject = new JSONObject(mPreferencesManager.getSweepStakes());
			JSONObject jsonObject = jsonSweepStakesJsonObject.getJSONObject(String.valueOf(id));
			String fromDate = jsonObject.getString("fromDate");
			String toDate = jsonObject.getString("toDate");
			String pointsRequired = jsonObject.getString("pointsRequired");
			String swrveTag = jsonObject.getString("swrveTag");
			String title = jsonObject.getString("title");
			Date fromDateConvert = APIConstants.SWEEPSTAKES_GETTING_DF.parse(fromDate);
			Date toDateConvert = APIConstants.SWEEPSTAKES_GETTING_DF.parse(toDate);
			debugMessage("", "------COMPARE BETWEEN TWO DATES---->>>>>>>>" + CardonGameUtils.dateBetweenTwoDates(fromDateConvert, toDateConvert));

			if (CardonGameUtils.dateBetweenTwoDates(fromDateConvert, toDateConvert)) {
				JSONObject jsonObjectSweepTakes = new JSONObject();
				jsonObjectSweepTakes.put("sweepstakes_id", id);
				// The Swrve event and the analytics event are both sent as soon as the request is
				// started, not when its reply arrives.
				getSwrveInstance(swrveActivity).event(swrveTag);
				// The required points and the clicked row position travel with the callback, for
				// the Swrve purchase and the scroll restore after reload.
				callbackItem.sweepStakesDataCallBack = sweepStakesDataCallBack(pointsRequired, mLastClickPosition);
				httpConnectionManager.postSweepStakes(callbackItem.sweepStakesDataCallBack, jsonObjectSweepTakes);
				tracker.sendEvent("Show Me Yours", "Sweepstakes", title + ": Successful Entry", 0L);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Whatever boolean the Facebook flow passes, this fills the shared JSONObject with the current
	 * user _id, fb_user "1", the stored Facebook id and connect type 2. It then posts it with a
	 * callback that shows the disconnect button.
	 */
	private FBProfileConnectCallback getFBCallBack(final JSONObject jsonObject) {
		return new FBProfileConnectCallback() {
			@Override
			public void isConnectFB(boolean value) {
				try {

					String user_id = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
					debugMessage("", "--------------2------------->>user_id:::" + user_id);
					jsonObject.put("user_id", user_id);
					jsonObject.put("fb_user", "1");
					jsonObject.put("fb_id", mPreferencesManager.getFBID());
					jsonObject.put("fb_connect_type", 2);
					callbackItem.userDataCallBack = getFBUserConnectCallBack(0);
					httpConnectionManager.facebookConnect(callbackItem.userDataCallBack, jsonObject);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		};
	}

	/**
	 * Rebuilds notificationBeans in place from the full parsed notification list, copying each
	 * field into a new bean. A bean that fails to copy is skipped. The list is then reversed, so
	 * the last parsed entry comes first. Load-more calls this too, so it always reloads every
	 * notification rather than appending a page.
	 */
	private void fillingNotificationsItems() {
		NotificationBean notificationBean;
		List<NotificationBean> notificationBeansList = new ArrayList<NotificationBean>();
		notificationBeansList = CardonGameUtils.friendNotificationsList(ctx, notificationJsonObject);
		// Clearing rather than replacing the list keeps the adapter's reference valid.
		notificationBeans.clear();

		debugMessage("", "---------notificationBeansListnotificationBeansListnotificationBeansList-->>>>>>>>>>>>" + notificationBeansList.size() + "-->>" + profileNotificationAdapter);
		if (notificationBeansList.size() > 0) {
			for (int index = 0; index < notificationBeansList.size(); index++) {
				try {
					notificationBean = new NotificationBean();
					notificationBean.imageId = notificationBeansList.get(index).imageId;
					notificationBean.userName = notificationBeansList.get(index).userName;
					notificationBean.notificationType = notificationBeansList.get(index).notificationType;
					notificationBean.notificationMsg = notificationBeansList.get(index).notificationMsg;
					notificationBean._id = notificationBeansList.get(index)._id;
					notificationBean.hostUserId = notificationBeansList.get(index).hostUserId;
					notificationBean.guestUserId = notificationBeansList.get(index).guestUserId;
					notificationBean.status = notificationBeansList.get(index).status;
					notificationBeans.add(notificationBean);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			Collections.reverse(notificationBeans);
			// Example: 3 notifications set the count label to LEFTBRACE + "3" + RIGHTBRACE.
			// runOnUiThread runs at once when already on the main thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((TextView) header.findViewById(R.id.notifications_count)).setText(new StringBuilder().append(Constants.LEFTBRACE).append(String.valueOf(notificationBeans.size())).append(Constants.RIGHTBRACE).toString());
				}
			});
		} else {
			// With no notifications, the label still shows 0 between the braces.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					((TextView) header.findViewById(R.id.notifications_count)).setText(new StringBuilder().append(Constants.LEFTBRACE).append(String.valueOf(0)).append(Constants.RIGHTBRACE).toString());
				}
			});

		}
	}

	/**
	 * Keeps the raw reply for later load-more checks, rebuilds the list, and makes a new adapter
	 * over the same notificationBeans instance. With an empty list the notification list is hidden
	 * and profileNotificationAdapter keeps its old value.
	 */
	private NotificationDataCallBack getNotificatoinCallBack() {
		return new NotificationDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				debugMessage("", "----------jsonObject----NotificationDataCallBack-------::::" + jsonObject.toString());
				notificationJsonObject = jsonObject;
				fillingNotificationsItems();
				if (notificationBeans.size() > 0) {
					friendNotificationList.setVisibility(View.VISIBLE);
					profileNotificationAdapter = new ProfileNotificationAdapter(ctx, R.layout.item_game_profile_notification, notificationBeans);
					friendNotificationList.setAdapter(profileNotificationAdapter);
				} else {
					friendNotificationList.setVisibility(View.GONE);
				}
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}
	/**
	 * Fills the friends strip on success. On error it shows the placeholder layout instead.
	 */
	private YourFriendsDataCallBack getYourFriendsDataCallBack() {
		return new YourFriendsDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				debugMessage("", "----------jsonObject----getYourFriendsDataCallBack-----setErrorJson---::::" + jsonObject.toString());
				fillYourFriendsList(jsonObject);
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
				yourFriendsDefaultImageDisplay();
				debugMessage("", "----------jsonObject----getYourFriendsDataCallBack-----setErrorJson---::::" + jsonObject.toString());
			}
		};
	}
	private GiftCardPointsCallBack getGiftCardPointsCallBack() {
		return new GiftCardPointsCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}

		};
	}
	/**
	 * A null or empty friends list shows the placeholder. Otherwise the placeholder is hidden and
	 * the strip gets a new adapter. Parse errors are caught and change nothing.
	 */
	private void fillYourFriendsList(JSONObject jsonObject) {
		try {
			yourFriendsBeanList = CardonGameUtils.getYourFriends(jsonObject, null);
			if (yourFriendsBeanList != null && yourFriendsBeanList.size() > 0) {
				header.findViewById(R.id.item_profile_friendimage_dummyLayout).setVisibility(View.GONE);
				yourFriendsHorizontalListView.setVisibility(View.VISIBLE);
				yourFriendsHorizontalListView.setAdapter(new ProfileYourFriendsAdapter(ctx, R.layout.item_profile_your_friendslist, yourFriendsBeanList));
			} else yourFriendsDefaultImageDisplay();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Hides the strip and the right arrow and shows the placeholder. Tapping the placeholder still
	 * opens the friends screen.
	 */
	private void yourFriendsDefaultImageDisplay() {
		yourFriendsHorizontalListView.setVisibility(View.GONE);
		header.findViewById(R.id.item_profile_friendimage_dummyLayout).setVisibility(View.VISIBLE);
		header.findViewById(R.id.profile_yourfriends_rightarrow).setVisibility(View.GONE);

		header.findViewById(R.id.item_profile_friendimage_dummyLayout).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View argo) {
				Utils.crossFadeAnimation(mActivity, TrojanYourFriendsActivity.class, null, false);
			}
		});
	}

	/**
	 * Waits one second off the main thread, unless cancelled, then rebuilds the notification list
	 * on the main thread. Both completion and cancellation tell LoadMoreListView that loading is
	 * over, so it accepts the next load-more.
	 */
	private class LoadDataTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... v) {
			if (!isCancelled()) {
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			fillingNotificationsItems();
			profileNotificationAdapter.notifyDataSetChanged();
			((LoadMoreListView) friendNotificationList).onLoadMoreComplete();
			super.onPostExecute(result);
		}
		@Override
		protected void onCancelled() {
			// Notify the loading more operation has finished
			((LoadMoreListView) friendNotificationList).onLoadMoreComplete();
		}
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
	/**
	 * The button id passed in is not used. The main profile layout id is always passed to the base
	 * class.
	 */
	@Override
	public void onDrawerClicked(int buttonID) {
		super.onDrawerClicked(R.id.ProfileLinearLayoutMain);
	}
	/**
	 * To display Notification message
	 */
	private void displayNotificationAcceptDialog(final JSONObject jsonObject, final int position, final String userName) {
		final Dialog dialog = new Dialog(ctx, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_game_invitation);

		final TextView invitation_userName = (TextView) dialog.findViewById(R.id.invitation_userName);
		invitation_userName.setText(new StringBuilder().append(ctx.getResources().getString(R.string.notification_accept)).append(Constants.SPACE).append(userName).append(Constants.SPACE)
				.append(ctx.getResources().getString(R.string.notification_asafriendplay)).toString());
		TextView invitation_warning = (TextView) dialog.findViewById(R.id.invitation_warning);
		invitation_warning.setText(ctx.getResources().getString(R.string.notification_warning));
		RadioGroup invitation_radiogroup = (RadioGroup) dialog.findViewById(R.id.invitation_radiogroup);
		invitation_radiogroup.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.invitation_accept:
					try {
						debugMessage("", "->>>>>>>>>>>>>>>jsonObject--->>>>>>>>>>" + jsonObject.toString());
						callbackItem.notificationDataCallBack = getAcceptNotificationDataCallBack();
						// The status key is added to the object built in the item click handler,
						// beside docid and both user ids.
						jsonObject.put("status", 1);
						httpConnectionManager.putAcceptProfileRequest(callbackItem.notificationDataCallBack, jsonObject);
						notificationBeans.remove(position);
						profileNotificationAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
					break;
				case R.id.invitation_decline:
					try {
						debugMessage("", "->>>>>>>>>>>>>>>jsonObject--->>>>>>>>>>" + jsonObject.toString());
						callbackItem.notificationDataCallBack = getAcceptNotificationDataCallBack();
						jsonObject.put("status", 2);
						httpConnectionManager.putAcceptProfileRequest(callbackItem.notificationDataCallBack, jsonObject);
						notificationBeans.remove(position);
						profileNotificationAdapter.notifyDataSetChanged();
					} catch (Exception e) {
						e.printStackTrace();
					}
					dialog.dismiss();
					break;
				default:
					break;
				}
			}
		});
		dialog.show();
	}

	private NotificationDataCallBack deleteNotificationDataCallBack() {
		return new NotificationDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}
	/**
	 * After an accept or decline succeeds, profile, notifications and friends are fetched again
	 * with fresh callbacks, so the friends strip picks up a new friend.
	 */
	private NotificationDataCallBack getAcceptNotificationDataCallBack() {
		return new NotificationDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				callbackItem.notificationDataCallBack = getNotificatoinCallBack();
				callbackItem.yourFriendsDataCallBack = getYourFriendsDataCallBack();
				callbackItem.userDataCallBack = getProfileCallBack();
				httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
				httpConnectionManager.getFriendNotificationRequest(callbackItem.notificationDataCallBack);
				httpConnectionManager.getYourFriendsRequest(callbackItem.yourFriendsDataCallBack);
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}
	public UserDataCallBack postUserGiftPointsDataCallBack() {
	return new UserDataCallBack() {
		@Override
		public void setUserData(JSONObject jsonObject, Header[] responseHeader) {
			debugMessage("", "jsonObjectjsonObjectjsonObjectjsonObjectjsonObjectjsonObject123456:::  " + jsonObject.toString());
			// Profile Call Back
			callbackItem.userDataCallBack = getProfileCallBack();
			httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
		}
		@Override
		public void setErrorJson(JSONObject jsonObject) {
		}
	};
	}
	/**
	 * On a successful entry, this reports a Swrve purchase and updates the points balance. For
	 * example, pointsRequired "500" gives amount 500 and count 1. It then shows the success banner
	 * and marks every id in data.sweepstakes as participated. Last, it reloads the profile with
	 * the clicked position.
	 */
	private SweepStakesDataCallBack sweepStakesDataCallBack(final String pointsRequired,final int mLastClickPosition) {
		return new SweepStakesDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] header) {
				try {
					debugMessage("", "-------sweepStakesDataCallBacksweepStakesDataCallBack--JSON OBJECT-------->>>>>>" + jsonObject.toString());
					String itemId = "sweepsTakes";
					String currencyGiven = "points";
					int amount = Integer.parseInt(pointsRequired);
					int count = 1;
					getSwrveInstance(swrveActivity).purchase(itemId, currencyGiven, amount, count);
					
					// The new balance is read from this reply, not from the cached profile, and is
					// sent as the points_balance attribute.
					String userPoints = ApiUtils.getUserGameData(jsonObject.toString(), "points");
					DebugUtil.debugMessage(TAG,"--------------SWRVE POINT---S IN Profile Activity->"+userPoints);
					Map<String, String> attributes = new HashMap<String, String>();
					attributes.put("points_balance", userPoints);
					getSwrveInstance(swrveActivity).userUpdate(attributes);
					
					sweepStakesSuccessNotification();
					JSONObject dataObject = jsonObject.getJSONObject("data");
					JSONArray sweepsTakeJSONArray = dataObject.getJSONArray("sweepstakes");
					for (int index = 0; index < sweepsTakeJSONArray.length(); index++) {
						int id = sweepsTakeJSONArray.getInt(index);
								sweepStakesSwitch(id);
					}
					callbackItem.userDataCallBack = getAfterCreatedSweepStakesProfileCallBack(mLastClickPosition);
					httpConnectionManager.getProfileRequest(callbackItem.userDataCallBack);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}
	/**
	 * Any exception from the adapter lookup in disableSweepSkates is caught here, so one bad id
	 * does not stop the loop in the entry callback.
	 */
	private void sweepStakesSwitch(int id) {
		try {

			debugMessage("", "-------sweepIdsweepIdsweepIdsweepId-----11111>>>>>>>>>>>>>>>" + id);
			disableSweepSkates(id);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Stores the fresh profile, updates the points label and rebuilds the sweepstakes adapter.
	 * Position 0 stacks the list from the bottom and always scrolls, so it stays pinned to the
	 * end. Any other position turns that off and jumps to the clicked row.
	 */
	public UserDataCallBack getAfterCreatedSweepStakesProfileCallBack(final int mLastClickPosition) {
		return new UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] responseHeader) {
				debugMessage("", "---------GET PROFILE DATA CALL BACK>>>>>>>>>>>>>>>>" + jsonObject.toString());
				try {
					mPreferencesManager.setLoginProfileString(jsonObject.toString());
					// If the reply lacks data.sweepstakes, this throws and the label and list
					// updates below are skipped.
					jsonObject.getJSONObject("data").getJSONArray("sweepstakes");
					
					((TextView) header.findViewById(R.id.profile_top_score_textview)).setText(ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),"points"));
					 
					
					try {
						List<SweepTakesBean> listSweepTakesBeans = AppUtils.getSweepTakesList(mPreferencesManager);
						ProfileSweepTakesAdapter profileSweepTakesAdapter = new ProfileSweepTakesAdapter(ctx, R.layout.sweeptakes_row, listSweepTakesBeans,
								sweepTakesCallBack());
						sweepTakesListView.setAdapter(profileSweepTakesAdapter);
						if(mLastClickPosition == 0){
							sweepTakesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
							sweepTakesListView.setStackFromBottom(true);
						}else{
							sweepTakesListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_DISABLED);
							sweepTakesListView.setStackFromBottom(false);
							sweepTakesListView.setSelection(mLastClickPosition);
						}
						
						debugMessage("", "---------GET PROFILE DATA CALL BACK>>>>>>>>>>>>>>>> position @@" + mLastClickPosition );
					} catch (Exception e) {
						e.printStackTrace();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}

	/**
	 * Adapter-facing hooks. Entering a row goes to enterSweepStakes. Enabling checks eligibility
	 * against the joined ids in the cached profile. Disabling marks the row as participated.
	 */
	public SweepTakesCallBack sweepTakesCallBack() {
		return new SweepTakesCallBack() {
			@Override
			public void enterIntoSweepStakes(int id,int mLastClickPosition) {
				enterSweepStakes(id,mLastClickPosition);
			}

			@Override
			public void enableSweepTakes(int id) {
				try {
					JSONArray sweeptTakesArray = new JSONObject(mPreferencesManager.getLoginProfileString()).getJSONObject("data").getJSONArray("sweepstakes");
					TrojanProfileActivity.this.enableSweepTakes(id, sweeptTakesArray);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void disableSweepTakes(int id) {
				sweepStakesSwitch(id);
			}
		};
	}

	/**
	 * The general profile refresh: it stores the reply, updates the points label and rebuilds the
	 * sweepstakes adapter from preferences.
	 */
	public UserDataCallBack getProfileCallBack() {
		return new UserDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] responseHeader) {
				debugMessage("", "---------GET PROFILE DATA CALL BACK>>>>>>>>>>>>>>>>" + jsonObject.toString());
				try {
					mPreferencesManager.setLoginProfileString(jsonObject.toString());
					String userPoints = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(), "points");
					debugMessage("", "---------PROFILE POINTSSSSSSSSSSSSS>>>>>>>>>>>>>>>>" + userPoints);
					 
					((TextView) header.findViewById(R.id.profile_top_score_textview)).setText(ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),"points"));
					 
					
					List<SweepTakesBean> listSweepTakesBeans = AppUtils.getSweepTakesList(mPreferencesManager);
					ProfileSweepTakesAdapter profileSweepTakesAdapter = new ProfileSweepTakesAdapter(ctx, R.layout.sweeptakes_row, listSweepTakesBeans, sweepTakesCallBack());
					sweepTakesListView.setAdapter(profileSweepTakesAdapter);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			@Override
			public void setErrorJson(JSONObject jsonObject) {
			}
		};
	}

	/**
	 * Returns early if id is already among the joined ids. Otherwise the button is enabled only
	 * when the cached points are at least pointsRequired and the date check passes. Example: 1200
	 * points against 1000 required enables it, while 900 leaves it unchanged. Number or date parse
	 * failures are caught.
	 */
	private void enableSweepTakes(int id, JSONArray sweeptTakesArray) {
		try {
			boolean isNotAlreadyJoined = true;
			for (int index = 0; index < sweeptTakesArray.length(); index++) {
				if (sweeptTakesArray.getInt(index) == id) {
					isNotAlreadyJoined = false;
				}
			}

			if (!isNotAlreadyJoined) {
				return;
			}
			String points = ApiUtils.getUserGameData(mPreferencesManager.getLoginProfileString(),
					"points");
			JSONObject jsonSweepStakesJsonObject = new JSONObject(mPreferencesManager.getSweepStakes());
			String loginPoints = jsonSweepStakesJsonObject.getJSONObject(String.valueOf(id)).getString(
					"pointsRequired");

			JSONObject jsonObject = jsonSweepStakesJsonObject.getJSONObject(String.valueOf(id));
			String fromDate = jsonObject.getString("fromDate");
			String toDate = jsonObject.getString("toDate");
			Date fromDateConvert = APIConstants.SWEEPSTAKES_GETTING_DF.parse(fromDate);
			Date toDateConvert = APIConstants.SWEEPSTAKES_GETTING_DF.parse(toDate);
			debugMessage("", "------COMPARE BETWEEN TWO DATES---->>>>>>>>" + CardonGameUtils.dateBetweenTwoDates(fromDateConvert, toDateConvert) + "--->>>"
					+ jsonObject);

			if (Integer.parseInt(points) >= Integer.parseInt(loginPoints)
					&& CardonGameUtils.dateBetweenTwoDates(fromDateConvert, toDateConvert)) {
				enableSweepSkates(id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The list adapter must be unwrapped from HeaderViewListAdapter because of the header and
	 * footer. A null view from getTextView(id) means nothing is changed. Otherwise the button
	 * reads Participated, loses its listener and is disabled.
	 */
	private void disableSweepSkates(int id) {
		System.out.println("disableSweepSkates idddddddddddddddddddddddddddddddddddddddddd" +id);
 
		ProfileSweepTakesAdapter profileSweepTakesAdapter = (ProfileSweepTakesAdapter) ((HeaderViewListAdapter) sweepTakesListView.getAdapter()).getWrappedAdapter();
		TextView mTextViewInfo = profileSweepTakesAdapter.getTextView(id);
		if (mTextViewInfo != null) {
			mTextViewInfo.setBackgroundResource(R.drawable.fontbluedisabledrounded);
			mTextViewInfo.setText("Participated");
			mTextViewInfo.setTextColor(getResources().getColor(R.color.font_blue_color));
			mTextViewInfo.setOnClickListener(null);
			mTextViewInfo.setEnabled(false);
		}
	}
	
	/**
	 * Same unwrapping and null check as disableSweepSkates, but with the redeem styling and the
	 * profile_sweapstakes string.
	 */
	private void disableSweepSkatesRedeemPoints(int id) {
		ProfileSweepTakesAdapter profileSweepTakesAdapter = (ProfileSweepTakesAdapter) ((HeaderViewListAdapter) sweepTakesListView.getAdapter()).getWrappedAdapter();
		TextView mTextViewInfo = profileSweepTakesAdapter.getTextView(id);
		if (mTextViewInfo != null) {
			mTextViewInfo.setBackgroundResource(R.drawable.four_corners_blue_disabled);
			mTextViewInfo.setText(getResources().getString(R.string.profile_sweapstakes));
			mTextViewInfo.setTextColor(getResources().getColor(R.color.font_blue_color));
			mTextViewInfo.setOnClickListener(null);
			mTextViewInfo.setEnabled(false);
		}
	}
	/**
	 * Restores the active styling and makes this activity's onClick the button's listener.
	 */
	private void enableSweepSkates(int id) {
		ProfileSweepTakesAdapter profileSweepTakesAdapter = (ProfileSweepTakesAdapter) ((HeaderViewListAdapter) sweepTakesListView.getAdapter()).getWrappedAdapter();
		TextView mTextViewInfo = profileSweepTakesAdapter.getTextView(id);
		if (mTextViewInfo != null) {
			mTextViewInfo.setBackgroundResource(R.drawable.bluebuttontapstate);
			mTextViewInfo.setTextColor(getResources().getColor(R.color.white_background));
			mTextViewInfo.setEnabled(true);
			mTextViewInfo.setOnClickListener(this);
		}
	}

	/**
	 * Reuses the invitation dialog layout with the radio group hidden and closes it after 4000 ms.
	 * The Handler is created inside runOnUiThread, so it is bound to the main looper.
	 */
	private void displayNotificationMsgDialog() {
		debugMessage("", "---displayNotificationMsgDialogdisplayNotificationMsgDialog----");

		final Dialog dialog = new Dialog(ctx, R.style.Theme_CustomDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		dialog.setContentView(R.layout.dialog_game_invitation);
		TextView invitation_userName = (TextView) dialog.findViewById(R.id.invitation_userName);
		invitation_userName.setText(ctx.getResources().getString(R.string.you_have_entered_sweepstakes));
		TextView invitation_warning = (TextView) dialog.findViewById(R.id.invitation_warning);
		invitation_warning.setText(ctx.getResources().getString(R.string.notification_warning));
		RadioGroup invitation_radiogroup = (RadioGroup) dialog.findViewById(R.id.invitation_radiogroup);
		invitation_radiogroup.setVisibility(View.GONE);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Handler timerHandler = new Handler();
				timerHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						dialog.dismiss();
					}
				}, 4000);
			}
		});
		dialog.show();
	}
	/**
	 * Slides in the top banner with the success text and hides the add, close and user image
	 * parts. After 8000 ms it plays the hide animation and sets the banner to GONE when that
	 * animation ends.
	 */
	public void sweepStakesSuccessNotification() {
		debugMessage("", "---sweepStakesSuccessNotificationsweepStakesSuccessNotification----");

		final Animation animationShow = AnimationUtils.loadAnimation(ctx, R.anim.notification_popup_show);
		final Animation animationHide = AnimationUtils.loadAnimation(ctx, R.anim.notification_popup_hide);
		final LinearLayout gameInvitationLayout = (LinearLayout) findViewById(R.id.gameInvitationLayout);
		gameInvitationLayout.setVisibility(View.VISIBLE);
		gameInvitationLayout.startAnimation(animationShow);
		findViewById(R.id.invitationAdd).setVisibility(View.GONE);
		ImageView invitationClose = (ImageView) findViewById(R.id.invitationClose);
		invitationClose.setVisibility(View.GONE);
		TextView playerName = (TextView) gameInvitationLayout.findViewById(R.id.playerName);
		playerName.setText(getResources().getString(R.string.sweepstakes_success_notification));
		playerName.setTextColor(Color.WHITE);
		ImageView invitationuserImage = (ImageView) gameInvitationLayout.findViewById(R.id.invitationuserImage);
		invitationuserImage.setVisibility(View.GONE);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Handler timerHandler = new Handler();
				timerHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						animationHide.setAnimationListener(new AnimationListener() {
							@Override
							public void onAnimationStart(Animation animation) {
							}
							@Override
							public void onAnimationRepeat(Animation animation) {
							}
							@Override
							public void onAnimationEnd(Animation animation) {
								gameInvitationLayout.setVisibility(View.GONE);
							}
						});
						gameInvitationLayout.startAnimation(animationHide);
					}
				}, 8000);
			}
		});
		gameInvitationLayout.startAnimation(animationShow);
	}
	

}

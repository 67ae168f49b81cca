package com.wellerix.trojan.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.customcards.TrojanCustomCardActivity;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.login.TrojanLoginActivity;
import com.wellerix.trojan.cardon.profile.TrojanProfileActivity;
import com.wellerix.trojan.cardon.register.TrojanRegisterActivity;
import com.wellerix.trojan.cardon.utils.FBProfileConnectCallback;
import com.wellerix.trojan.cardon.utils.GameOnlineUsersDialog;
import com.wellerix.trojan.common.dto.ProductsBean;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.httpconnect.utils.HttpConnectionManager;
import com.wellerix.trojan.common.httpconnet.dto.CallbackItem;
import com.wellerix.trojan.common.topnav.FaqDialog;
import com.wellerix.trojan.common.topnav.MenuSliderDialog;
import com.wellerix.trojan.common.topnav.TopCommonNavFragment;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.ConnectionDetector;
import com.wellerix.trojan.common.utils.FragmentActionListener;
import com.wellerix.trojan.common.utils.TermsAndPrivacyDialog;
import com.wellerix.trojan.common.utils.Utils;
import com.facebook.Session;
import com.facebook.SessionState;
import com.google.analytics.tracking.android.Tracker;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.swrve.sdk.ISwrve;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Base of the app's screens: shared managers and callbacks, the slide-menu navigation, the
 * network check, Facebook login / share and image sharing. Subclasses override the
 * FragmentActionListener methods their screen handles.
 */
public class BaseActivity extends FragmentActivity implements FragmentActionListener {

	public PreferencesManager mPreferencesManager;
	public CallbackItem callbackItem;
	public HttpConnectionManager httpConnectionManager;
	public Activity swrveActivity;
	public ApplicationInitializer applicationInitializer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPreferencesManager = PreferencesManager.instance(this);
		callbackItem = new CallbackItem();
		httpConnectionManager = new HttpConnectionManager(this);
		swrveActivity = this;
		applicationInitializer = (ApplicationInitializer) getApplication();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Completes a Facebook login started by onClickRequest
		Session session = Session.getActiveSession();
		if (session != null) {
			session.onActivityResult(this, requestCode, resultCode, data);
		}
	}

	public ISwrve getSwrveInstance(Activity activity) {
		return MenuSliderDialog.getSwrveInstance(activity);
	}

	/**
	 * Shows the no-internet dialog when offline; returns whether the device is online.
	 */
	public boolean checkNetworkStatus() {
		boolean isOnline = new ConnectionDetector(this).isConnectingToInternet();
		if (!isOnline) {
			NoInterNetDialogFragment noInterNetDialogFragment = NoInterNetDialogFragment.instance(this);
			noInterNetDialogFragment.setCancelable(false);
			noInterNetDialogFragment.show(getSupportFragmentManager(), null);
		}
		return isOnline;
	}

	/**
	 * Opens the Facebook session and stores the user's Facebook data. Then, with a callback, it
	 * reports the connection (profile FB connect); when sharing, it posts the share to the feed;
	 * otherwise it logs in with Facebook, or starts registration for an unknown Facebook user.
	 */
	public void onClickRequest(boolean allowLoginUI, final boolean isShare,
			final FBProfileConnectCallback fbProfileConnectCallback) {
		Session.openActiveSession(this, allowLoginUI, new Session.StatusCallback() {
			@Override
			public void call(Session session, SessionState state, Exception exception) {
				if (!session.isOpened()) {
					return;
				}
				mPreferencesManager.setFBAcessToken(session.getAccessToken());
				if (isShare) {
					postFacebookShare(session.getAccessToken());
				} else {
					storeFacebookUser(Session.user, fbProfileConnectCallback);
				}
			}
		});
	}

	public void onClickFBShareRequest() {
		onClickRequest(true, true, null);
	}

	/** Stores the signed-in Facebook user (id, names, email) the session gives. */
	private void storeFacebookUser(JSONObject user, FBProfileConnectCallback fbProfileConnectCallback) {
		mPreferencesManager.setFBID(user.optString("id"));
		mPreferencesManager.setFBFirstName(user.optString("first_name"));
		mPreferencesManager.setFBLastName(user.optString("last_name"));
		mPreferencesManager.setFBEmail(user.optString("email"));
		if (fbProfileConnectCallback != null) {
			fbProfileConnectCallback.isConnectFB(true);
		} else {
			facebookLogin();
		}
	}

	private void facebookLogin() {
		try {
			JSONObject userJson = new JSONObject();
			userJson.put("email", mPreferencesManager.getFBEmail());
			userJson.put("pwd", "");
			userJson.put("fb_user", "1");
			userJson.put("fb_id", mPreferencesManager.getFBID());
			httpConnectionManager.postLoginRequest(new CallbackUtils.UserDataCallBack() {
				@Override
				public void setUserData(JSONObject jsonObject, Header[] headers) {
					AppUtils.onUserLoggedIn(mPreferencesManager, jsonObject.toString(),
							"login_type_fb", applicationInitializer);
					AppUtils.navigateToGame(BaseActivity.this, mPreferencesManager);
				}

				@Override
				public void setErrorJson(JSONObject errorMessage) {
					// Not a known Facebook user yet: register with the Facebook data
					mPreferencesManager.setLoginType("login_type_fb");
					Utils.crossFadeAnimation(BaseActivity.this, TrojanRegisterActivity.class, null, true);
				}
			}, userJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void postFacebookShare(String accessToken) {
		RequestParams params = new RequestParams();
		params.put("message", getString(R.string.facebook_share));
		params.put("link", getString(R.string.share_url));
		params.put("access_token", accessToken);
		new AsyncHttpClient().post(getString(R.string.facebook_graph_url) + "me/feed", params, new JsonHttpResponseHandler());
	}

	/**
	 * Credits the share reward, then refreshes the stored profile so it shows the new points.
	 */
	public void postGiftRewardsPoints(String points, String network) {
		try {
			JSONObject giftCardJson = new JSONObject();
			giftCardJson.put("giftrewards", points);
			httpConnectionManager.postGiftRewardsRequest(new CallbackUtils.UserDataCallBack() {
				@Override
				public void setUserData(JSONObject jsonObject, Header[] headers) {
					httpConnectionManager.getProfileRequest(new CallbackUtils.UserDataCallBack() {
						@Override
						public void setUserData(JSONObject profileJson, Header[] headers) {
							mPreferencesManager.setLoginProfileString(profileJson.toString());
						}

						@Override
						public void setErrorJson(JSONObject errorMessage) {
						}
					});
				}

				@Override
				public void setErrorJson(JSONObject errorMessage) {
				}
			}, giftCardJson);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Shares the image with a subject and text through the app chooser and tracks it under gaName.
	 */
	public void shareIt(Tracker tracker, Activity activity, Bitmap bitmap, String gaName,
			String subject, String text) {
		tracker.trackEvent(gaName, "Tap", " Share", 0l);
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("image/jpeg");
		String imagePath = MediaStore.Images.Media.insertImage(activity.getContentResolver(),
				bitmap, subject, null);
		if (imagePath != null) {
			shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(imagePath));
		}
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(shareIntent, subject));
	}

	/**
	 * Screens that send user requests override this with their response handler.
	 */
	public CallbackUtils.UserDataCallBack getUserDataCallBack() {
		return null;
	}

	// Top bar and slide menu navigation

	@Override
	public void onDrawerClicked(int rootLayoutId) {
		new MenuSliderDialog(this).showMenuSliderDialog(this);
	}

	@Override
	public TopCommonNavFragment getTopNavigationFragment() {
		return (TopCommonNavFragment) getSupportFragmentManager().findFragmentById(
				R.id.topNavigationToolBar);
	}

	@Override
	public void onSearchClicked() {
		openProducts(-1);
	}

	@Override
	public void onSearchNav() {
		onSearchClicked();
	}

	@Override
	public void onCondomsNav() {
		openProducts(1);
	}

	@Override
	public void onLubricantsNav() {
		openProducts(2);
	}

	@Override
	public void onVibratorsNav() {
		openProducts(3);
	}

	@Override
	public void launchStrorePage() {
		openProducts(4);
	}

	// Products tab: -1 search, 1 condoms, 2 lubes, 3 vibes, 4 stores
	private void openProducts(int tabIDHome) {
		Bundle b = new Bundle();
		b.putInt("tabIDHome", tabIDHome);
		Utils.crossFadeAnimation(this, TrojanProductsDashBoardActivity.class, b, false);
	}

	@Override
	public void onLibraryNav() {
		Utils.crossFadeAnimation(this, TrojanHistoryDashBoardActivity.class, null, false);
	}

	@Override
	public void onTriviaNav() {
		Utils.crossFadeAnimation(this, TrojanFactsAndTriviaActivity.class, null, false);
	}

	@Override
	public void onMyProfileNav() {
		Utils.crossFadeAnimation(this, TrojanProfileActivity.class, null, false);
	}

	@Override
	public void onShowmeYoursNav() {
		Utils.crossFadeAnimation(this, TrojanGameEntryActivity.class, null, false);
	}

	@Override
	public void onLoginNav() {
		Utils.crossFadeAnimation(this, TrojanLoginActivity.class, null, false);
	}

	@Override
	public void onCustomCard() {
		Utils.crossFadeAnimation(this, TrojanCustomCardActivity.class, null, false);
	}

	@Override
	public void onFaqNav() {
		new FaqDialog(this);
	}

	@Override
	public void onAboutNav() {
		new TermsAndPrivacyDialog().termsAndPrivacyDialog(this,
				"file:///android_asset/termsprivacy/terms_conditions.html");
	}

	@Override
	public void onGameOnlineUsersClicked() {
		new GameOnlineUsersDialog(this).showOnlineusersDialog();
	}

	@Override
	public void homeLaunch() {
		finish();
	}

	// Screen-specific hooks; the screens that use them override these

	@Override
	public void showLoadingScreen() {
	}

	@Override
	public void hideLoadingScreen() {
	}

	@Override
	public void setTopNavigationHeaders(int navCase) {
	}

	@Override
	public void launchSliderCaroselMenu() {
	}

	@Override
	public void launchCondomsFragment(int brand, int categoryId, int menuOption) {
	}

	@Override
	public void onCondomMenuOptionsChange() {
	}

	@Override
	public void alertDialog(String title, View view, ProductsBean productsBean, String messege) {
	}

	@Override
	public void addCart(String cycoins) {
	}

	@Override
	public void lubesAlertDialog(String string, View rootView, ProductsBean productsBean, String string2) {
	}
}

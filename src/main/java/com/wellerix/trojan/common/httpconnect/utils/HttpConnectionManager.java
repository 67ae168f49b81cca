/*
 * Builds the app's REST calls and hands each one to an HttpTask. Each public request method builds
 * a URL through ApiUtils from a string resource and turns any JSONObject body into a byte entity.
 * It then adapts the caller's CallbackUtils listener through the shared HttpConnectionsCallBack
 * and passes all of this, with a numeric request id, to one of four execute helpers. Each helper
 * fills an HttpTask.HttpRequest with a method code, the URL and an optional entity, starts the
 * task with doInBackground, and stores it in a weak reference that every call overwrites. Errors
 * raised while building or starting a request are logged through AppUtils.debugThrowable and not
 * rethrown, so callers see a null client instead of an exception.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.io.HttpTask;
import com.wellerix.trojan.common.httpconnect.io.SimpleMultipartEntity;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import java.lang.ref.WeakReference;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.json.JSONObject;

/**
 * Keeps no per-request state except the last task reference, so one instance can issue many
 * requests one after another; every URL and every HttpTask uses the Context given at construction.
 */
public class HttpConnectionManager {
	private final static String TAG = HttpConnectionManager.class.getSimpleName();
	/**
	 * Created once in the constructor and shared by every request method, each of which asks it to
	 * adapt the caller's listener into an HttpTask.HttpCallback.
	 */
	HttpConnectionsCallBack httpCallBack;
	/**
	 * Used both to resolve endpoint string resources and as the Context for each HttpTask; it is
	 * not null-checked, so a null here first fails at getString inside a try block and is only
	 * logged.
	 */
	Context mContext;

	/**
	 * Replaced on every execute call, so it only ever refers to the most recently started task;
	 * being weak, it does not by itself keep that task reachable.
	 */
	private WeakReference<HttpTask> mWRHttpTask;

	/**
	 * Constructor
	 * 
	 * @param mContext
	 *            :Context
	 */
	public HttpConnectionManager(Context mContext) {
		this.mContext = mContext;
		// Built before any request method can run, so the adapter field is set for every later
		// call.
		httpCallBack = new HttpConnectionsCallBack();
	}

	/**
	 * For Image Uploading
	 **/

	public void postProfileImageRequest(CallbackUtils.UserDataCallBack userDataCallBack, Bitmap bitmap) {
		try {
			SimpleMultipartEntity multiPart = new SimpleMultipartEntity();
			// The opening boundary, the bitmap part and the closing boundary are written in this
			// order to form one complete multipart body.
			multiPart.writeFirstBoundaryIfNeeds();
			// Every upload sends the same file name and field key, whatever the bitmap holds.
			String fileName = "profile_image.jpg";
			String fileKey = "filefield";
			multiPart.addPart(fileKey, fileName, bitmap);
			multiPart.writeLastBoundaryIfNeeds();

			// Uses the UserID variant of the ApiUtils helper, as do the swap, gift, profile-read
			// and custom-card calls; login, guest, register and password calls use the plain V1
			// variant.
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.imageupload_method))
					.toString();

			// The client returned by the helper is discarded, so this method gives its caller no
			// handle to the upload.
			executePostImageRequest(18,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), multiPart, url);

		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public AsyncHttpClient postLoginRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.login_method)).toString();
			// toString serializes the JSON and getBytes encodes it with the platform default
			// charset; a null jobject throws here, the exception is logged, and the method returns
			// null without ever passing the listener to a task.
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			mAsyncHttpClient = executePostRequest(11,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		// Null when building or starting the request threw; otherwise the client held by the
		// started HttpTask.
		return mAsyncHttpClient;
	}

	public AsyncHttpClient postSwapCardsRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils
					.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.swapcards_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Request id 32 is used only by this method in this class.
			mAsyncHttpClient = executePostRequest(32,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	public AsyncHttpClient postGiftRewardsRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.giftrewards))
					.toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Request id 35 is used only by this method in this class.
			mAsyncHttpClient = executePostRequest(35,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	public AsyncHttpClient postFriendNotificationRequest(CallbackUtils.NotificationDataCallBack notificationDataCallBack,
			JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.friendnotifications_method))
					.toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Request id 20 is also used by putAcceptProfileRequest on the same URL; the two
			// differ only in execute helper and callback adapter.
			mAsyncHttpClient = executePostRequest(20,
					httpCallBack.postHttpNotificationDataCallBack(notificationDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	public AsyncHttpClient putAcceptProfileRequest(CallbackUtils.NotificationDataCallBack notificationDataCallBack,
			JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.friendnotifications_method))
					.toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// The PUT uses a dedicated friends-notification adapter, while the POST above adapts
			// the same listener type with postHttpNotificationDataCallBack.
			mAsyncHttpClient = executePutRequest(20,
					httpCallBack.putHttpFriendsNotificationCallBack(notificationDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	/**
	 * Builds the same URL with the same request id 31 as getDeleteFriendRequest; only the listener
	 * type and the adapter that wraps it differ.
	 */
	public void getDeleteFriendNotificationRequest(CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack,
			String blockedUserId) {
		try {
			// This ApiUtils helper's result is used directly without toString, and blockedUserId
			// is passed through unchecked.
			String url = ApiUtils.getUrlVersionAppendUserIdAndFriendId(mContext, mContext.getString(R.string.deletefriend),
					blockedUserId);
			executeGetRequest(31,
					httpCallBack.getHttpYourFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getDeleteFriendRequest(CallbackUtils.DeleteFriendCallBack deleteFriendCallBack, String blockedUserId) {
		try {
			String url = ApiUtils.getUrlVersionAppendUserIdAndFriendId(mContext, mContext.getString(R.string.deletefriend),
					blockedUserId);
			executeGetRequest(31,
					httpCallBack.getHttpDeleteFriendsDataCallBack(deleteFriendCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getFriendNotificationRequest(CallbackUtils.NotificationDataCallBack notificationDataCallBack) {
		try {
			// Reads notifications from the UserID URL variant, while the POST and PUT above use
			// the plain V1 variant of the same resource.
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.friendnotifications_method))
					.toString();
			executeGetRequest(21,
					httpCallBack.getHttpNotificationDataCallBack(notificationDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getYourFriendsRequest(CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack) {
		try {
			// The unpaged form uses the V2 UserID variant; the overload below builds a paged URL
			// for the same resource.
			String url = ApiUtils.getUrlVersionAppendV2UserID(mContext, mContext.getString(R.string.yourfriends_method))
					.toString();
			executeGetRequest(22,
					httpCallBack.getHttpYourFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getOnlineFriendsRequest(CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.onlinefriends))
					.toString();
			// Request id 22 is shared by this call, both getYourFriendsRequest overloads and
			// getOnlineNewFriendsRequest, and all four use getHttpYourFriendsDataCallBack.
			executeGetRequest(22,
					httpCallBack.getHttpYourFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getYourFriendsRequest(CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack, int pgNo, int limit) {
		try {
			// pgNo and limit go to ApiUtils with no range check, so a page of 2 with a limit of 20
			// reaches the URL exactly as ApiUtils formats those two numbers.
			String url = ApiUtils.getUrlVersionAppendUserIdPageLimit(mContext, mContext.getString(R.string.yourfriends_method),
					pgNo, limit);
			executeGetRequest(22,
					httpCallBack.getHttpYourFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getSearchFriendsRequest(CallbackUtils.GetSearchFriendsDataCallBack yourFriendsDataCallBack) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.readytoplay)).toString();
			// Request id 28 and the search-game adapter are used only by this method.
			executeGetRequest(28,
					httpCallBack.getHttpSearchGameFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getOnlineNewGameUsers(CallbackUtils.GetGameUsersDataCallBack yourFriendsDataCallBack, int gamePlayspgNo, int limit) {
		try {
			String url = ApiUtils.getUrlVersionAppendUserIdAppendStarPageLimit(mContext,
					mContext.getString(R.string.get_online_users), gamePlayspgNo, limit);
			// Logs the full URL before sending, so the page and limit values can be checked in
			// debug output.
			CardonDebugUtil.debugMessage("", "------------>>>>>>getGameUsers>>>>>>>>>>>>>>>>>>>>>>>" + url);
			executeGetRequest(27,
					httpCallBack.getHttpGameUsersDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getOnlineNewFriendsRequest(CallbackUtils.YourFriendsDataCallBack yourFriendsDataCallBack) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.searchonlinefriends))
					.toString();
			executeGetRequest(22,
					httpCallBack.getHttpYourFriendsDataCallBack(yourFriendsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getCustomCardRequest(CallbackUtils.CustomCardsDataCallBack customCardsDataCallBack) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.get_custom_card_method))
					.toString();
			// Request id 23 is also used by postCustomCardRequest; reading and creating cards
			// differ in execute helper and adapter.
			executeGetRequest(23,
					httpCallBack.getHttpCustomCardDataCallBack(customCardsDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public void getGameCardRequest(CallbackUtils.GetGameBoardDataCallBack getGameBoardDataCallBack, PreferencesManager mPreferencesManager) {
		try {
			// Unlike the other reads, this URL also depends on the PreferencesManager the caller
			// passes in, so the stored values the caller provides shape the request.
			String url = ApiUtils.getGameCardUrlVersionAppend(mContext, mContext.getString(R.string.get_game_cards_method),
					mPreferencesManager);
			executeGetRequest(26,
					httpCallBack.getHttpGameCardsDataCallBack(getGameBoardDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	public AsyncHttpClient postLoginAnonymousRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.guest_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Guest login posts with request id 16 through the same adapter as regular login.
			mAsyncHttpClient = executePostRequest(16,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	public AsyncHttpClient postSweepStakes(CallbackUtils.SweepStakesDataCallBack sweepStakesDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.sweepstakes))
					.toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Logs the URL before sending, as getOnlineNewGameUsers does.
			CardonDebugUtil.debugMessage("", "--------URL-----postSweepStakespostSweepStakes------>>>>>>>>>" + url);
			mAsyncHttpClient = executePostRequest(30,
					httpCallBack.postHttpSweepStakesCallBack(sweepStakesDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}

		return mAsyncHttpClient;
	}

	/**
	 * For Post Image Request
	 * 
	 * @param requetID
	 *            :Request Id
	 * @param httpCallback
	 *            :HttpCallback
	 * @param httpEntity
	 *            :HttpEntity
	 * @param url
	 *            :String
	 */

	public AsyncHttpClient executePostImageRequest(int requetID, HttpTask.HttpCallback httpCallback, HttpEntity httpEntity,
			String url) {

		HttpTask.HttpRequest httpRequest = new HttpTask.HttpRequest();
		// Method code 6 differs from the plain POST helper's 1 even though both carry an entity;
		// HttpTask decides how each code is handled.
		httpRequest.method = 6;
		httpRequest.entity = httpEntity;
		// The image, POST and PUT helpers set this flag; the GET helper leaves it unset.
		httpRequest.isResponseBinary = true;
		httpRequest.url = url;

		HttpTask httpTask = new HttpTask(mContext, requetID, httpCallback, null);
		// The local httpTask keeps the task strongly reachable for the rest of this method, so
		// get() cannot return null on the next two lines.
		mWRHttpTask = new WeakReference<HttpTask>(httpTask);
		mWRHttpTask.get().doInBackground(httpRequest);
		// Returns whatever client the task holds once doInBackground has returned.
		return mWRHttpTask.get().client;
	}

	// End of Post Image Request

	// Register API
	public AsyncHttpClient postRegisterRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			// Same profile resource as putProfileRequest; they differ in helper (POST here, PUT
			// there), request id and adapter.
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.profile_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());

			// Request id 10 and postHttpUsetDataCallBack are also used by facebookConnect, which
			// posts to a different resource.
			mAsyncHttpClient = executePostRequest(10,
					httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
		return mAsyncHttpClient;
	}

	// Forgot Password API
	public AsyncHttpClient postForgotPwdRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.forgotpassword_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Uses a dedicated forgot-password adapter instead of postHttpUsetDataCallBack, though
			// the listener type is the same UserDataCallBack.
			mAsyncHttpClient = executePostRequest(14,
					httpCallBack.postHttpForgotPwdCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
		return mAsyncHttpClient;
	}

	// Reset Password API
	public AsyncHttpClient postResetPwdRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.reset_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Request id 15 with its own reset-password adapter; like forgot password, it posts to
			// the plain V1 URL.
			mAsyncHttpClient = executePostRequest(15,
					httpCallBack.postHttpResetPwdCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
		return mAsyncHttpClient;
	}

	// Create Custom Card API
	public AsyncHttpClient postCustomCardRequest(CallbackUtils.CustomCardsDataCallBack customCardsDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.custom_card_method))
					.toString();

			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Creating a card reuses request id 23 from getCustomCardRequest, with a POST-specific
			// adapter.
			mAsyncHttpClient = executePostRequest(23,
					httpCallBack.postHttpCustomCardCallBack(customCardsDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
		return mAsyncHttpClient;
	}

	// Update Profile API
	public AsyncHttpClient putProfileRequest(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		AsyncHttpClient mAsyncHttpClient = null;
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.profile_method)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// The only PUT besides the friend-notification accept; request id 13 with the profile
			// PUT adapter.
			mAsyncHttpClient = executePutRequest(13,
					httpCallBack.putHttpProfileCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
		return mAsyncHttpClient;
	}

	// Get Profile API
	public void getProfileRequest(CallbackUtils.UserDataCallBack userDataCallBack) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1UserID(mContext, mContext.getString(R.string.profile_method))
					.toString();
			// Request id 12 with getHttpUserDataCallBack; search (33) and all-profiles (29) reuse
			// this adapter under their own ids.
			executeGetRequest(12, httpCallBack.getHttpUserDataCallBack(userDataCallBack), null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	// Get Search Users List API
	public void getSearchUsersList(CallbackUtils.UserDataCallBack userDataCallBack, String key, String locationPattern, int pagination,
			int completed) {
		try {
			// No resource string is passed here; key, locationPattern, pagination and completed
			// all go to ApiUtils unchanged, empty strings included.
			String url = ApiUtils.getUrlVersionAndSearchStringAppendv1(mContext, key, locationPattern, pagination, completed);
			executeGetRequest(33, httpCallBack.getHttpUserDataCallBack(userDataCallBack),
					null, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	// Get All Profiles API
	public void getAllProfileRequest(CallbackUtils.UserDataCallBack userDataCallBack, int pagination, int completed) {
		try {
			// Builds the URL with the V2 profiles helper, paged by pagination and completed in the
			// same way as the search call.
			String url = ApiUtils.getUrlVersionAppendV2GetProfiles(mContext, mContext.getString(R.string.get_profiles),
					pagination, completed);
			executeGetRequest(29, httpCallBack.getHttpUserDataCallBack(userDataCallBack), null,
					url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

	// Default HTTP Request

	/**
	 * @param requetID
	 *            :Request Id
	 * @param httpCallback
	 *            :HttpCallback
	 * @param url
	 *            :String
	 */
	public void executeGetRequest(int requetID, HttpTask.HttpCallback httpCallback, RequestParams params, String url) {

		HttpTask.HttpRequest httpRequest = new HttpTask.HttpRequest();
		// Only the method code and URL are set, with no entity and no binary-response flag; the
		// task is not returned, so GET callers receive results only through their callback.
		httpRequest.method = 0;
		httpRequest.url = url;
		HttpTask httpTask = new HttpTask(mContext, requetID, httpCallback, null);
		// The same weak-reference swap as the other helpers, so the most recent GET replaces any
		// earlier task reference.
		mWRHttpTask = new WeakReference<HttpTask>(httpTask);
		mWRHttpTask.get().doInBackground(httpRequest);

	}

	// End of Get Request

	/**
	 * @param requetID
	 *            :Request Id
	 * @param httpCallback
	 *            :HttpCallback
	 * @param entity
	 *            :HttpEntity
	 * @param url
	 *            :String
	 */

	public AsyncHttpClient executePostRequest(int requetID, HttpTask.HttpCallback httpCallback, HttpEntity entity, String url) {

		HttpTask.HttpRequest httpRequest = new HttpTask.HttpRequest();
		// Method code 1, together with the entity and the binary-response flag, makes up the
		// request for every JSON POST in this class.
		httpRequest.method = 1;
		httpRequest.entity = entity;
		httpRequest.isResponseBinary = true;
		httpRequest.url = url;

		HttpTask httpTask = new HttpTask(mContext, requetID, httpCallback, null);
		mWRHttpTask = new WeakReference<HttpTask>(httpTask);
		mWRHttpTask.get().doInBackground(httpRequest);
		// Every JSON POST method passes this client back to its caller, or null if an exception
		// was caught first.
		return mWRHttpTask.get().client;
	}

	// End of Post Request

	/**
	 * @param requetID
	 *            :Request Id
	 * @param httpCallback
	 *            :HttpCallback
	 * @param entity
	 *            :HttpEntity
	 * @param url
	 *            :String
	 */

	public AsyncHttpClient executePutRequest(int requetID, HttpTask.HttpCallback httpCallback, HttpEntity entity, String url) {

		HttpTask.HttpRequest httpRequest = new HttpTask.HttpRequest();
		// Method code 5 is used only by the PUT methods; apart from that code this helper matches
		// executePostRequest step for step.
		httpRequest.method = 5;
		httpRequest.entity = entity;
		httpRequest.isResponseBinary = true;
		httpRequest.url = url;

		HttpTask httpTask = new HttpTask(mContext, requetID, httpCallback, null);
		mWRHttpTask = new WeakReference<HttpTask>(httpTask);
		mWRHttpTask.get().doInBackground(httpRequest);
		// Returned to putProfileRequest and putAcceptProfileRequest, which pass it on to their
		// callers.
		return mWRHttpTask.get().client;
	}

	public void facebookConnect(CallbackUtils.UserDataCallBack userDataCallBack, JSONObject jobject) {
		try {
			String url = ApiUtils.getUrlVersionAppendV1(mContext, mContext.getString(R.string.fb_connect)).toString();
			HttpEntity entity = new ByteArrayEntity(jobject.toString().getBytes());
			// Any client returned is dropped, and request id 10 matches postRegisterRequest, so
			// both report through postHttpUsetDataCallBack under the same id.
			executePostRequest(10, httpCallBack.postHttpUsetDataCallBack(userDataCallBack), entity, url);
		} catch (Exception e) {
			AppUtils.debugThrowable(TAG, e);
		}
	}

}

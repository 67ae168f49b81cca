/*
 * Callback interfaces through which request code and list views hand results back to screens and
 * adapters. Most pair setErrorJson, for a failed call, with setUserData, which carries the parsed
 * JSON body together with the response headers. The rest deliver list-item clicks, sweepstakes
 * actions, a map of Boolean results, or a progress bar for a countdown.
 */
package com.wellerix.trojan.common.httpconnect.utils;

import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;

import com.wellerix.trojan.cardon.dto.FriendsBean;

import java.util.HashMap;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CallbackUtils {

	/**
	 * Unlike the other data callbacks, the success method here is instagramData, and it receives
	 * only the JSON body, without headers.
	 */
	public static interface HttpApiResponseCallBack {

		void setErrorJson(JSONObject errorMessage);

		void instagramData(JSONObject jsonObject);
	}

	public interface CustomCardsDataCallBack {

		void setErrorJson(JSONObject errorMessage);

		/**
		 * headers exposes the HTTP response headers alongside the parsed body, for callers that
		 * need more than the JSON.
		 */
		void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface UserDataCallBack {

		void setErrorJson(JSONObject errorMessage);

		void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface GiftCardPointsCallBack {

		void setErrorJson(JSONObject errorMessage);

		void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface NotificationDataCallBack {

		void setErrorJson(JSONObject errorMessage);

		void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface ApisDAOCallBack {

		/**
		 * Delivers all results at once as a map from string keys to Boolean values.
		 */
		void callbackHandler(HashMap<String, Boolean> responseValue);
	}

	public interface ProfileFriendsOnlineUsersOnClickCallBack {
		void profileOnlineUsersOnClick(int position,
				List<FriendsBean> onlineFriendsList);

	}

	public interface ProfileAllOnlineUsersOnClickCallBack {
		public void profileAllOnlineUsersOnClick(int position,
				List<FriendsBean> allUsersData);
	}

	public interface CardonHostGameFriendsOnlineUsersOnClickCallBack {
		public void gameFriendsOnlineUsersOnClick(View dialogView, int point,
				List<FriendsBean> onlineFriendsArray);

	}

	public interface CardonHostGameAllOnlineUsersOnClickCallBack {
		/**
		 * Compared with the friends-only variant, this one also passes maxUsersDialog, so the
		 * handler can act on that dialog.
		 */
		public void gameAllOnlineUsersOnClick(View dialogView, int point,
				List<FriendsBean> onlineFriendsArray, Dialog maxUsersDialog);

	}

	public interface SweepTakesCallBack {

		/**
		 * pointsRequired arrives as an int here, whereas getSweepTakesList keeps it as the string
		 * read from JSON.
		 */
		public void enterIntoSweepStakes(final int position,
				final int pointsRequired);

		public void enableSweepTakes(final int position);

		public void disableSweepTakes(final int position);
	}

	public interface SweepStakesDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface YourFriendsDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface DeleteFriendCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);

	}

	public interface GetSearchFriendsDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);
	}

	public interface GetGameUsersDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);
	}

	public interface GetGameCardsDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);
	}

	public interface GetGameBoardDataCallBack {
		public void setErrorJson(JSONObject errorMessage);

		public void setUserData(JSONObject jsonObject, Header[] headers);
	}
	public interface  CardonWaitingAdapterCallback{
		
		/**
		 * Receives the progress bar that a countdown timer is to drive.
		 */
		public void isCountDownTimerStart(ProgressBar pb);
	}

}

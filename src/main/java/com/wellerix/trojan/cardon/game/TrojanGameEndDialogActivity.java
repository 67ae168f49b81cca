/*
 * Shows the end-of-game standings. onCreate parses the next-game details saved in preferences and
 * builds one GameWinnerBean per user id. Each bean joins the rounds and points maps, the winner
 * array and the user-name JSON from applicationInitializer. showOnlineusersList orders the beans
 * by rounds won and passes them to CardonGameEndUsersAdapter as JSON strings. The close button
 * clears cached profile images and returns to the entry screen.
 */
package com.wellerix.trojan.cardon.game;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.GameWinnerBean;
import com.wellerix.trojan.cardon.utils.CardonGameEndUsersAdapter;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.common.utils.CardonClientCallback;
import com.wellerix.trojan.common.utils.Utils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * Purpose of this class used for user details bassed on Round crossed  Next game about to start or Game Ended
 * 
 */

public class TrojanGameEndDialogActivity extends GameBaseActivity {
	public String TAG = TrojanGameEndDialogActivity.class.getSimpleName();
	private ListView onlineGameUsersList;

	int roundCount = 0;
	Activity mActivity;
	private Calendar c = Calendar.getInstance();
	private List<com.wellerix.trojan.cardon.dto.GameWinnerBean> gameWinnerList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mActivity = this;
		this.setContentView(R.layout.dialog_game_onlineusers);
		try {
			gameWinnerList = new ArrayList<GameWinnerBean>();

			// The details must hold a "points" object with "rounds" and "points" maps keyed by
			// user id and a "winner" array. Any missing key jumps to the catch and skips the list
			// and the close button.
			JSONObject pointsJsonObject = new JSONObject(mPreferencesManager
					.getCardonNextGameDetails().toString())
					.getJSONObject("points");

			JSONObject roundsJsonObject = pointsJsonObject
					.getJSONObject("rounds");
			JSONObject innerPointsJsonObject = pointsJsonObject
					.getJSONObject("points");
			JSONArray winnersJsonArray = pointsJsonObject.getJSONArray("winner");

			// The user ids are the keys of the rounds map; for an empty map, names() returns null,
			// which also ends in the catch.
			JSONArray roundsJsonArray = roundsJsonObject.names();

			JSONObject usersJson = applicationInitializer.getGameUsersJson();

			for (int j = 0; j < roundsJsonArray.length(); j++) {

				GameWinnerBean gameWinnerBean = new GameWinnerBean();

				// The flag is set only when the id matches a winner entry, ignoring case.
				for (int i = 0; i < winnersJsonArray.length(); i++) {
					if (roundsJsonArray.get(j).toString()
							.equalsIgnoreCase(winnersJsonArray.get(i).toString())) {
						gameWinnerBean.isWin = true;
					}

				}

				gameWinnerBean.imgUrl = CardonGameUtils.getImageUrl(mContext,
						roundsJsonArray.get(j).toString());
				gameWinnerBean.userId = roundsJsonArray.get(j).toString();
				// If the users JSON lacks this id, getString throws, which drops the whole list
				// rather than just this user.
				gameWinnerBean.userName = usersJson.getString(roundsJsonArray
						.get(j).toString());
				gameWinnerBean.roundsWon = roundsJsonObject
						.getInt(roundsJsonArray.get(j).toString());
				gameWinnerBean.points = innerPointsJsonObject
						.getInt(roundsJsonArray.get(j).toString());
				gameWinnerList.add(gameWinnerBean);

			}
			/*for user list faq to hide*/
			findViewById(R.id.onlineUsersFaq).setVisibility(View.GONE); 

			onlineGameUsersList = (ListView) findViewById(R.id.onlineGameUsersList);

			showOnlineusersList(gameWinnerList);

			ImageView backButton = (ImageView) findViewById(R.id.onlineUsersBackBtn);
			backButton.setImageResource(R.drawable.close_icon);
			findViewById(R.id.onlineUsersBackBtn).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							CardonGameUtils.clearCacheDirFiles(mContext,
									"profile_folder");
							Utils.crossFadeAnimation(mActivity,
									TrojanGameEntryActivity.class, null, true,
									true);
						}
					});

			CardonClientCallback cardonClientCallback = getCardonClientCallBack(getDefalutClientSocketListener());
			applicationInitializer
					.setCardonClientCallback(cardonClientCallback);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// These resets sit outside the try, so they run even when parsing or view setup failed.
		mPreferencesManager.setRunningRoundCount(0);
		mPreferencesManager.setGameEnd(false);

	}

	// POPULATING USER LIST AFTER GAME ENDS SUCCESFULLY
	public void showOnlineusersList(
			List<com.wellerix.trojan.cardon.dto.GameWinnerBean> mGameWinnerList) {

		try {

			List<String> list = new ArrayList<String>();

			for (int i = 0; i < mGameWinnerList.size(); i++) {
				GameWinnerBean gameWinnerBean = mGameWinnerList.get(i);

				JSONObject usersJsonObject = new JSONObject();

				usersJsonObject.put("user_id", gameWinnerBean.userId);
				usersJsonObject.put("nickname", gameWinnerBean.userName);
				usersJsonObject.put("rounds", gameWinnerBean.roundsWon);
				usersJsonObject.put("points", gameWinnerBean.points);
				usersJsonObject.put("winner_status", gameWinnerBean.isWin);

				// The rounds prefix lets a plain string sort order users: "1@{...}" sorts before
				// "3@{...}", and the reverse then puts 3 first. The comparison is by characters,
				// so only single-digit counts are guaranteed to order numerically.
				list.add(gameWinnerBean.roundsWon + "@"
						+ usersJsonObject.toString());

			}

			Collections.sort(list);
			Collections.reverse(list);

			List<String> finalUsersList = new ArrayList<String>();
			for (int i = 0; i < list.size(); i++) {
				// strip only the leading rounds prefix; the JSON may contain '@' itself
				String usersString = list.get(i).split("\\@", 2)[1];
				finalUsersList.add(usersString);
			}

			onlineGameUsersList.setAdapter(new CardonGameEndUsersAdapter(
					mContext, finalUsersList));

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onResume() {

		super.onResume();

	}

	/**
	 * Hands back to the parent class, so unlike the close button this neither clears
	 * "profile_folder" nor opens the entry screen here.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

}

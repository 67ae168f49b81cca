package com.wellerix.trojan.cardon.game;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.dto.FriendsBean;
import com.wellerix.trojan.cardon.socketconnect.utils.ClientSocketListener;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketListener;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameQuitCallback;
import com.wellerix.trojan.cardon.utils.CardonGameUtils;
import com.wellerix.trojan.cardon.utils.HostGameFriendsListAdapter;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.httpconnect.utils.AppUtils;
import com.wellerix.trojan.common.httpconnect.utils.CallbackUtils;
import com.wellerix.trojan.common.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosting a game: creates the game channel, lists the online friends to invite, answers join
 * requests with an invitation, shows who has joined and starts the game with 3 to 8 players.
 */
public class TrojanHostGameActivity extends GameBaseActivity {

	private static final String TAG = TrojanHostGameActivity.class.getSimpleName();
	private static final int MINIMUM_PLAYERS = 3;
	private static final int TOTAL_PLAYERS = 8;

	private String myId;
	private boolean isChannelRequested;
	// board members, me first
	private ArrayList<String> players = new ArrayList<String>();
	private List<FriendsBean> friends = new ArrayList<FriendsBean>();
	private HostGameFriendsListAdapter friendsAdapter;
	private ListView friendsListView;
	private TextView playersTextView, numberOfPlayersTextView, startGameTextView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_host_game);
		myId = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
		players.add(myId);

		friendsListView = (ListView) findViewById(R.id.hostGameFriendsList);
		playersTextView = (TextView) findViewById(R.id.hostGamePlayersTextView);
		numberOfPlayersTextView = (TextView) findViewById(R.id.host_numberof_players_textview);
		startGameTextView = (TextView) findViewById(R.id.host_startGamenow);
		gameInvitationLayout = (LinearLayout) findViewById(R.id.gameInvitationLayout);
		msgTextView = (TextView) findViewById(R.id.playerName);
		popupShowAnimation = AnimationUtils.loadAnimation(this, R.anim.notification_popup_show);
		popupHideAnimation = AnimationUtils.loadAnimation(this, R.anim.notification_popup_hide);

		startGameTextView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startGameTextView.setEnabled(false);
				getSwrveInstance(swrveActivity).event("game.start");
				mPreferencesManager.setGameStartTime(System.currentTimeMillis());
				applicationInitializer.getGameSocketInstance().doGameStart();
			}
		});
		updatePlayers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		applicationInitializer.setCardonClientCallback(getCardonClientCallBack(getClientSocketListener()));
		applicationInitializer.setCardonGameCallback(getCardonGameCallBack(getGameSocketListener()));
		if (!isChannelRequested) {
			isChannelRequested = true;
			AppUtils.overlayShowProgressBar(this);
			// gate (game connector) → createChannel; the reply reaches onGame
			applicationInitializer.getClientSocketInstance().doGateHandlerQueryEntry(String.valueOf(1));
		}
	}

	@Override
	public void onBackPressed() {
		OnGameSocketInstanceKick(new CardonGameQuitCallback() {
			@Override
			public void isGameQuit(boolean isQuit) {
				finish();
			}
		});
	}

	private void loadFriends() {
		callbackItem.yourFriendsDataCallBack = new CallbackUtils.YourFriendsDataCallBack() {
			@Override
			public void setUserData(JSONObject jsonObject, Header[] headers) {
				List<FriendsBean> parsed = CardonGameUtils.getHostYourFriends(jsonObject, null);
				if (parsed == null) {
					return;
				}
				friends = parsed;
				for (FriendsBean friend : friends) {
					if (friend.status == null) {
						friend.status = "0";
					}
				}
				friendsAdapter = new HostGameFriendsListAdapter(mContext, R.layout.item_host_game_player_list, friends,
						new CallbackUtils.CardonHostGameFriendsOnlineUsersOnClickCallBack() {
							@Override
							public void gameFriendsOnlineUsersOnClick(View dialogView, int position, List<FriendsBean> list) {
								FriendsBean friend = list.get(position);
								applicationInitializer.getGameSocketInstance().getCardonOnlineUsersInvite(friend.userId);
								friend.status = "2";
								friendsAdapter.notifyDataSetChanged();
							}
						});
				friendsListView.setAdapter(friendsAdapter);
			}

			@Override
			public void setErrorJson(JSONObject errorMessage) {
			}
		};
		httpConnectionManager.getOnlineFriendsRequest(callbackItem.yourFriendsDataCallBack);
	}

	private void setFriendStatus(String userId, String status) {
		for (FriendsBean friend : friends) {
			if (userId.equals(friend.userId)) {
				friend.status = status;
			}
		}
		if (friendsAdapter != null) {
			friendsAdapter.notifyDataSetChanged();
		}
	}

	/** Stores the board members and shows them, the count text and the Start state. */
	private void updatePlayers() {
		mPreferencesManager.setCardonBoardUsersJson(new JSONArray(players).toString());
		StringBuilder names = new StringBuilder();
		for (String id : players) {
			if (names.length() > 0) {
				names.append(", ");
			}
			names.append(applicationInitializer.getGameUsersJson().optString(id, id));
		}
		playersTextView.setText(names.toString());
		int count = players.size();
		boolean canStart = count >= MINIMUM_PLAYERS && count <= TOTAL_PLAYERS;
		startGameTextView.setEnabled(canStart);
		startGameTextView.setAlpha(canStart ? 1f : 0.4f);
		if (canStart) {
			numberOfPlayersTextView.setText(count == TOTAL_PLAYERS ? "" : "Up to " + (TOTAL_PLAYERS - count) + " more Players May Join");
		} else {
			numberOfPlayersTextView.setText("Waiting for " + (MINIMUM_PLAYERS - count) + " or more Players to start");
		}
	}

	private ClientSocketListener getClientSocketListener() {
		return new ClientSocketListener() {

			@Override
			public void onGame(String gameId) {
				// channel created
				AppUtils.hideProgressDialog(mContext);
				updatePlayers();
				loadFriends();
			}

			@Override
			public void onRequestToJoinGame(JSONObject reqObject) {
				if (players.size() < TOTAL_PLAYERS) {
					applicationInitializer.getGameSocketInstance().getCardonOnlineUsersInvite(reqObject);
				}
			}

			@Override
			public void onReject(JSONObject mObject) {
				String from = mObject.optString("from");
				setFriendStatus(from, "0");
				showRejectPopup(from);
			}

			@Override
			public void onInvite(JSONObject mObject) {
				// busy hosting
				applicationInitializer.getClientSocketInstance().doRejectInvite(mObject, "");
			}

			@Override
			public void onLeave(String key) {
				if (myId.equals(key)) {
					OnClientSocketInstanceKick();
				}
			}

			@Override
			public void onAdd(String key) {
			}

			@Override
			public void onAddBoard(JSONArray data, boolean isObject, boolean isArray) {
			}

			@Override
			public void setErrorMsg(JSONObject error) {
				CardonDebugUtil.debugMessage(TAG, "client socket error " + error);
			}
		};
	}

	private GameSocketListener getGameSocketListener() {
		return new GameSocketListener() {

			@Override
			public void onBoard(JSONObject dataJson) {
				String user = dataJson.optString("user");
				if (!players.contains(user)) {
					players.add(user);
				}
				setFriendStatus(user, "1");
				updatePlayers();
			}

			@Override
			public void onOffBoard(JSONObject dataJson) {
				String user = dataJson.optString("user");
				players.remove(user);
				setFriendStatus(user, "0");
				updatePlayers();
			}

			@Override
			public void onRecieveBoardData(JSONObject customBoardData) {
				Utils.crossFadeAnimation(mActivity, TrojanRoundDetailsActivity.class, null, true, true);
			}

			@Override
			public void onGameStop(JSONObject dataa) {
				navigateToGameHomeScreen();
			}

			@Override
			public void setErrorJson(JSONObject error) {
				Toast.makeText(mContext, error.optString("errorMsg"), Toast.LENGTH_LONG).show();
			}

			@Override
			public void onGameAccept(String hostname) {
			}

			@Override
			public void onRequestToJoinGame(JSONObject reqObject) {
			}

			@Override
			public void onCzorValTimerStart(JSONObject data) {
			}

			@Override
			public void onRoundTimerEnd(JSONObject data) {
			}

			@Override
			public void onRoundTimerStart(JSONObject data) {
			}

			@Override
			public void onAnswerValidation(JSONObject data) {
			}

			@Override
			public void onAnswerSelectedData(JSONObject data) {
			}

			@Override
			public void onCzorQuit(JSONObject data) {
			}

			@Override
			public void onStartNotification(JSONObject data) {
			}

			@Override
			public void onHostNotification(JSONObject data) {
			}
		};
	}
}

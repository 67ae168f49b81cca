/*
 * Builds JSON messages for game server routes and sends them through Pomelo clients kept on the
 * application object. The game client carries start, answer-selection and validation requests, and
 * the login client carries invites. The constructor reads the user id and nickname from the stored
 * login profile and writes the id back as the application's username, so invites later send that
 * id as their sender. Each request method fills its message inside a try and logs it. It sends the
 * message only when the relevant client is non-null; a failed put is printed and whatever was
 * filled is still sent. Replies come back through callbacks built per request id.
 */
package com.wellerix.trojan.cardon.socketconnect.io;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketCallBack;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallbacksUtils;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.MyLogger;
import com.netease.pomelo.PomeloClient;

import org.json.JSONObject;

public class GameSocket {

	private static final String TAG = GameSocket.class.getSimpleName();
	PomeloClient client;
	ApplicationInitializer applicationInitializer;

	private String userID, nickName, rid, uid;
	private int game_port;
	private String game_host;
	PreferencesManager mPreferencesManager;
	private CardonGameCallbacksUtils mCardonGameCallbacksUtils;
	MyLogger logger = new MyLogger(TAG);

	public GameSocket(Context con) {
		applicationInitializer = (ApplicationInitializer) con
				.getApplicationContext();
		mPreferencesManager = new PreferencesManager(con);
		mCardonGameCallbacksUtils = new CardonGameCallbacksUtils();
		userID = ApiUtils.getUserProfileData(
				mPreferencesManager.getLoginProfileString(), "_id");
		nickName = ApiUtils.getUserProfileData(
				mPreferencesManager.getLoginProfileString(), "nickname");
		applicationInitializer.setUsername(userID);
		rid = applicationInitializer.getRid();
		// Joins user id and rid with an asterisk, so id "a1" and rid "r9" give "a1*r9".
		uid = userID + "*" + rid;
		// Host and port come from preferences; doGameQuit clears them to an empty string and 0.
		game_host = mPreferencesManager.getCardonGameHost();
		game_port = mPreferencesManager.getCardonGamePort();

		CardonDebugUtil.debugMessage("", "-------------REQUESTTTTTTTTTTTTTTTT---------"
				+ "GameSocket" + "--HOst and IP---------->>:::" + game_host
				+ ":::" + game_port);
	}

	Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public void doGameStart() {
		JSONObject msg = new JSONObject();

		try {
			msg.put("username", userID);
			// The start request sends the current game id under the rid key, not the rid read in
			// the constructor.
			msg.put("rid", applicationInitializer.getGameId());

			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.startGame", msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		// With no game client, for example after doGameQuit, the request is silently dropped; id
		// 31 selects the callback branch for this route.
		if (applicationInitializer.getGameClient() != null) {
			applicationInitializer.getGameClient().request(
					"game.gameHandler.startGame",
					msg,
					CardonGameCallbacksUtils
							.getDataCallback(getSocketCallBack(31)));
		}
	}

	public void doAnswerSelected(String cardId, String customCard) {
		JSONObject msg = new JSONObject();

		try {
			msg.put("username", userID);
			msg.put("rid", applicationInitializer.getGameId());
			msg.put("cardId", cardId);
			// An empty customCard leaves cardDesc out; a null one throws here, is caught below,
			// and the message is sent without gameChannel.
			if (!customCard.isEmpty()) {
				msg.put("cardDesc", customCard);
			}

			// The game id goes out twice, as rid and as gameChannel.
			msg.put("gameChannel", applicationInitializer.getGameId());

			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.selectAnswer", msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (applicationInitializer.getGameClient() != null) {
			applicationInitializer.getGameClient()
					.request("game.gameHandler.selectAnswer",
							msg,
							CardonGameCallbacksUtils
									.getDataCallback(getSocketCallBack(18)));
		}
	}

	public void doAnswerValidated(String winner, String answer,
			String questionNo, JSONObject pointsJson) {
		JSONObject msg = new JSONObject();

		try {
			msg.put("username", userID);
			msg.put("winner", winner);
			msg.put("answer", answer);
			// pointsJson is nested as an object, not turned into a string.
			msg.put("points_data", pointsJson);
			msg.put("questionNo", questionNo);
			msg.put("gameChannel", applicationInitializer.getGameId());

			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.validateAnswer", msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		if (applicationInitializer.getGameClient() != null) {
			applicationInitializer.getGameClient().request(
					"game.gameHandler.validateAnswer",
					msg,
					CardonGameCallbacksUtils
							.getDataCallback(getSocketCallBack(19)));
		}
	}

	public void doGameQuit() {
		JSONObject msg = new JSONObject();

		try {
			msg.put("username", userID);
			msg.put("gamerid", applicationInitializer.getGameId());

			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.quitGame", msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stored host and port are cleared before disconnecting, and the client reference is then
		// dropped, so every later game request in this class falls through its null check until a
		// new client is set.
		if (applicationInitializer.getGameClient() != null) {
			try {
				mPreferencesManager.setCardonGameHost("");
				mPreferencesManager.setCardonGamePort(0);
				applicationInitializer.getGameClient().disconnect();
				applicationInitializer.setGameClient(null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends a game invite to the given user through the login connector.
	 * 
	 * @param userName
	 *            target user of the invite
	 * */
	public void getCardonOnlineUsersInvite(String userName) {
		JSONObject msg = new JSONObject();

		try {

			String content = " Game request from "
					+ applicationInitializer.getUsername();

			msg.put("rid", applicationInitializer.getRid());
			msg.put("content", nickName);
			// The from field is the application username, which the constructor set to this user's
			// id.
			msg.put("from", applicationInitializer.getUsername());
			msg.put("target", userName);
			msg.put("gameChannel", applicationInitializer.getGameId());
			msg.put("server_id",
					mPreferencesManager.getCardonBoardServerID());
			// joinStatus 0 marks a fresh invite; the overload below sends 1 when answering one.
			msg.put("joinStatus", 0);
			CardonDebugUtil.debugSocketRequest(TAG, "myconnector.loginHandler.invite",
					msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		CardonDebugUtil.debugMessage("", "--------------------------->>msgmsgm "
						+ " myconnector.loginHandler.invite ///"
						+ mPreferencesManager.getCardonLoginHost() + ": "
						+ mPreferencesManager.getCardonLoginPort()
						+ "--GET CLIENT->>"
						+ applicationInitializer.getClient() + "--->>>MSG>>>>>>>>"
						+ msg + "--MYCONNECTOR_LOGINHANDLER_INVITE_ID>>>>"
						+ CardonGameCallbacksUtils
								.getDataCallback(getSocketCallBack(14)));

		if (applicationInitializer.getClient() != null) {
			applicationInitializer.getClient()
					.request("myconnector.loginHandler.invite",
							msg,
							CardonGameCallbacksUtils
									.getDataCallback(getSocketCallBack(14)));
		}

	}

	/**
	 * Answers a received invite by swapping from and target, so an invite from "u1" to "u2" is
	 * answered from "u2" to "u1". The game channel is taken from the invite, not from the
	 * application object. A missing key throws and is caught, and the partly filled message is
	 * still sent.
	 */
	public void getCardonOnlineUsersInvite(JSONObject messageData) {

		JSONObject msg = new JSONObject();

		try {

			msg.put("rid", applicationInitializer.getRid());
			msg.put("content", nickName);
			msg.put("from", messageData.getString("target"));
			msg.put("target", messageData.getString("from"));
			msg.put("gameChannel",
					messageData.getString("gameChannel"));
			msg.put("server_id",
					mPreferencesManager.getCardonBoardServerID());
			msg.put("joinStatus", 1);
			CardonDebugUtil.debugSocketRequest(TAG, "myconnector.loginHandler.invite",
					msg.toString());

		} catch (Exception e) {
			e.printStackTrace();
		}

		CardonDebugUtil.debugMessage("", "--------------------------->>msgmsgm "
				+ " myconnector.loginHandler.invite "
				+ mPreferencesManager.getCardonLoginHost() + " "
				+ mPreferencesManager.getCardonLoginPort());

		// Invites go through the login client, not the game client, so they are sent even while no
		// game client exists.
		if (applicationInitializer.getClient() != null) {
			applicationInitializer.getClient()
					.request("myconnector.loginHandler.invite",
							msg,
							CardonGameCallbacksUtils
									.getDataCallback(getSocketCallBack(14)));
		}

	}

	/**
	 * Wraps a request id in a callback; the id is captured, so one class handles every route's
	 * reply. Each response is logged. Only id 30 acts, clearing the stored game host and port.
	 * Only id 14 passes errors on, and then only when they carry errorMsg.
	 */
	private GameSocketCallBack getSocketCallBack(final int requestID) {

		GameSocketCallBack mDummySocketCallBack = new GameSocketCallBack() {

			@Override
			public void setResponse(JSONObject message) {
				CardonDebugUtil.debugSocketResponse(TAG, requestID,
						message.toString());
				if (requestID == 31
						|| requestID == 33) {

				} else if (requestID == 30) {
					try {
						mPreferencesManager.setCardonGameHost("");
						mPreferencesManager.setCardonGamePort(0);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if (requestID == 18) {

				} else if (requestID == 19) {

				} else if (requestID == 14) {
				}
			}

			@Override
			public void setErrorMessage(JSONObject error) {
				if (requestID == 14) {
					try {
						// Errors without errorMsg are dropped; with it, the whole error object
						// goes to the application's game callback.
						if (error.has("errorMsg")) {
							applicationInitializer.getCardonGameCallback()
									.setErrorMsg(error);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

			}
		};

		return mDummySocketCallBack;
	}

}

/*
 * Drives a card-game client's connection sequence over Pomelo sockets: a gate server is asked for
 * a connector address, then the client reconnects to that login or game server and sends the
 * matching handler request. Each request carries a callback from getSocketCallBack whose numeric
 * code decides what a response does, often chaining into the next request (gate code 10 leads to
 * login enter, 11 to channel creation, 9 to a random join, 17 to joining an invited board). The
 * field client holds the socket in current use and is replaced on each hop. The login client and
 * the game client are stored on the ApplicationInitializer so that logout, reject and the join
 * calls can reuse them, while host, port and board server id pass between steps through
 * PreferencesManager.
 */
package com.wellerix.trojan.cardon.socketconnect.io;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.socketconnect.utils.GameSocketCallBack;
import com.wellerix.trojan.cardon.utils.CardonDebugUtil;
import com.wellerix.trojan.cardon.utils.CardonGameCallbacksUtils;
import com.wellerix.trojan.cardon.utils.CardonGameProfileCallback;
import com.wellerix.trojan.common.PreferencesManager;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.utils.ApplicationInitializer;
import com.wellerix.trojan.common.utils.MyLogger;
import com.netease.pomelo.PomeloClient;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClientSocket {

	private static final String TAG = ClientSocket.class.getSimpleName();
	/**
	 * Filled only by a code 12 response: "*" at index 0, then the server's user list, so ["a","b"]
	 * becomes ["*","a","b"].
	 */
	private String[] users;
	private Context mCtx;
	/**
	 * userID is the "_id" of the stored login profile, and test_host/test_port are the gate server
	 * address used by every gate query.
	 */
	private String userID, test_host, nickName;
	private int test_port;
	ApplicationInitializer applicationInitializer;
	PreferencesManager mPreferencesManager;
	/**
	 * Socket in current use, replaced whenever a new connection is opened. Response callbacks read
	 * this field when they run rather than capturing the socket the request went out on, so they
	 * store or disconnect whatever it holds at that moment.
	 */
	PomeloClient client;
	MyLogger logger = new MyLogger(TAG);
	private CardonGameCallbacksUtils mCardonGameCallbacksUtils;
	/**
	 * Optional listener, null-checked before each use; it is told the profile step finished after
	 * a code 12 response or error.
	 */
	private CardonGameProfileCallback mCardonGameCallback;

	Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	public ClientSocket(Context ctx) {
		// Must be assigned before getApplicationInitializer runs, because that method falls back
		// to mCtx when the field is null.
		mCtx = ctx;
		applicationInitializer = getApplicationInitializer();
		// Gate server host:port from resources
		test_host = ctx.getResources().getString(R.string.cardon_game_server_host);
		// The port resource is parsed as an int, and a non-numeric value throws
		// NumberFormatException out of the constructor.
		test_port = Integer.parseInt(ctx.getResources().getString(R.string.cardon_game_server_port));
		mPreferencesManager = new PreferencesManager(ctx);
		mCardonGameCallbacksUtils = new CardonGameCallbacksUtils();
		userID = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
		// The profile "_id" becomes the username used as uid or username in later requests.
		applicationInitializer.setUsername(userID);
		// The rid is fixed at "MXM", the same value getGameCreateChannel sends as gameChannel.
		applicationInitializer.setRid("MXM");

		nickName = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "nickname");
	}

	public void setCallBack(CardonGameProfileCallback cardonGameCallback){
		this.mCardonGameCallback= cardonGameCallback;
	}
	// Query the gate server for the login or game connector entry
	public void doGateHandlerQueryEntry(String... type) {
		CardonDebugUtil.debugMessage(TAG, "--TEST HOST ---->>>>>>>>>>>>>>>>>>>"
				+ test_host + "--TEST PORT->>>" + test_port);
		// Every gate query opens a fresh gate connection and overwrites client; the response
		// handlers for codes 9, 10, 11 and 17 disconnect it again.
		client = new PomeloClient(test_host, test_port);
		client.init();
		JSONObject msg = new JSONObject();
		try {
			msg.put("uid", getApplicationInitializer().getUsername());
			// type[0] selects the route: "0" asks for the login connector (code 10); "1" and "3"
			// ask for the game connector (codes 11 and 9); any other value, "2" included, asks for
			// the game connector with code 17 and needs the invite JSON in type[1]. Called with no
			// arguments, the index error is caught and printed after the gate socket has already
			// been opened.
			if (type[0].equals("0")) {
				msg.put("connector", "login");
			} else {
				msg.put("connector", "game");
				if (type[0].equals("2")) {
					// Only "2" adds the board server id saved by an earlier code 13 or 25
					// response.
					msg.put("server_id",
							mPreferencesManager.getCardonBoardServerID());
				}
			}
			CardonDebugUtil.debugSocketRequest(TAG,
					"gate.gateHandler.queryEntry Type " + type[0],
					msg.toString());

			if (type[0].equals("0")) {
				client.request("gate.gateHandler.queryEntry",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
								.valueOf(10))));
			} else if (type[0].equals("1")) {
				client.request("gate.gateHandler.queryEntry",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
								.valueOf(11))));
			} else if (type[0].equals("3")) {
				client.request("gate.gateHandler.queryEntry",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
								.valueOf(9))));
			} else {
				// type[1] is evaluated here, and the code 17 handler later parses it with new
				// JSONObject, so it must be a JSON invite holding from, target and gameChannel.
				client.request(
						"gate.gateHandler.queryEntry",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(
								String.valueOf(17), type[1])));

			}

		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void doMyConnectorLoginEnter(String host, int port, JSONObject jsonObject) {
		JSONObject msg = new JSONObject();

		try {
			msg.put("username", getApplicationInitializer().getUsername());
			msg.put("rid", getApplicationInitializer().getRid());
			CardonDebugUtil.debugSocketRequest(TAG,
					"myconnector.loginHandler.enter",
					msg.toString()
					+ "&&&&&&&************** applicationInitializer.getClient() "
					+ applicationInitializer.getClient());
			// An existing stored login client is reused, so host and port are used only when none
			// is stored yet.
			if (applicationInitializer.getClient() != null) {
				// Points client at the stored socket so the code 12 handler stores the same
				// connection back.
				client = applicationInitializer.getClient();
				applicationInitializer.getClient()
				.request(
						"myconnector.loginHandler.enter",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
								.valueOf(12))));
			} else {
				client = new PomeloClient(host, port);
				client.init();

				client.request(
						"myconnector.loginHandler.enter",
						msg,
						CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
								.valueOf(12))));
			}
		} catch (Exception e) {
			e.printStackTrace();

		}

	}

	public void doLogout() {
		JSONObject msg = new JSONObject();
		try {
			msg.put("rid", getApplicationInitializer().getRid());
			msg.put("gamerid", getApplicationInitializer().getGameId());
			// The uid joins username and rid with "*", e.g. "abc" and "MXM" give "abc*MXM".
			msg.put("uid", getApplicationInitializer().getUsername() + "*"
					+ getApplicationInitializer().getRid());
			CardonDebugUtil.debugSocketRequest(TAG,
					"myconnector.loginHandler.logout", msg.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a stored login client nothing is sent, so the code 15 handler that disconnects
		// and clears the client never runs.
		if (getApplicationInitializer().getClient() != null) {
			try {
				getApplicationInitializer()
				.getClient()
				.request(
						"myconnector.loginHandler.logout",
						msg,
						CardonGameCallbacksUtils
						.getDataCallback(getSocketCallBack(String
								.valueOf(15))));
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	}

	public void getGameCreateChannel(String host, int port) {

		JSONObject msg = new JSONObject();

		try {

			msg.put("username",
					getApplicationInitializer().getUsername());
			msg.put("gameChannel", "MXM");
			msg.put("dn", nickName);

			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.createChannel", msg.toString());
		} catch (Exception e) {
			e.printStackTrace();

		}
		/**
		 * Connect to the host:port
		 */

		client = new PomeloClient(host, port);
		client.init();

		// This request sits outside any try block, so an exception it throws reaches the caller.
		// Its code 13 response stores the game id, the game client and the board server id.
		client.request(
				"game.gameHandler.createChannel",
				msg,
				CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
						.valueOf(13))));

	}

	public void doJoinRandomGame(String host, int port, String content, String from) {

		JSONObject msg = new JSONObject();

		try {

			msg.put("rid", getApplicationInitializer().getRid());
			msg.put("dn", nickName);
			// The uid is the caller-supplied id; the code 9 handler passes the profile "_id".
			msg.put("uid", from);
			CardonDebugUtil.debugSocketRequest(TAG,
					"game.gameHandler.randomGame", msg.toString());
		} catch (Exception e) {
			e.printStackTrace();

		}
		/**
		 * Connect to the host:port
		 */

		client = new PomeloClient(host, port);
		client.init();

		client.request(
				"game.gameHandler.randomGame",
				msg,
				CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
						.valueOf(25))));

	}

	public void doJoinGame(String host, int port, String from, String target,
			String gameChannel) {

		JSONObject msg = new JSONObject();

		try {

			msg.put("rid", getApplicationInitializer().getRid());
			msg.put("content", nickName);
			msg.put("from", from);
			msg.put("target", target);
			msg.put("gameChannel", gameChannel);

			
			CardonDebugUtil.debugSocketRequest(TAG,
					"myconnector.loginHandler.joinGame", msg.toString());
		} catch (Exception e) {
			e.printStackTrace();

		}
		/**
		 * Connect to the host:port
		 */

		client = new PomeloClient(host, port);
		client.init();

		// Code 22 has no branch in getSocketCallBack, so its response is only written to the debug
		// log.
		client.request(
				"myconnector.loginHandler.joinGame",
				msg,
				CardonGameCallbacksUtils.getDataCallback(getSocketCallBack(String
						.valueOf(22))));

	}

	private GameSocketCallBack getSocketCallBack(final String... requestObj) {

		// The first element picks the handler branch, and any further elements are kept for it,
		// which only code 17 uses.
		final int requestID = Integer.parseInt(requestObj[0]);

		return new GameSocketCallBack() {

			@Override
			public void setResponse(JSONObject jsonObject) {
				// Every response is logged before dispatch, including codes such as 22 and 23 that
				// have no branch.
				CardonDebugUtil.debugSocketResponse(TAG, requestObj[0],
						jsonObject.toString());

				// Login connector entered
				if (requestID == 12) {

					try {

						JSONArray jr = jsonObject.getJSONArray("users");
						users = new String[jr.length() + 1];
						users[0] = "*";
						for (int i = 1; i <= jr.length(); i++) {
							users[i] = jr.getString(i - 1);

						}

						// Stores the socket held in client as the login client, which logout and
						// reject later reuse.
						getApplicationInitializer().setClient(client);
						if(mCardonGameCallback != null){
							mCardonGameCallback.isProfileInstaceCreated(true);
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				/*
				 * Logout response: disconnect from the server and clear the
				 * stored client
				 */
				else if (requestID == 15) {
					try {

						// If no login client is stored, this throws, the exception is caught, and
						// setClient(null) is skipped.
						applicationInitializer.getClient().disconnect();
						getApplicationInitializer().setClient(null);

					} catch (Exception e) {
						e.printStackTrace();

					}
				} else if (requestID == 11) {
					try {

						// Code 11: the game address is saved, the gate socket is closed, and
						// channel creation runs against the saved address.
						String host = jsonObject.getString("host");
						mPreferencesManager.setCardonGameHost(host);
						mPreferencesManager.setCardonGamePort(jsonObject
								.getInt("port"));
						CardonDebugUtil
						.debugMessage("",
								"-------------REQUESTTTTTTTTTTTTTTTT-------GAME----HOst and IP---------->>:::"
										+ host
										+ ":::"
										+ jsonObject.getInt("port"));
						client.disconnect();
						getGameCreateChannel(
								mPreferencesManager.getCardonGameHost(),
								mPreferencesManager.getCardonGamePort());
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (requestID == 17) {
					// Gate answer for an invitation: connect to the game server and join the board
					try {

						// Code 17: the gate socket is closed, a game socket is opened and stored
						// as the game client, and joinGame then sends addPlayerToBoard on it using
						// the invite carried in requestObj[1].
						client.disconnect();

						String host = jsonObject.getString("host");
						mPreferencesManager.setCardonGameHost(host);
						mPreferencesManager.setCardonGamePort(jsonObject
								.getInt("port"));
						client = new PomeloClient(host,
								jsonObject.getInt("port"));
						client.init();
						applicationInitializer.setGameClient(client);
						JSONObject jObject = new JSONObject(requestObj[1]);
						joinGame(jObject);
					} catch (Exception e) {
						e.printStackTrace();

					}
				} else if (requestID == 9) {
					try {

						// Code 9: this game socket is stored as the game client, but
						// doJoinRandomGame then opens its own connection to the same saved
						// address; the code 25 response stores that newer socket instead.
						client.disconnect();

						String host = jsonObject.getString("host");
						mPreferencesManager.setCardonGameHost(host);
						mPreferencesManager.setCardonGamePort(jsonObject
								.getInt("port"));
						client = new PomeloClient(host,
								jsonObject.getInt("port"));
						client.init();
						applicationInitializer.setGameClient(client);
						String from = ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
						doJoinRandomGame(mPreferencesManager.getCardonGameHost(), mPreferencesManager.getCardonGamePort(), "", from);
					} catch (Exception e) {
						e.printStackTrace();

					}
				} else if (requestID == 10) {
					try {

						// Code 10: the gate socket is closed and the login address saved, but
						// doMyConnectorLoginEnter ignores that address when a login client is
						// already stored.
						client.disconnect();

						String host = jsonObject.getString("host");
						mPreferencesManager.setCardonLoginHost(host);
						mPreferencesManager.setCardonLoginPort(jsonObject
								.getInt("port"));
						CardonDebugUtil
						.debugMessage("",
								"-------------REQUESTTTTTTTTTTTTTTTT-------LOGIN----HOst and IP---------->>:::"
										+ host
										+ ":::"
										+ jsonObject.getInt("port"));
						doMyConnectorLoginEnter(
								mPreferencesManager.getCardonLoginHost(),
								mPreferencesManager.getCardonLoginPort(),
								jsonObject);

					} catch (Exception e) {
						e.printStackTrace();

					}
				} else if (requestID == 16) {
					try {
						// Code 16 answers addPlayerToBoard, and the whole response is passed on as
						// the card list.
						applicationInitializer.getCardonClientCallback()
						.setUserCardList(jsonObject);
					} catch (Exception e) {

						e.printStackTrace();
					}
				} else if (requestID == 13) {
					try {
						// gamerid is read first, so if it is missing nothing else here runs.
						// server_id is read last, so if only that is missing, the game id, game
						// client and channel flag are still set and only the saved server id keeps
						// its old value.
						String gamerid = jsonObject.getString("gamerid");
						getApplicationInitializer().setGameId(
								gamerid);
						getApplicationInitializer().setGameClient(
								client);
						applicationInitializer.getCardonClientCallback()
						.isGameCreateChannel(true);
						String serverId = jsonObject.getString("server_id");
						mPreferencesManager.setCardonBoardServerID(serverId);
					} catch (Exception e) {
						e.printStackTrace();
					}

				} else if(requestID == 25){
					try {

						// The card list is delivered before any field is read, so it arrives even
						// when a later getString throws.
						applicationInitializer.getCardonClientCallback()
						.setUserCardList(jsonObject);
						String gamerId = jsonObject.getString("gamerid");
						String serverId = jsonObject.getString("server_id");
						// The value is discarded, but if hosted_by is missing this throws and
						// skips saving the server id, game id and game client.
						jsonObject.getString("hosted_by");
						mPreferencesManager.setCardonBoardServerID(serverId);
						ApiUtils.getUserProfileData(mPreferencesManager.getLoginProfileString(), "_id");
						getApplicationInitializer().setGameId(gamerId);
						getApplicationInitializer().setGameClient(client);
						applicationInitializer.getCardonClientCallback()
						.isGameCreateChannel(true);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

			}

			@Override
			public void setErrorMessage(JSONObject jsonObject) {
				// Codes 16, 25 and 12 react to errors. For 12, the profile callback still reports
				// true so the caller can proceed past the profile step.
				if (requestID == 16 || requestID == 25) {

					try {
						// Without "errorMsg" in the error object, nothing is reported.
						if (jsonObject.has("errorMsg")) {
							applicationInitializer
							.getCardonClientCallback().setGameErrorMsg(
									jsonObject.getString("errorMsg"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}else if (requestID == 12) {

					try {
						if(mCardonGameCallback != null){
							mCardonGameCallback.isProfileInstaceCreated(true);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

		};
	}

	public void joinGame(JSONObject inviteJson) {
		JSONObject msg = new JSONObject();
        try {
            String from = inviteJson.getString("from");
            String target = inviteJson.getString("target");
            String gameChannel = inviteJson.getString("gameChannel");
            msg.put("dn", nickName);

            // The game id is set to the invite's channel before the request, even if no game
            // client is stored and nothing is sent.
            applicationInitializer.setGameId(gameChannel);
            // For target "u2" and channel "MXM" the uid is "u2*MXM"; for from "u1" the board name
            // is "Game Board Name: u1Board".
            String userID = target + "*" + gameChannel;
            String gameBoardName = "Game Board Name: " + from + "Board";
            msg.put("rid", gameChannel);
            msg.put("uid", userID);
            msg.put("gameBoardName", gameBoardName);
            msg.put("hosted_by", from);
			msg.put("dn", nickName);
            CardonDebugUtil.debugSocketRequest(TAG, "game.gameHandler.addPlayerToBoard", msg.toString());
            // The game client exists only after a code 17, 13 or 25 handler stored one; otherwise
            // the request is silently skipped.
            if (getApplicationInitializer().getGameClient() != null) {
                getApplicationInitializer().getGameClient()
                        .request(
                                "game.gameHandler.addPlayerToBoard",
                                msg,
                                CardonGameCallbacksUtils
                                        .getDataCallback(getSocketCallBack(String
                                                .valueOf(16))));
            }
        } catch (Exception e) {
            e.printStackTrace();

        }

	}

	public void doRejectInvite(JSONObject inviteJson, String content) {
	    JSONObject msg = new JSONObject();
		 try {
	            String from = inviteJson.getString("from");
	            String target = inviteJson.getString("target");
	            String gameChannel = inviteJson.getString("gameChannel");
	          
	    		msg.put("rid", gameChannel);
	    		msg.put("content", nickName);
	    		// from and target are swapped so the rejecting user is the sender and the inviter
	    		// the recipient; code 23 has no handler branch.
	    		msg.put("from", target);
				msg.put("target", from);
				msg.put("gameChannel", gameChannel);
				msg.put("server_id",mPreferencesManager.getCardonBoardServerID());

	            CardonDebugUtil.debugSocketRequest(TAG, "myconnector.loginHandler.reject", msg.toString());
	            // Rejections go over the stored login client, not the game client.
	            if (getApplicationInitializer().getClient() != null) {
	                getApplicationInitializer().getClient()
	                        .request(
	                                "myconnector.loginHandler.reject",
	                                msg,CardonGameCallbacksUtils
                                    .getDataCallback(getSocketCallBack(String
                                            .valueOf(23))));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();

	        }
		
	}

	/**
	 * Builds the same rid, uid and board name as joinGame but without hosted_by, and sends them to
	 * the myconnector joinGame route on the game client.
	 */
	public void onJoinGame(JSONObject inviteJson) {
		 JSONObject msg = new JSONObject();
	        try {
	            String from = inviteJson.getString("from");
	            String target = inviteJson.getString("target");
	            String gameChannel = inviteJson.getString("gameChannel");

	            applicationInitializer.setGameId(gameChannel);
	            String userID = target + "*" + gameChannel;
	            String gameBoardName = "Game Board Name: " + from + "Board";
	            msg.put("dn", nickName);
	            msg.put("rid", gameChannel);
	            msg.put("uid", userID);
	            msg.put("gameBoardName", gameBoardName);

	            CardonDebugUtil.debugSocketRequest(TAG, "myconnector.loginHandler.joinGame", msg.toString());
	            // Skipped silently when no game client is stored; a response under code 22 is only
	            // logged.
	            if (getApplicationInitializer().getGameClient() != null) {
	                getApplicationInitializer().getGameClient()
	                        .request(
	                                "myconnector.loginHandler.joinGame",
	                                msg,
	                                CardonGameCallbacksUtils
	                                        .getDataCallback(getSocketCallBack(String
	                                                .valueOf(22))));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();

	        }
		
	}

	private ApplicationInitializer getApplicationInitializer() {
		// Lazily resolved from the application context, so the cast throws ClassCastException if
		// the application object is not an ApplicationInitializer.
		if (applicationInitializer == null)
			applicationInitializer = (ApplicationInitializer) mCtx
			.getApplicationContext();
		return applicationInitializer;
	}

	public void initializeGameClient() {
	}

}

package com.wellerix.trojan.cardon;

import static com.wellerix.trojan.cardon.AccountsTest.*;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;

import com.netease.pomelo.PomeloClient;
import com.wellerix.trojan.R;
import com.wellerix.trojan.cardon.game.TrojanGameEntryActivity;
import com.wellerix.trojan.cardon.game.TrojanHostGameActivity;
import com.wellerix.trojan.common.httpconnect.utils.ApiUtils;
import com.wellerix.trojan.common.utils.ApplicationInitializer;

/**
 * What the game tests share: the app's user in the lobby, and the other players, played by the test
 * through the same pomelo client stand-in against the game server stand-in.
 */
final class GameTestSupport {
	private static final String[] PUSHES = { "onInvite", "onReject", "onRequestToJoinGame", "onLeave", "onBoard", "offBoard",
			"onReceiveBoardData", "onRoundTimerStart", "onAnswerSelection", "onCzorValTimerStart", "onAnswerValidation",
			"onRoundTimerEnd", "czarLeave", "onGameStop" };
	static final List<Player> players = new ArrayList<>();
	/** The app's user. */
	static String me;

	private GameTestSupport() {
	}

	/** A player played by the test: an account at the API stand-in, and its own connections to the game server. */
	static final class Player {
		final String id, name;
		PomeloClient login, game;
		String gamerid;
		final List<JSONObject> pushes = new ArrayList<>();

		Player() throws Exception {
			JSONObject profile = registerUser(email(), "Secret12").getJSONObject("data").getJSONObject("profile");
			id = profile.getString("_id");
			name = profile.getString("nickname");
			players.add(this);
		}

		/** Through the gate to the login or game connector. */
		PomeloClient connect(String connector) throws Exception {
			PomeloClient gate = new PomeloClient("127.0.0.1", 13014);
			gate.init();
			JSONObject entry = ask(gate, "gate.gateHandler.queryEntry", new JSONObject().put("uid", id).put("connector", connector));
			gate.disconnect();
			PomeloClient client = new PomeloClient(entry.getString("host"), entry.getInt("port"));
			client.init();
			for (String route : PUSHES) {
				client.on(route, event -> pushes.add(event.getMessage()));
			}
			return client;
		}

		/** Enters the login connector; answers who is online. */
		JSONArray online() throws Exception {
			login = connect("login");
			return ask(login, "myconnector.loginHandler.enter", new JSONObject().put("username", id).put("rid", "MXM")).getJSONArray("users");
		}

		Player host() throws Exception {
			game = connect("game");
			gamerid = ask(game, "game.gameHandler.createChannel",
					new JSONObject().put("username", id).put("gameChannel", "MXM").put("dn", name)).getString("gamerid");
			return this;
		}

		JSONObject join(String board, String hostedBy) throws Exception {
			game = connect("game");
			gamerid = board;
			return ask(game, "game.gameHandler.addPlayerToBoard", new JSONObject().put("dn", name).put("rid", board)
					.put("uid", id + "*" + board).put("gameBoardName", "Game Board Name: " + hostedBy + "Board").put("hosted_by", hostedBy));
		}

		void invite(String target) throws Exception {
			ask(login, "myconnector.loginHandler.invite", new JSONObject().put("rid", "MXM").put("content", name).put("from", id)
					.put("target", target).put("gameChannel", gamerid).put("server_id", "game-server-1").put("joinStatus", 0));
		}

		/** Starts the hosted game, with the players' own cards played or not. */
		void start(boolean customPlay) throws Exception {
			ask(game, "game.gameHandler.startGame", new JSONObject().put("username", id).put("rid", gamerid).put("isCutomPlay", customPlay));
		}

		JSONObject answer(String cardId) throws Exception {
			return ask(game, "game.gameHandler.selectAnswer",
					new JSONObject().put("username", id).put("rid", gamerid).put("cardId", cardId).put("gameChannel", gamerid));
		}

		/** As the judge: picks the answer of the player ("" for none). */
		JSONObject judge(String winner) throws Exception {
			return ask(game, "game.gameHandler.validateAnswer", new JSONObject().put("username", id).put("winner", winner)
					.put("answer", "").put("points_data", new JSONObject()).put("questionNo", "1").put("gameChannel", gamerid));
		}

		/** Waits for a push of the route, and takes its body. */
		JSONObject push(String route) throws Exception {
			waitFor(() -> pushes.stream().anyMatch(p -> p.optString("route").equals(route)));
			for (Iterator<JSONObject> it = pushes.iterator();;) {
				JSONObject p = it.next();
				if (p.getString("route").equals(route)) {
					it.remove();
					return p.getJSONObject("body");
				}
			}
		}

		void quit() {
			for (PomeloClient client : new PomeloClient[] { login, game }) {
				if (client != null) {
					client.disconnect();
				}
			}
		}
	}

	static JSONObject ask(PomeloClient client, String route, JSONObject body) throws Exception {
		JSONObject[] reply = new JSONObject[1];
		client.request(route, body, r -> reply[0] = r);
		waitFor(() -> reply[0] != null);
		return reply[0];
	}

	static ApplicationInitializer app() {
		return (ApplicationInitializer) RuntimeEnvironment.getApplication();
	}

	static void befriend(String a, String b) throws Exception {
		String request = api("POST", "api/v1/friendnotifications",
				new JSONObject().put("host_user_id", a).put("guest_user_id", b).put("status", 0)).getJSONObject("data").getString("_id");
		api("PUT", "api/v1/friendnotifications", new JSONObject().put("docid", request).put("status", 1));
	}

	/** A registered user logged in through the app, in the lobby, connected to the game server. */
	static Activity lobby() throws Exception {
		String email = email();
		registerUser(email, "Secret12");
		return lobby(email);
	}

	/** The user registered with the email (password Secret12) logged in through the app, in the lobby. */
	static Activity lobby(String email) throws Exception {
		Activity login = loginNormal();
		submitLogin(login, email, "Secret12");
		Activity lobby = next(login, TrojanGameEntryActivity.class);
		waitFor(() -> lobby.findViewById(R.id.join_random_game).hasOnClickListeners());
		me = ApiUtils.getUserProfileData(prefs().getLoginProfileString(), "_id");
		return lobby;
	}

	/** The lobby's waiting room, once it shows. */
	static Dialog waitingRoom() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.WaitingOnlineGameUsersList) != null);
		return ShadowDialog.getLatestDialog();
	}

	/** The host screen, its game created and its friends listed. */
	static Activity hostScreen(Activity lobby, int friends) throws Exception {
		lobby.findViewById(R.id.host_a_new_game).performClick();
		Activity host = next(lobby, TrojanHostGameActivity.class);
		waitFor(() -> friendsList(host).getAdapter() != null && friendsList(host).getAdapter().getCount() == friends);
		return host;
	}

	static ListView friendsList(Activity host) {
		return (ListView) host.findViewById(R.id.hostGameFriendsList);
	}

	/** Disconnects the test's players and the app from the game server (after each test). */
	static void leaveTheServer() throws Exception {
		for (Player player : players) {
			player.quit();
		}
		players.clear();
		for (PomeloClient client : new PomeloClient[] { app().getClient(), app().getGameClient() }) {
			if (client != null) {
				client.disconnect();
			}
		}
		Thread.sleep(100);
	}
}

// Stand-in for the game's realtime (pomelo) servers, which can't be had here: the gate on 127.0.0.1:13014
// (R.string.cardon_game_server_host/port), the login connector on 13015 and the game connector on 13016.
// Each speaks one JSON object a line over TCP, like the pomelo client stand-in: requests {id, route, body},
// replies {id, body} (an error's body holds "error" and "errorMsg"), pushes {route, body}.
// Login connector: who is online, invitations, rejections and join requests passed on to their target.
// Game connector: the boards (games) with their players; the first board data when a game starts.
// State lives in memory. Run by itself: java -cp <test classpath> standin.GameServer
package standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameServer {
	public static final int GATE_PORT = 13014;
	public static final int LOGIN_PORT = 13015;
	public static final int GAME_PORT = 13016;
	static final String HOST = "127.0.0.1";
	static final String SERVER_ID = "game-server-1";
	static final int MIN_PLAYERS = 3;
	static final int MAX_PLAYERS = 8;

	/** One client connection; user and board are set once it has entered / joined. */
	static final class Conn {
		final Socket socket;
		final String kind;
		String user;
		Board board;

		Conn(Socket socket, String kind) {
			this.socket = socket;
			this.kind = kind;
		}

		void send(JSONObject message) {
			try {
				synchronized (this) {
					OutputStream out = socket.getOutputStream();
					out.write((message + "\n").getBytes(StandardCharsets.UTF_8));
					out.flush();
				}
			} catch (Exception e) {
				// the client is gone; its reader thread cleans up
			}
		}

		void push(String route, JSONObject body) throws Exception {
			send(new JSONObject().put("route", route).put("body", body));
		}
	}

	/** A game: its host, its players (id → display name, in joining order) and their connections. */
	static final class Board {
		final String id;
		final String hostedBy;
		final Map<String, String> names = new LinkedHashMap<>();
		final Map<String, Conn> conns = new HashMap<>();
		boolean started;
		long updated = System.currentTimeMillis();

		Board(String id, String hostedBy) {
			this.id = id;
			this.hostedBy = hostedBy;
		}

		void pushOthers(String user, String route, JSONObject body) throws Exception {
			for (Map.Entry<String, Conn> member : conns.entrySet()) {
				if (!member.getKey().equals(user)) {
					member.getValue().push(route, body);
				}
			}
		}
	}

	/** An error reply, answered as {error, errorMsg}. */
	static final class Fail extends Exception {
		Fail(String errorMsg) {
			super(errorMsg);
		}
	}

	/** Logged-in users: id → their login connection. */
	private static final Map<String, Conn> logins = new HashMap<>();
	private static final Map<String, Board> boards = new LinkedHashMap<>();
	private static final Random random = new Random();
	private static int lastBoard;
	private static int whites, blacks;

	private GameServer() {
	}

	/** Starts the three servers; if the gate's port is taken (an earlier start in this JVM) it goes on. */
	public static void start() throws Exception {
		ServerSocket gate;
		try {
			gate = new ServerSocket(GATE_PORT, 50, InetAddress.getByName(HOST));
		} catch (BindException e) {
			return;
		}
		JSONObject cards = new JSONObject(new String(Files.readAllBytes(new File("stubs/standin/deck.json").toPath()),
				StandardCharsets.UTF_8)).getJSONObject("cards");
		whites = cards.getJSONArray("whites").length();
		blacks = cards.getJSONArray("blacks").length();
		listen(gate, "gate");
		listen(new ServerSocket(LOGIN_PORT, 50, InetAddress.getByName(HOST)), "login");
		listen(new ServerSocket(GAME_PORT, 50, InetAddress.getByName(HOST)), "game");
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Game server stand-in: gate on " + HOST + ":" + GATE_PORT);
		Thread.currentThread().join();
	}

	private static void listen(final ServerSocket server, final String kind) {
		daemon(() -> {
			while (true) {
				final Conn conn = new Conn(server.accept(), kind);
				daemon(() -> read(conn));
			}
		});
	}

	private interface Job {
		void run() throws Exception;
	}

	private static void daemon(Job job) {
		Thread thread = new Thread(() -> {
			try {
				job.run();
			} catch (Exception e) {
				// the socket is closed
			}
		});
		thread.setDaemon(true);
		thread.start();
	}

	private static void read(Conn conn) throws Exception {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(conn.socket.getInputStream(), StandardCharsets.UTF_8));
			for (String line; (line = in.readLine()) != null;) {
				JSONObject request = new JSONObject(line);
				JSONObject reply;
				try {
					reply = handle(conn, request.getString("route"), request.optJSONObject("body"));
				} catch (Fail e) {
					reply = new JSONObject().put("error", 500).put("errorMsg", e.getMessage());
				}
				conn.send(new JSONObject().put("id", request.getInt("id")).put("body", reply));
			}
		} finally {
			closed(conn);
		}
	}

	private static synchronized JSONObject handle(Conn conn, String route, JSONObject body) throws Exception {
		switch (conn.kind + " " + route) {
		case "gate gate.gateHandler.queryEntry":
			return new JSONObject().put("host", HOST).put("port", body.optString("connector").equals("login") ? LOGIN_PORT : GAME_PORT);
		case "login myconnector.loginHandler.enter":
			return enter(conn, body);
		case "login myconnector.loginHandler.logout":
			if (conn.user != null && logins.get(conn.user) == conn) {
				logins.remove(conn.user);
			}
			return new JSONObject();
		case "login myconnector.loginHandler.invite":
			online(body.getString("target")).push("onInvite", body);
			return new JSONObject();
		case "login myconnector.loginHandler.reject":
			online(body.getString("target")).push("onReject", body);
			return new JSONObject();
		case "login myconnector.loginHandler.joinGame":
			online(body.getString("target")).push("onRequestToJoinGame", body);
			return new JSONObject();
		case "game game.gameHandler.createChannel":
			return createChannel(conn, body);
		case "game game.gameHandler.randomGame":
			return randomGame(conn, body);
		case "game game.gameHandler.addPlayerToBoard":
			return addPlayerToBoard(conn, body);
		case "game game.gameHandler.startGame":
			return startGame(body);
		default:
			throw new Fail("Unknown route " + route + " on the " + conn.kind + " server");
		}
	}

	/** {username, rid}: the user is online on this connection; an earlier connection of theirs gets onLeave. */
	private static JSONObject enter(Conn conn, JSONObject body) throws Exception {
		conn.user = body.getString("username");
		Conn earlier = logins.put(conn.user, conn);
		if (earlier != null && earlier != conn) {
			earlier.push("onLeave", new JSONObject().put("user", conn.user));
		}
		return new JSONObject().put("users", new JSONArray(logins.keySet()));
	}

	private static Conn online(String user) throws Fail {
		Conn conn = logins.get(user);
		if (conn == null) {
			throw new Fail("The player is not online.");
		}
		return conn;
	}

	/** {username, gameChannel, dn}: a new board hosted by the user. */
	private static JSONObject createChannel(Conn conn, JSONObject body) throws Exception {
		Board board = new Board("board" + (++lastBoard), body.getString("username"));
		boards.put(board.id, board);
		join(board, conn, board.hostedBy, body.optString("dn"));
		return new JSONObject().put("gamerid", board.id).put("server_id", SERVER_ID);
	}

	/** {rid, dn, uid}: joins the newest open board, or fails when none is open. */
	private static JSONObject randomGame(Conn conn, JSONObject body) throws Exception {
		String user = body.getString("uid");
		List<Board> newestFirst = new ArrayList<>(boards.values());
		java.util.Collections.reverse(newestFirst);
		for (Board board : newestFirst) {
			if (!board.started && board.names.size() < MAX_PLAYERS && !board.names.containsKey(user)) {
				join(board, conn, user, body.optString("dn"));
				return boardList(board).put("server_id", SERVER_ID);
			}
		}
		throw new Fail("No game is available right now.");
	}

	/** {dn, rid: board id, uid: "<user>*<board id>", gameBoardName, hosted_by}: joins that board. */
	private static JSONObject addPlayerToBoard(Conn conn, JSONObject body) throws Exception {
		Board board = boards.get(body.getString("rid"));
		if (board == null || board.started) {
			throw new Fail("This game is no longer open.");
		}
		if (board.names.size() >= MAX_PLAYERS) {
			throw new Fail("This game is full.");
		}
		join(board, conn, body.getString("uid").split("\\*")[0], body.optString("dn"));
		return boardList(board);
	}

	private static void join(Board board, Conn conn, String user, String dn) throws Exception {
		board.names.put(user, dn);
		board.conns.put(user, conn);
		board.updated = System.currentTimeMillis();
		conn.user = user;
		conn.board = board;
		board.pushOthers(user, "onBoard", new JSONObject().put("user", user).put("dn", dn));
	}

	/** The board's players as {users:[{user, dn}], hosted_by, gamerid}. */
	private static JSONObject boardList(Board board) throws Exception {
		JSONArray users = new JSONArray();
		for (Map.Entry<String, String> member : board.names.entrySet()) {
			users.put(new JSONObject().put("user", member.getKey()).put("dn", member.getValue()));
		}
		return new JSONObject().put("users", users).put("hosted_by", board.hostedBy).put("gamerid", board.id);
	}

	/**
	 * {username, rid: board id}: with 3 to 8 players the game starts, and every player gets the board data:
	 * the judge (czar, the host first), the first question, the white cards to draw from and everyone's
	 * rounds won.
	 */
	private static JSONObject startGame(JSONObject body) throws Exception {
		Board board = boards.get(body.optString("rid"));
		if (board == null || board.started) {
			throw new Fail("This game is no longer open.");
		}
		if (board.names.size() < MIN_PLAYERS) {
			throw new Fail("A game needs at least " + MIN_PLAYERS + " players.");
		}
		board.started = true;
		JSONArray whiteIds = new JSONArray();
		for (int id = 1; id <= whites; id++) {
			whiteIds.put(id);
		}
		JSONObject rounds = new JSONObject();
		for (String user : board.names.keySet()) {
			rounds.put(user, 0);
		}
		JSONObject data = new JSONObject().put("czar", board.hostedBy).put("firstQuestion", 1 + random.nextInt(blacks))
				.put("boardContent", new JSONObject().put("whites", whiteIds)).put("isCutomPlay", false)
				.put("points", new JSONObject().put("rounds", rounds));
		board.pushOthers(null, "onReceiveBoardData", data);
		return new JSONObject();
	}

	/** A closed connection: a player leaving a board (offBoard to the others), or a user going offline. */
	private static synchronized void closed(Conn conn) throws Exception {
		if (conn.board != null && conn.board.conns.get(conn.user) == conn) {
			Board board = conn.board;
			board.names.remove(conn.user);
			board.conns.remove(conn.user);
			board.pushOthers(conn.user, "offBoard", new JSONObject().put("user", conn.user));
			if (board.names.isEmpty()) {
				boards.remove(board.id);
			}
		}
		if (conn.user != null && logins.get(conn.user) == conn) {
			logins.remove(conn.user);
		}
	}

	// ---- for the API stand-in ----

	/** Whether the user is connected to the login connector. */
	static synchronized boolean isOnline(String user) {
		return logins.containsKey(user);
	}

	/** Whether the user is on a board. */
	static synchronized boolean isPlaying(String user) {
		for (Board board : boards.values()) {
			if (board.names.containsKey(user)) {
				return true;
			}
		}
		return false;
	}

	/** The open boards (not started, not full) hosted by the user, as {gameid, hosted_by, playercount, updated_time}. */
	static synchronized List<JSONObject> openGamesHostedBy(String user) throws Exception {
		List<JSONObject> games = new ArrayList<>();
		for (Board board : boards.values()) {
			if (board.hostedBy.equals(user) && !board.started && board.names.size() < MAX_PLAYERS) {
				games.add(new JSONObject().put("gameid", board.id).put("hosted_by", board.hostedBy)
						.put("playercount", String.valueOf(board.names.size())).put("updated_time", String.valueOf(board.updated)));
			}
		}
		return games;
	}
}

// Stand-in for the game's realtime (pomelo) servers, which can't be had here: the gate on 127.0.0.1:13014
// (R.string.cardon_game_server_host/port), the login connector on 13015 and the game connector on 13016.
// Each speaks one JSON object a line over TCP, like the pomelo client stand-in: requests {id, route, body},
// replies {id, body} (an error's body holds "error" and "errorMsg"), pushes {route, body}.
// Login connector: who is online, invitations, rejections and join requests passed on to their target.
// Game connector: the boards (games) with their players; once a game starts, its hands: the board data,
// then for each hand the round timer, the answers passed on to all, the judging, the result with the
// next judge and question and everyone's tallies, and the hand's end; a judge leaving, the host leaving
// (the game stops) or too few players left (the game stops).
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

	// The round loop's times in ms (cardon-game.md (a)); a test may shorten them. -1 takes the deck's.
	/** Before a hand starts (after the board data, or after the last hand's end). */
	public static long startPause = 2000;
	/** At the least between the judging start and the result (the judge's own pick already takes 3 s). */
	public static long judgePause = 3000;
	/** Between the result and the hand's end: the deck's roundDelayTime. */
	public static long resultPause = -1;
	/** The time to answer (the judge gets twice it): the deck's roundTime. */
	public static long roundTime = -1;
	/** Hands a game has. */
	public static int hands = 8;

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
		// the game once started
		/** The players in their seats (joining order), for passing the judge on. */
		final List<String> seats = new ArrayList<>();
		final JSONObject rounds = new JSONObject(), points = new JSONObject();
		final List<Integer> questionsAsked = new ArrayList<>();
		String czar;
		int question;
		/** "answering", "judging" or "" between them. */
		String phase = "";
		/** This hand's answers: player → their selectAnswer. */
		final Map<String, JSONObject> answers = new LinkedHashMap<>();
		JSONObject validation;
		boolean czarLeft, over;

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
	private static long deckRoundTime, deckDelayTime;
	private static int roundPoints;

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
		JSONObject deck = new JSONObject(new String(Files.readAllBytes(new File("stubs/standin/deck.json").toPath()),
				StandardCharsets.UTF_8));
		JSONObject cards = deck.getJSONObject("cards");
		deckRoundTime = deck.getLong("roundTime") * 1000;
		deckDelayTime = deck.getLong("roundDelayTime") * 1000;
		roundPoints = deck.getJSONObject("game_rules").getInt("roundPoints");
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
		case "game game.gameHandler.selectAnswer":
			return selectAnswer(conn, body);
		case "game game.gameHandler.validateAnswer":
			return validateAnswer(conn, body);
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
	 * {username, rid: board id[, isCutomPlay]}: with 3 to 8 players the game starts, and every player gets
	 * the board data: the judge (czar, the host first), the first question, the white cards to draw from,
	 * whether the players' own cards are played and everyone's rounds won; then the hands are played.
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
		for (String user : board.names.keySet()) {
			board.seats.add(user);
			board.rounds.put(user, 0);
			board.points.put(user, 0);
		}
		board.czar = board.hostedBy;
		board.question = nextQuestion(board);
		JSONObject data = new JSONObject().put("czar", board.czar).put("firstQuestion", board.question)
				.put("boardContent", new JSONObject().put("whites", whiteIds)).put("isCutomPlay", body.optBoolean("isCutomPlay"))
				.put("points", new JSONObject().put("rounds", board.rounds));
		board.pushOthers(null, "onReceiveBoardData", data);
		daemon(() -> play(board));
		return new JSONObject();
	}

	/** A black card not yet asked in this game (all again once each was asked). */
	private static int nextQuestion(Board board) {
		if (board.questionsAsked.size() >= blacks) {
			board.questionsAsked.clear();
		}
		int question;
		do {
			question = 1 + random.nextInt(blacks);
		} while (board.questionsAsked.contains(question));
		board.questionsAsked.add(question);
		return question;
	}

	/**
	 * The game's hands, on their own thread: onRoundTimerStart; the answers until every player but the
	 * judge answered or the round time ran out; onCzorValTimerStart; the judge's pick, or none within
	 * twice the round time; onAnswerValidation (the winner, the answer, the next judge and question,
	 * everyone's rounds and points and the leaders, gamestatus "end" after the last hand); then
	 * onRoundTimerEnd. A judge who left ends the hand with no winner and sends everyone on to the next
	 * hand's intro with onRoundTimerStart.
	 */
	private static void play(Board board) throws Exception {
		synchronized (GameServer.class) {
			long answerTime = roundTime >= 0 ? roundTime : deckRoundTime;
			for (int hand = 1; hand <= hands && !board.over; hand++) {
				await(board, () -> false, startPause);
				if (board.over) {
					return;
				}
				board.answers.clear();
				board.validation = null;
				board.czarLeft = false;
				board.phase = "answering";
				board.pushOthers(null, "onRoundTimerStart", new JSONObject());
				await(board, () -> board.czarLeft || board.answers.size() >= board.names.size() - 1, answerTime);
				if (!board.czarLeft && !board.over) {
					board.phase = "judging";
					board.pushOthers(null, "onCzorValTimerStart", new JSONObject());
					long judgingStart = System.currentTimeMillis();
					await(board, () -> board.czarLeft || board.validation != null, 2 * answerTime);
					await(board, () -> false, judgingStart + judgePause - System.currentTimeMillis());
				}
				board.phase = "";
				if (board.over) {
					return;
				}
				boolean last = hand == hands;
				board.pushOthers(null, "onAnswerValidation", result(board, last));
				if (board.czarLeft && !last) {
					await(board, () -> board.over, startPause);
					board.pushOthers(null, "onRoundTimerStart", new JSONObject());
				} else {
					await(board, () -> board.over, resultPause >= 0 ? resultPause : deckDelayTime);
					board.pushOthers(null, "onRoundTimerEnd", new JSONObject());
				}
			}
			board.over = true;
		}
	}

	private interface Condition {
		boolean holds() throws Exception;
	}

	/** Waits (the lock let go) until the condition holds, the game is over, or the time has passed. */
	private static void await(Board board, Condition condition, long time) throws Exception {
		long end = System.currentTimeMillis() + time;
		for (long left = time; !board.over && !condition.holds() && left > 0; left = end - System.currentTimeMillis()) {
			GameServer.class.wait(left);
		}
	}

	/**
	 * The hand's result: the judge's pick among the answers scores a round and the deck's roundPoints
	 * (on the player's account too); then the judge passes to the next seat and a new question comes.
	 */
	private static JSONObject result(Board board, boolean last) throws Exception {
		String winner = "", answer = "";
		JSONObject picked = board.validation == null ? null : board.answers.get(board.validation.optString("winner"));
		if (picked != null) {
			winner = picked.getString("username");
			answer = picked.has("cardDesc") ? picked.getString("cardDesc") : picked.getString("cardId");
			board.rounds.put(winner, board.rounds.getInt(winner) + 1);
			board.points.put(winner, board.points.getInt(winner) + roundPoints);
			String won = winner;
			daemon(() -> ApiServer.addGameResult(won, roundPoints)); // on its own thread: the API server's lock comes after ours elsewhere
		}
		int seat = board.seats.indexOf(board.czar);
		do {
			seat = (seat + 1) % board.seats.size();
		} while (!board.names.containsKey(board.seats.get(seat)));
		board.czar = board.seats.get(seat);
		board.question = nextQuestion(board);
		int most = 0;
		for (String user : board.names.keySet()) {
			most = Math.max(most, board.rounds.getInt(user));
		}
		JSONArray leaders = new JSONArray();
		JSONObject rounds = new JSONObject(), points = new JSONObject();
		for (String user : board.names.keySet()) {
			rounds.put(user, board.rounds.getInt(user));
			points.put(user, board.points.getInt(user));
			if (most > 0 && board.rounds.getInt(user) == most) {
				leaders.put(user);
			}
		}
		return new JSONObject().put("gamestatus", last ? "end" : "running").put("winner", winner).put("answer", answer)
				.put("czar", board.czar).put("firstQuestion", board.question)
				.put("points", new JSONObject().put("rounds", rounds).put("points", points).put("winner", leaders));
	}

	/** {username, rid, cardId, [cardDesc], gameChannel}: a player's answer, passed on to everyone (the sender too). */
	private static JSONObject selectAnswer(Conn conn, JSONObject body) throws Exception {
		Board board = conn.board;
		String user = body.getString("username");
		if (board == null || !board.phase.equals("answering") || user.equals(board.czar) || board.answers.containsKey(user)) {
			throw new Fail("No answer is wanted now.");
		}
		board.answers.put(user, body);
		JSONObject selection = new JSONObject().put("answerFrom", user).put("answerId", body.getString("cardId"));
		if (body.has("cardDesc")) {
			selection.put("cardDesc", body.getString("cardDesc"));
		}
		board.pushOthers(null, "onAnswerSelection", selection);
		GameServer.class.notifyAll();
		return new JSONObject();
	}

	/** {username, winner, answer, points_data, questionNo, gameChannel}: the judge's pick ("" for none). */
	private static JSONObject validateAnswer(Conn conn, JSONObject body) throws Exception {
		Board board = conn.board;
		if (board == null || !board.phase.equals("judging") || !body.getString("username").equals(board.czar)) {
			throw new Fail("No judging is wanted now.");
		}
		board.validation = body;
		GameServer.class.notifyAll();
		return new JSONObject();
	}

	/**
	 * A closed connection: a player leaving a board (offBoard to the others), or a user going offline.
	 * In a game: the host leaving, or fewer than 3 players left, stops it (onGameStop); the judge
	 * leaving ends the hand (czarLeave).
	 */
	private static synchronized void closed(Conn conn) throws Exception {
		if (conn.board != null && conn.board.conns.get(conn.user) == conn) {
			Board board = conn.board;
			board.names.remove(conn.user);
			board.conns.remove(conn.user);
			board.pushOthers(conn.user, "offBoard", new JSONObject().put("user", conn.user));
			if (board.started && !board.over) {
				if (conn.user.equals(board.hostedBy) || board.names.size() < MIN_PLAYERS) {
					board.over = true;
					board.pushOthers(null, "onGameStop", new JSONObject());
				} else if (conn.user.equals(board.czar) && !board.phase.isEmpty()) {
					board.czarLeft = true;
					board.pushOthers(null, "czarLeave", new JSONObject().put("user", conn.user));
				}
				GameServer.class.notifyAll();
			}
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

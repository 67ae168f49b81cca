// Stand-in for the game's HTTP API server (R.string.services_request_url, http://127.0.0.1:18080/api/),
// which can't be had here: users and their data live in memory, the card deck comes from deck.json
// beside this file. Routes are "/api/v1/<method>[/<arg>...]" (and "/api/v2/..."), answering the JSON the
// app's callbacks read; an error answers {"status":"Fail","data":{"errmsg":...}}.
// Also here: the user pictures (the deck's images_prefix), the mail the server would send (a mailbox a
// reader can look into), and the Facebook profile picture of the Facebook stand-in's users and Facebook's feed
// (what the app's share posts).
// Run by itself: java -cp <test classpath> standin.ApiServer
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Random;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ApiServer {
	public static final int PORT = 18080;
	static final String BASE = "http://127.0.0.1:" + PORT;
	/** Login reply code telling the app the password must be reset first. */
	static final int CODE_RESET = 1019;

	/** A route answers the request's body and the path parts after its method name. */
	interface Route {
		Object answer(JSONObject body, String[] args, byte[] raw) throws Exception;
	}

	/** An error answered as {"status":"Fail","data":{"errmsg":...}}. */
	static final class Fail extends Exception {
		Fail(String errmsg) {
			super(errmsg);
		}
	}

	static final class User {
		final JSONObject profile = new JSONObject();
		String pwd = "";
		String fbId = "";
		/** Set when a temporary password was given: logging in then answers CODE_RESET. */
		boolean mustReset;
		int points;
		int rounds;
		byte[] picture;
		final JSONArray sweepstakes = new JSONArray();
		/** Ids of the user's friends. */
		final Set<String> friends = new LinkedHashSet<>();
		/** The user's own cards: [{_id, desc}]. */
		final JSONArray customCards = new JSONArray();
	}

	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	/** Mail sent by the server, by address: what the user would find in their inbox. */
	private final Map<String, String> mailbox = new HashMap<>();
	private final JSONObject deck;
	/** Friend requests {_id, host_user_id, guest_user_id, status}: 0 pending, 1 accepted, 2 declined, 3 seen by the host. */
	private final List<JSONObject> friendRequests = new ArrayList<>();
	/** What was posted to Facebook's feed: [{message, link, access_token}]. */
	private final JSONArray feed = new JSONArray();
	private int lastId;
	/** The running server, for the game server stand-in's results. */
	private static ApiServer running;

	ApiServer(File deckFile) throws Exception {
		deck = new JSONObject(new String(Files.readAllBytes(deckFile.toPath()), StandardCharsets.UTF_8));
		routes.put("POST v1/login", this::login);
		routes.put("POST v1/guest", this::guest);
		routes.put("POST v1/profile", this::register);
		routes.put("POST v1/forgotpassword", this::forgotPassword);
		routes.put("POST v1/resetpassword", this::resetPassword);
		routes.put("POST v1/imageupload", this::imageUpload);
		routes.put("GET v1/getgamecards", this::gameCards);
		routes.put("GET v1/profile", this::profile);
		routes.put("PUT v1/profile", this::editProfile);
		routes.put("POST v1/fbconnect", this::facebookConnect);
		routes.put("GET v1/friendnotifications", this::friendRequests);
		routes.put("POST v1/friendnotifications", this::sendFriendRequest);
		routes.put("PUT v1/friendnotifications", this::answerFriendRequest);
		routes.put("GET v2/yourfriends", this::yourFriends);
		routes.put("GET v2/getprofiles", this::allPlayers);
		routes.put("GET v1/searchalluser", this::searchPlayers);
		routes.put("GET v1/deletefriend", this::deleteFriend);
		routes.put("POST v1/sweepstakes", this::enterSweepstakes);
		routes.put("POST v1/giftrewards", this::giftRewards);
		routes.put("GET v1/getcustomcards", this::customCards);
		routes.put("POST v1/customcards", this::createCustomCard);
		routes.put("GET v1/onlinefriends", this::onlineFriends);
		routes.put("GET v1/searchfrndsgames", this::friendsGames);
		routes.put("POST v1/swapcards", this::swapCards);
	}

	/** Starts the server on its port; if the port is taken (an earlier start in this JVM) it goes on. */
	public static void start() throws Exception {
		HttpServer http = StandIns.bind(PORT);
		if (http == null) {
			return;
		}
		ApiServer server = new ApiServer(new File("stubs/standin/deck.json"));
		running = server;
		http.createContext("/", server::handle);
		http.start();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("API stand-in on " + BASE + "/api/");
	}

	private synchronized void handle(HttpExchange exchange) throws IOException {
		byte[] raw = readAll(exchange.getRequestBody());
		String[] path = exchange.getRequestURI().getPath().replaceFirst("^/", "").split("/", -1);
		int status = 200;
		byte[] reply;
		try {
			Object answer;
			if (path[0].equals("api") && path.length >= 3) {
				Route route = routes.get(exchange.getRequestMethod() + " " + path[1] + "/" + path[2]);
				if (route == null) {
					throw new Fail("Unknown request " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
				}
				boolean isJson = raw.length > 0 && raw[0] == '{';
				answer = route.answer(isJson ? new JSONObject(new String(raw, StandardCharsets.UTF_8)) : new JSONObject(),
						Arrays.copyOfRange(path, 3, path.length), raw);
			} else {
				answer = file(exchange.getRequestMethod(), path, raw);
			}
			reply = answer instanceof byte[] ? (byte[]) answer : answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/jpeg" : "application/json");
		} catch (Fail e) {
			status = path[0].equals("api") ? 400 : 404;
			reply = fail(e.getMessage());
		} catch (Exception e) {
			status = 500;
			reply = fail(String.valueOf(e));
		}
		if (status != 200) {
			exchange.getResponseHeaders().set("Content-Type", "application/json");
		}
		exchange.sendResponseHeaders(status, reply.length);
		OutputStream out = exchange.getResponseBody();
		out.write(reply);
		out.close();
	}

	/** GET /images/<user id>, /mailbox/<address>, /graph/<facebook id>/picture; /graph/me/feed (POST a share, GET the posts). */
	private Object file(String method, String[] path, byte[] raw) throws Exception {
		if (path[0].equals("graph") && path.length == 3 && path[1].equals("me") && path[2].equals("feed")) {
			if (method.equals("GET")) {
				return new JSONObject().put("data", feed);
			}
			JSONObject post = new JSONObject();
			for (String pair : new String(raw, StandardCharsets.UTF_8).split("&")) {
				String[] kv = pair.split("=", 2);
				post.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
			}
			if (post.optString("access_token").isEmpty()) {
				throw new Fail("An access token is required.");
			}
			feed.put(post);
			return new JSONObject().put("id", "post" + feed.length());
		}
		if (path[0].equals("images") && users.containsKey(path[1]) && users.get(path[1]).picture != null) {
			return users.get(path[1]).picture;
		}
		if (path[0].equals("mailbox") && mailbox.containsKey(URLDecoder.decode(path[1], "UTF-8"))) {
			return new JSONObject().put("status", "OK").put("data",
					new JSONObject().put("text", mailbox.get(URLDecoder.decode(path[1], "UTF-8"))));
		}
		if (path[0].equals("graph") && path.length == 3 && path[2].equals("picture")) {
			ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
			BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
			image.getGraphics().fillRect(24, 24, 48, 48);
			ImageIO.write(image, "jpg", jpeg);
			return jpeg.toByteArray();
		}
		throw new Fail("Not found");
	}

	// ---- accounts ----

	/** {email, pwd, fb_user, fb_id}: a Facebook login is known by its fb_id, any other by email and password. */
	private Object login(JSONObject body, String[] args, byte[] raw) throws Exception {
		if (body.optString("fb_user").equals("1")) {
			for (User user : users.values()) {
				if (!user.fbId.isEmpty() && user.fbId.equals(body.optString("fb_id"))) {
					return profileDoc(user, 0);
				}
			}
			throw new Fail("No account is linked to this Facebook user.");
		}
		User user = byEmail(body.optString("email"));
		if (user == null || user.pwd.isEmpty() || !user.pwd.equals(body.optString("pwd"))) {
			throw new Fail("The email or password is incorrect.");
		}
		return profileDoc(user, user.mustReset ? CODE_RESET : 0);
	}

	/** {nickname}: a guest account with a made-up nickname. */
	private Object guest(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = newUser();
		String nickname = body.optString("nickname");
		user.profile.put("nickname", nickname.isEmpty() ? "Guest" + user.profile.getString("_id").substring(18) : nickname);
		return profileDoc(user, 0);
	}

	/** Registration: {first_name, last_name, nickname, email, fb_id, fb_user, pwd | profileimage, age, gender, subscription}. */
	private Object register(JSONObject body, String[] args, byte[] raw) throws Exception {
		if (byEmail(body.optString("email")) != null) {
			throw new Fail("This email is already registered.");
		}
		checkNickname(null, body.optString("nickname"));
		User user = newUser();
		for (String key : new String[] { "first_name", "last_name", "nickname", "email", "age", "gender", "fb_user", "profileimage" }) {
			user.profile.put(key, body.optString(key));
		}
		user.pwd = body.optString("pwd");
		user.fbId = body.optString("fb_id");
		user.points = user.fbId.isEmpty() ? 100 : 120;
		return profileDoc(user, 0);
	}

	/** {email}: mails a temporary password, which must be reset after logging in with it. */
	private Object forgotPassword(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byEmail(body.optString("email"));
		if (user == null || user.pwd.isEmpty()) {
			throw new Fail("No account with this email.");
		}
		user.pwd = "Tmp" + (1000 + new Random().nextInt(9000)) + "X";
		user.mustReset = true;
		mailbox.put(user.profile.getString("email"), "Your temporary password is " + user.pwd);
		return new JSONObject().put("status", "OK").put("data", new JSONObject());
	}

	/** {oldpwd, newpwd, email} */
	private Object resetPassword(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byEmail(body.optString("email"));
		if (user == null || !user.pwd.equals(body.optString("oldpwd"))) {
			throw new Fail("The temporary password is incorrect.");
		}
		user.pwd = body.optString("newpwd");
		user.mustReset = false;
		return profileDoc(user, 0);
	}

	/** /<user id>, multipart/form-data with the JPEG in part "filefield". */
	private Object imageUpload(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		String text = new String(raw, StandardCharsets.ISO_8859_1);
		int start = text.indexOf("\r\n\r\n", text.indexOf("name=\"filefield\"")) + 4;
		int end = text.lastIndexOf("\r\n--");
		if (start < 4 || end < start) {
			throw new Fail("No picture was sent.");
		}
		user.picture = Arrays.copyOfRange(raw, start, end);
		user.profile.put("profileimage", deck.getString("images_prefix") + user.profile.getString("_id"));
		return profileDoc(user, 0);
	}

	// ---- profile, friends, sweepstakes, custom cards ----

	/** /<user id>: the user's login-profile document. */
	private Object profile(JSONObject body, String[] args, byte[] raw) throws Exception {
		return profileDoc(byId(args), 0);
	}

	/** Edit profile: {docid, first_name, last_name, email, nickname, age, gender}. */
	private Object editProfile(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(new String[] { body.optString("docid") });
		checkNickname(user, body.optString("nickname"));
		for (String key : new String[] { "first_name", "last_name", "nickname", "age", "gender" }) {
			if (body.has(key)) {
				user.profile.put(key, body.getString(key));
			}
		}
		return profileDoc(user, 0);
	}

	/**
	 * {user_id, fb_user, fb_id, fb_connect_type}: type 2 links the Facebook account, 0 unlinks it. A linked account
	 * answers fb_user "2" ("1" means signed up with Facebook, "0" not linked).
	 */
	private Object facebookConnect(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(new String[] { body.optString("user_id") });
		String fbId = body.optString("fb_id");
		if (body.optInt("fb_connect_type") == 2) {
			for (User other : users.values()) {
				if (other != user && other.fbId.equals(fbId)) {
					throw new Fail("This Facebook account belongs to another player.");
				}
			}
			user.fbId = fbId;
			user.profile.put("fb_user", "2");
		} else {
			user.fbId = "";
			user.profile.put("fb_user", "0");
		}
		return profileDoc(user, 0);
	}

	/** /<user id>: the user's friend requests not yet done with (status below 3), and who the other players are. */
	private Object friendRequests(JSONObject body, String[] args, byte[] raw) throws Exception {
		String id = byId(args).profile.getString("_id");
		JSONArray mine = new JSONArray();
		Map<String, JSONObject> others = new LinkedHashMap<>();
		for (JSONObject request : friendRequests) {
			boolean host = request.getString("host_user_id").equals(id);
			if (request.getInt("status") < 3 && (host || request.getString("guest_user_id").equals(id))) {
				mine.put(request);
				String other = request.getString(host ? "guest_user_id" : "host_user_id");
				others.put(other, summary(users.get(other)));
			}
		}
		return ok(new JSONObject().put("notifications", mine).put("friendsinfo", new JSONArray(others.values())));
	}

	/** {host_user_id, guest_user_id, status 0}: the host asks the guest to be friends. */
	private Object sendFriendRequest(JSONObject body, String[] args, byte[] raw) throws Exception {
		User host = byId(new String[] { body.optString("host_user_id") });
		User guest = byId(new String[] { body.optString("guest_user_id") });
		String hostId = host.profile.getString("_id");
		String guestId = guest.profile.getString("_id");
		if (host == guest || host.friends.contains(guestId)) {
			throw new Fail("You are friends already.");
		}
		for (JSONObject request : friendRequests) {
			if (request.getInt("status") == 0 && (request.getString("host_user_id") + request.getString("guest_user_id"))
					.matches(hostId + guestId + "|" + guestId + hostId)) {
				throw new Fail("A friend request between you is waiting for an answer.");
			}
		}
		JSONObject request = new JSONObject().put("_id", String.format("%024x", ++lastId)).put("host_user_id", hostId)
				.put("guest_user_id", guestId).put("status", 0);
		friendRequests.add(request);
		return ok(request);
	}

	/** {docid, status}: the guest accepts (1) or declines (2) a pending request; the host marks an answered one seen (3). */
	private Object answerFriendRequest(JSONObject body, String[] args, byte[] raw) throws Exception {
		for (JSONObject request : friendRequests) {
			if (request.getString("_id").equals(body.optString("docid"))) {
				int from = request.getInt("status");
				int to = body.optInt("status");
				if (from == 0 ? to != 1 && to != 2 : from == 3 || to != 3) {
					throw new Fail("This friend request can't go from " + from + " to " + to + ".");
				}
				request.put("status", to);
				if (to == 1) {
					users.get(request.getString("host_user_id")).friends.add(request.getString("guest_user_id"));
					users.get(request.getString("guest_user_id")).friends.add(request.getString("host_user_id"));
				}
				return ok(request);
			}
		}
		throw new Fail("Unknown friend request.");
	}

	/** /<user id>: the user's friends. */
	private Object yourFriends(JSONObject body, String[] args, byte[] raw) throws Exception {
		JSONArray friends = new JSONArray();
		for (String id : byId(args).friends) {
			friends.put(summary(users.get(id)));
		}
		return ok(new JSONObject().put("profile", friends));
	}

	/** /<user id>/<page from 1>/<limit>: the registered players who are not the user's friends, a page of them. */
	private Object allPlayers(JSONObject body, String[] args, byte[] raw) throws Exception {
		return ok(new JSONObject().put("profile", page(others(byId(args), ""), Integer.parseInt(args[1]), Integer.parseInt(args[2]))));
	}

	/** /<user id>/[<text>/][<page>/<limit>]: those players whose display name holds the text; all of them without a page. */
	private Object searchPlayers(JSONObject body, String[] args, byte[] raw) throws Exception {
		boolean paged = args.length >= 3 && (args[args.length - 2] + "/" + args[args.length - 1]).matches("\\d+/\\d+");
		String text = args.length - (paged ? 2 : 0) > 1 ? args[1] : "";
		JSONArray found = others(byId(args), text);
		return ok(paged ? page(found, Integer.parseInt(args[args.length - 2]), Integer.parseInt(args[args.length - 1])) : found);
	}

	/** /<user id>/<friend id>: they are friends no more. */
	private Object deleteFriend(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		User friend = byId(new String[] { args.length > 1 ? args[1] : "" });
		user.friends.remove(friend.profile.getString("_id"));
		friend.friends.remove(user.profile.getString("_id"));
		return ok(new JSONObject());
	}

	/** /<user id>, {sweepstakes_id}: an open sweepstakes of the deck is entered once, for its points. */
	private Object enterSweepstakes(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		int id = body.optInt("sweepstakes_id");
		JSONObject sweepstakes = deck.getJSONObject("sweepstakes").optJSONObject(String.valueOf(id));
		if (sweepstakes == null) {
			throw new Fail("Unknown sweepstakes.");
		}
		String now = LocalDateTime.now().toString();
		if (now.compareTo(sweepstakes.getString("fromDate")) < 0 || now.compareTo(sweepstakes.getString("toDate")) > 0) {
			throw new Fail("This sweepstakes is not open.");
		}
		for (int i = 0; i < user.sweepstakes.length(); i++) {
			if (user.sweepstakes.getInt(i) == id) {
				throw new Fail("You have entered this sweepstakes already.");
			}
		}
		int cost = sweepstakes.getInt("pointsRequired");
		if (user.points < cost) {
			throw new Fail("You need " + cost + " points to enter this sweepstakes.");
		}
		user.points -= cost;
		user.sweepstakes.put(id);
		return profileDoc(user, 0);
	}

	/** /<user id>, {giftrewards: "<points>"}: points given to the user. */
	private Object giftRewards(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		if (!body.optString("giftrewards").matches("\\d{1,6}")) {
			throw new Fail("No points to give.");
		}
		user.points += Integer.parseInt(body.optString("giftrewards"));
		return profileDoc(user, 0);
	}

	/** /<user id>: the user's own cards. */
	private Object customCards(JSONObject body, String[] args, byte[] raw) throws Exception {
		return ok(byId(args).customCards);
	}

	/** /<user id>, {cardtext}: a new card of at most 35 characters and no bad word, for the deck's card price in points. */
	private Object createCustomCard(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		String text = body.optString("cardtext").trim();
		if (text.isEmpty() || text.length() > 35) {
			throw new Fail("A card holds 1 to 35 characters.");
		}
		JSONArray badWords = deck.getJSONArray("bad_words");
		for (int i = 0; i < badWords.length(); i++) {
			if (text.toLowerCase().contains(badWords.getString(i))) {
				throw new Fail("This card holds a word that isn't allowed.");
			}
		}
		int cost = deck.getJSONObject("game_rules").getInt("req_points_custom_card");
		if (user.points < cost) {
			throw new Fail("You need " + cost + " points to create a card.");
		}
		user.points -= cost;
		// a card id is never a number: the app takes numeric ids for white cards
		user.customCards.put(new JSONObject().put("_id", String.format("c%023x", ++lastId)).put("desc", text));
		return ok(new JSONObject().put("customcards", user.customCards).put("gamedata",
				profileDoc(user, 0).getJSONObject("data").getJSONObject("gamedata")));
	}

	// ---- game ----

	/** /<user id>: the user's friends who are online (at the game server), gamer_status 1 when on a board. */
	private Object onlineFriends(JSONObject body, String[] args, byte[] raw) throws Exception {
		JSONArray online = new JSONArray();
		for (String id : byId(args).friends) {
			if (GameServer.isOnline(id)) {
				online.put(summary(users.get(id)).put("gamer_status", GameServer.isPlaying(id) ? 1 : 0));
			}
		}
		return ok(online);
	}

	/** /<user id>/[<text>/][<page>/<limit>]: the open games hosted by the user's friends whose display name holds the text. */
	private Object friendsGames(JSONObject body, String[] args, byte[] raw) throws Exception {
		boolean paged = args.length >= 3 && (args[args.length - 2] + "/" + args[args.length - 1]).matches("\\d+/\\d+");
		String text = args.length - (paged ? 2 : 0) > 1 ? args[1] : "";
		JSONArray games = new JSONArray();
		for (String id : byId(args).friends) {
			JSONObject friend = summary(users.get(id));
			if (friend.getString("nickname").toLowerCase().contains(text.toLowerCase())) {
				for (JSONObject game : GameServer.openGamesHostedBy(id)) {
					games.put(new JSONObject(friend.toString()).put("gamer_status", 1).put("gameid", game.get("gameid"))
							.put("hosted_by", id).put("playercount", game.get("playercount")).put("updated_time", game.get("updated_time")));
				}
			}
		}
		return ok(paged ? page(games, Math.max(1, Integer.parseInt(args[args.length - 2])), Integer.parseInt(args[args.length - 1])) : games);
	}

	/** /<user id>, {swaptype: "swapcard"|"swapall"}: a power play, for the deck's price in points; answers {data:{points}}. */
	private Object swapCards(JSONObject body, String[] args, byte[] raw) throws Exception {
		User user = byId(args);
		String swaptype = body.optString("swaptype");
		JSONObject rules = deck.getJSONObject("game_rules");
		if (!swaptype.equals("swapcard") && !swaptype.equals("swapall")) {
			throw new Fail("Unknown power play.");
		}
		int cost = rules.getInt(swaptype);
		if (user.points < cost) {
			throw new Fail("You need " + cost + " points for this power play.");
		}
		user.points -= cost;
		return ok(new JSONObject().put("points", String.valueOf(user.points)));
	}

	/** A hand won in a game (from the game server stand-in): the deck's round points and one more round won. */
	static void addGameResult(String userId, int points) {
		synchronized (running) {
			User user = running.users.get(userId);
			if (user != null) {
				user.points += points;
				user.rounds++;
			}
		}
	}

	/** /<the app's deck version>: the deck, with the cards only when they are newer than that version. */
	private Object gameCards(JSONObject body, String[] args, byte[] raw) throws Exception {
		JSONObject data = new JSONObject(deck.toString());
		if (args.length > 0 && args[0].matches("\\d+") && Integer.parseInt(args[0]) >= data.getInt("version")) {
			data.remove("cards");
		}
		return new JSONObject().put("status", "OK").put("data", data);
	}

	// ---- helpers ----

	private User newUser() throws Exception {
		User user = new User();
		user.profile.put("_id", String.format("%024x", ++lastId));
		for (String key : new String[] { "nickname", "email", "first_name", "last_name", "age", "profileimage" }) {
			user.profile.put(key, "");
		}
		user.profile.put("gender", "3").put("fb_user", "0");
		users.put(user.profile.getString("_id"), user);
		return user;
	}

	private void checkNickname(User self, String nickname) throws Fail {
		for (User other : users.values()) {
			if (other != self && other.profile.optString("nickname").equalsIgnoreCase(nickname)) {
				throw new Fail("This display name is already taken.");
			}
		}
	}

	/** The registered players (no guests) other than the user and their friends, whose display name holds text. */
	private JSONArray others(User user, String text) throws Exception {
		JSONArray others = new JSONArray();
		for (User other : users.values()) {
			if (other != user && !user.friends.contains(other.profile.getString("_id")) && !(other.pwd.isEmpty() && other.fbId.isEmpty())
					&& other.profile.getString("nickname").toLowerCase().contains(text.toLowerCase())) {
				others.put(summary(other));
			}
		}
		return others;
	}

	/** Page pg (from 1) of limit entries. */
	private static JSONArray page(JSONArray all, int pg, int limit) throws Exception {
		JSONArray page = new JSONArray();
		for (int i = (pg - 1) * limit; i < Math.min(all.length(), pg * limit); i++) {
			page.put(all.get(i));
		}
		return page;
	}

	/** A player as the lists show them. */
	private static JSONObject summary(User user) throws Exception {
		return new JSONObject().put("_id", user.profile.getString("_id")).put("user_id", user.profile.getString("_id"))
				.put("nickname", user.profile.getString("nickname")).put("profileimage", user.profile.getString("profileimage"))
				.put("points", user.points).put("rounds", user.rounds);
	}

	private static JSONObject ok(Object data) throws Exception {
		return new JSONObject().put("status", "OK").put("data", data);
	}

	private User byEmail(String email) {
		for (User user : users.values()) {
			if (!email.isEmpty() && user.profile.optString("email").equalsIgnoreCase(email)) {
				return user;
			}
		}
		return null;
	}

	private User byId(String[] args) throws Fail {
		User user = args.length > 0 ? users.get(args[0]) : null;
		if (user == null) {
			throw new Fail("Unknown user.");
		}
		return user;
	}

	/** The login-profile document the app stores: {status, code, data:{profile, gamedata, sweepstakes}}. */
	static JSONObject profileDoc(User user, int code) throws Exception {
		JSONObject gamedata = new JSONObject().put("points", String.valueOf(user.points)).put("rounds",
				String.valueOf(user.rounds));
		return new JSONObject().put("status", "OK").put("code", code).put("data",
				new JSONObject().put("profile", user.profile).put("gamedata", gamedata).put("sweepstakes", user.sweepstakes));
	}

	private static byte[] fail(String errmsg) {
		return ("{\"status\":\"Fail\",\"data\":{\"errmsg\":" + JSONObject.quote(errmsg) + "}}").getBytes(StandardCharsets.UTF_8);
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) != -1;) {
			out.write(buffer, 0, n);
		}
		return out.toByteArray();
	}
}

// Stand-in for the game's HTTP API server (R.string.services_request_url, http://127.0.0.1:18080/api/),
// which can't be had here: users and their data live in memory, the card deck comes from deck.json
// beside this file. Routes are "/api/v1/<method>[/<arg>...]" (and "/api/v2/..."), answering the JSON the
// app's callbacks read; an error answers {"status":"Fail","data":{"errmsg":...}}.
// Also here: the user pictures (the deck's images_prefix), the mail the server would send (a mailbox a
// reader can look into), and the Facebook profile picture of the Facebook stand-in's users.
// Run by itself: java -cp <test classpath> standin.ApiServer
package standin;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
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
	}

	private final Map<String, Route> routes = new HashMap<>();
	private final Map<String, User> users = new LinkedHashMap<>();
	/** Mail sent by the server, by address: what the user would find in their inbox. */
	private final Map<String, String> mailbox = new HashMap<>();
	private final JSONObject deck;
	private int lastId;

	ApiServer(File deckFile) throws Exception {
		deck = new JSONObject(new String(Files.readAllBytes(deckFile.toPath()), StandardCharsets.UTF_8));
		routes.put("POST v1/login", this::login);
		routes.put("POST v1/guest", this::guest);
		routes.put("POST v1/profile", this::register);
		routes.put("POST v1/forgotpassword", this::forgotPassword);
		routes.put("POST v1/resetpassword", this::resetPassword);
		routes.put("POST v1/imageupload", this::imageUpload);
		routes.put("GET v1/getgamecards", this::gameCards);
	}

	/** Starts the server on its port; if the port is taken (an earlier start in this JVM) it goes on. */
	public static void start() throws Exception {
		HttpServer http;
		try {
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
		} catch (BindException e) {
			return;
		}
		ApiServer server = new ApiServer(new File("stubs/standin/deck.json"));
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
				answer = file(path);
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

	/** GET /images/<user id>, /mailbox/<address>, /graph/<facebook id>/picture. */
	private Object file(String[] path) throws Exception {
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
		for (User other : users.values()) {
			if (other.profile.optString("nickname").equalsIgnoreCase(body.optString("nickname"))) {
				throw new Fail("This display name is already taken.");
			}
		}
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

	// ---- game ----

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

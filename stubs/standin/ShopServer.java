// Stand-in for the web shop (R.string.shop_url, http://127.0.0.1:18081/), which can't be had here:
// POST addToBasket.do adds qty of productPk to the session's basket, GET mobile/basket.do shows the
// session's basket as HTML. A session is the JSESSIONID cookie, given to a request that comes without
// one; baskets live in memory.
// Run by itself: java -cp <test classpath> standin.ShopServer
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class ShopServer {
	public static final int PORT = 18081;
	private static final String SESSION = "JSESSIONID";

	/** Baskets by session id: product pk → quantity, in the order first added. */
	private final Map<String, Map<String, Integer>> baskets = new HashMap<>();

	public static void start() throws Exception {
		HttpServer http = StandIns.bind(PORT);
		if (http == null) {
			return;
		}
		ShopServer shop = new ShopServer();
		http.createContext("/addToBasket.do", shop::add);
		http.createContext("/mobile/basket.do", shop::basket);
		http.start();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Web shop stand-in on http://127.0.0.1:" + PORT + "/mobile/basket.do");
	}

	private void add(HttpExchange ex) throws IOException {
		Map<String, String> form = StandIns.form(ex);
		String pk = form.getOrDefault("productPk", "");
		int qty;
		try {
			qty = Integer.parseInt(form.getOrDefault("qty", "1"));
		} catch (NumberFormatException e) {
			qty = 0;
		}
		if (!"POST".equals(ex.getRequestMethod()) || pk.isEmpty() || qty < 1) {
			send(ex, 400, "<html><body><p>No product to add.</p></body></html>");
			return;
		}
		Map<String, Integer> basket = session(ex);
		synchronized (this) {
			basket.merge(pk, qty, Integer::sum);
		}
		basket(ex, basket);
	}

	private void basket(HttpExchange ex) throws IOException {
		basket(ex, session(ex));
	}

	private void basket(HttpExchange ex, Map<String, Integer> basket) throws IOException {
		StringBuilder html = new StringBuilder("<html><body><h1>Your basket</h1>");
		synchronized (this) {
			if (basket.isEmpty()) {
				html.append("<p>Your basket is empty.</p>");
			} else {
				html.append("<table><tr><th>Product</th><th>Qty</th></tr>");
				for (Map.Entry<String, Integer> item : basket.entrySet()) {
					html.append("<tr><td>").append(item.getKey()).append("</td><td>").append(item.getValue()).append("</td></tr>");
				}
				html.append("</table>");
			}
		}
		send(ex, 200, html.append("</body></html>").toString());
	}

	/** The basket of the request's session; a new session, and its cookie, when it has none we know. */
	private synchronized Map<String, Integer> session(HttpExchange ex) {
		String id = null;
		String cookies = ex.getRequestHeaders().getFirst("Cookie");
		for (String cookie : cookies == null ? new String[0] : cookies.split(";")) {
			String[] kv = cookie.trim().split("=", 2);
			if (kv[0].equals(SESSION) && kv.length > 1) {
				id = kv[1].replace("\"", "");
			}
		}
		if (id == null || !baskets.containsKey(id)) {
			id = UUID.randomUUID().toString().replace("-", "");
			baskets.put(id, new LinkedHashMap<>());
			ex.getResponseHeaders().add("Set-Cookie", SESSION + "=" + id + "; Path=/");
		}
		return baskets.get(id);
	}

	private static void send(HttpExchange ex, int status, String html) throws IOException {
		byte[] out = html.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}

// Starts the stand-ins for the outside servers the app talks to, all on this machine, in this process:
// the servers themselves can't be had here (see README).
package standin;

import java.io.IOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StandIns {
	private static boolean started;

	private StandIns() {
	}

	/** Starts every stand-in server once; later calls do nothing. */
	public static synchronized void start() throws Exception {
		if (started) {
			return;
		}
		started = true;
		ApiServer.start();
		GameServer.start();
		ShopServer.start();
		StoreLocatorServer.start();
	}

	/** An HTTP server on 127.0.0.1:port, or null when an earlier start in this JVM holds the port. */
	static HttpServer bind(int port) throws IOException {
		try {
			return HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (BindException e) {
			return null;
		}
	}

	/** The request's form: application/x-www-form-urlencoded, ISO-8859-1 (httpclient's default). */
	static Map<String, String> form(HttpExchange ex) throws IOException {
		Map<String, String> form = new HashMap<>();
		for (String pair : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1).split("&")) {
			String[] kv = pair.split("=", 2);
			form.put(URLDecoder.decode(kv[0], "ISO-8859-1"), kv.length > 1 ? URLDecoder.decode(kv[1], "ISO-8859-1") : "");
		}
		return form;
	}
}

// Stand-in for the store locator service (R.string.store_locator_url, http://127.0.0.1:18082/ils/locatorXML/),
// which can't be had here: a POST with item, lat, long (and radius in miles, count) answers the XML the
// stores screen parses, listing the stores of the small list below that sell the item within the radius of
// the point, nearest first. Coordinates that are no place answer 400 with a plain text message.
// Run by itself: java -cp <test classpath> standin.StoreLocatorServer
package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class StoreLocatorServer {
	public static final int PORT = 18082;

	/** storeid, name, address, city, state, zip, phone, latitude, longitude, the items (store map ids) it sells. */
	private static final String[][] STORES = {
		{ "1", "Midtown Pharmacy", "350 5th Ave", "New York", "NY", "10118", "212-555-0101", "40.7484", "-73.9857",
			"3101 3102 3104 3106 3107 3201 3203 3204 3301 3303 3304 3306" },
		{ "2", "Chelsea Corner Store", "200 W 23rd St", "New York", "NY", "10011", "212-555-0102", "40.7440", "-73.9960",
			"3101 3102 3104 3106 3107" },
		{ "3", "Union Square Drugs", "4 Union Sq S", "New York", "NY", "10003", "212-555-0103", "40.7347", "-73.9903",
			"3101 3102 3104 3106 3107 3201 3203 3204 3301 3303 3304 3306" },
		{ "4", "Brooklyn Heights Pharmacy", "120 Montague St", "Brooklyn", "NY", "11201", "718-555-0104", "40.6946", "-73.9927",
			"3101 3104 3201 3301 3306" },
		{ "5", "Newark Health Mart", "1 Gateway Ctr", "Newark", "NJ", "07102", "973-555-0105", "40.7357", "-74.1724",
			"3201 3203 3204 3301 3303 3304 3306" },
		{ "6", "Center City Drugs", "1500 Market St", "Philadelphia", "PA", "19102", "215-555-0106", "39.9526", "-75.1652",
			"3101 3102 3104 3106 3107 3201 3203 3204 3301 3303 3304 3306" },
	};
	private static final String[] TAGS = { "storeid", "name", "address", "city", "state", "zip", "phone" };

	public static void start() throws Exception {
		HttpServer http = StandIns.bind(PORT);
		if (http == null) {
			return;
		}
		http.createContext("/ils/locatorXML/", StoreLocatorServer::locate);
		http.start();
	}

	public static void main(String[] args) throws Exception {
		start();
		System.out.println("Store locator stand-in on http://127.0.0.1:" + PORT + "/ils/locatorXML/");
	}

	private static void locate(HttpExchange ex) throws IOException {
		Map<String, String> form = StandIns.form(ex);
		double lat, lng, radius;
		int count;
		try {
			lat = Double.parseDouble(form.get("lat"));
			lng = Double.parseDouble(form.get("long"));
			radius = Double.parseDouble(form.getOrDefault("radius", "20"));
			count = Integer.parseInt(form.getOrDefault("count", "10"));
		} catch (RuntimeException e) {
			send(ex, 400, "text/plain", "lat, long, radius and count must be numbers");
			return;
		}
		if (Math.abs(lat) > 90 || Math.abs(lng) > 180) {
			send(ex, 400, "text/plain", "lat must be within -90..90 and long within -180..180");
			return;
		}
		String item = " " + form.getOrDefault("item", "") + " ";
		List<Object[]> found = new ArrayList<>(); // store, distance in miles
		for (String[] store : STORES) {
			double miles = miles(lat, lng, Double.parseDouble(store[7]), Double.parseDouble(store[8]));
			if ((" " + store[9] + " ").contains(item) && miles <= radius) {
				found.add(new Object[] { store, miles });
			}
		}
		found.sort(Comparator.comparingDouble(f -> (Double) f[1]));
		found = found.subList(0, Math.min(Math.max(count, 0), found.size()));

		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<locator><storesFound>")
				.append(found.size()).append("</storesFound>");
		for (Object[] f : found) {
			String[] store = (String[]) f[0];
			xml.append("<store>");
			for (int i = 0; i < TAGS.length; i++) {
				xml.append('<').append(TAGS[i]).append('>').append(store[i]).append("</").append(TAGS[i]).append('>');
			}
			xml.append(String.format(Locale.US, "<distance>%.1f</distance><distanceUnit>mi</distanceUnit>", (Double) f[1]))
					.append("<latitude>").append(store[7]).append("</latitude><longitude>").append(store[8]).append("</longitude></store>");
		}
		send(ex, 200, "text/xml; charset=UTF-8", xml.append("</locator>").toString());
	}

	/** Great-circle distance in miles. */
	private static double miles(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
		byte[] out = body.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, out.length);
		try (OutputStream os = ex.getResponseBody()) {
			os.write(out);
		}
	}
}

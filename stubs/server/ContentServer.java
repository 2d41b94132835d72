// Stand-in for the app's content server, which can't be had here. It answers the app's first-run
// request, GET /<app>/data?req=<URL-encoded {"req":{"dataID":...}}>, with the entries that
// entries.json beside it holds for that app and data set, as
// {"res":{"status":"1","msg":...,"database":[{"id","heading","description","imagepath"},...]}},
// and with status "0" and a msg for a request, app or data set that it doesn't hold.
// Start: ContentServer [port], on 127.0.0.1; the port defaults to the one in
// content-server.properties.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class ContentServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : configuredPort();
		start(port);
		System.out.println("Content server stand-in on http://127.0.0.1:" + port + "/");
	}

	/** The port in content-server.properties, the one DivineColor_Act's address parts name. */
	public static int configuredPort() throws IOException {
		return Integer.parseInt(settings().getProperty("port"));
	}

	/** stubs/content-server.properties: the port, and what each hidden address part stands for. */
	public static Properties settings() throws IOException {
		Properties settings = new Properties();
		InputStream in = ContentServer.class.getResourceAsStream("/content-server.properties");
		try {
			settings.load(in);
		} finally {
			in.close();
		}
		return settings;
	}

	public static HttpServer start(int port) throws IOException, JSONException {
		InputStream in = ContentServer.class.getResourceAsStream("/server/entries.json");
		final JSONObject apps;
		try {
			apps = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} finally {
			in.close();
		}
		HttpServer server = HttpServer.create(
				new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				byte[] body = answer(apps, exchange.getRequestURI()).getBytes(StandardCharsets.UTF_8);
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(200, body.length);
				OutputStream out = exchange.getResponseBody();
				out.write(body);
				out.close();
			}
		});
		server.start();
		return server;
	}

	private static String answer(JSONObject apps, URI uri) {
		String[] path = uri.getPath().split("/");
		String query = uri.getRawQuery();
		try {
			if (path.length != 3 || !path[2].equals("data") || query == null || !query.startsWith("req=")) {
				return reply("0", "Unknown request: " + uri, null);
			}
			JSONObject request = new JSONObject(URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8));
			String dataID = request.getJSONObject("req").getString("dataID");
			JSONObject app = apps.optJSONObject(path[1]);
			if (app == null) {
				return reply("0", "No data for app " + path[1], null);
			}
			JSONArray entries = app.optJSONArray(dataID);
			if (entries == null) {
				return reply("0", "No data set " + dataID + " for app " + path[1], null);
			}
			return reply("1", entries.length() + " entries", entries);
		} catch (JSONException | IllegalArgumentException e) {
			return reply("0", "Bad request: " + e.getMessage(), null);
		}
	}

	private static String reply(String status, String msg, JSONArray entries) {
		try {
			JSONObject res = new JSONObject().put("status", status).put("msg", msg);
			if (entries != null) {
				res.put("database", entries);
			}
			return new JSONObject().put("res", res).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}

/*
 * Stand-in for the passport server (sdkserver / sdklog / mcharge), which can't be had.
 * JDK HttpServer on 127.0.0.1:18080 by default; accounts and captchas in memory.
 * Each path is one Route in the routes map: add a path with route("/v3/...", params -> reply).
 * Replies are the JSON forms the SDK's result classes parse (code, msg, token, passportId, uid, accountType...).
 */
package com.obdetix.stub.passport;

import com.obdetix.sdk.module.dataresult.ReturnCode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class PassportServer {

	/** One path: request parameters in, JSON reply out. */
	public interface Route {
		String handle(Map<String, String> params);
	}

	public static final int DEFAULT_PORT = 18080;

	public final Accounts accounts = new Accounts();
	public final Captchas captchas = new Captchas();
	public final Orders orders = new Orders();
	/** When true, logins answer needVerifyIdCard until the real-name check passed. */
	public volatile boolean requireRealName = false;
	/** The core's own paths (recharge card, advert, game info) and the statistics reports kept. */
	public final CorePayRoutes core;
	public int port = DEFAULT_PORT;

	private final Map<String, Route> routes = new LinkedHashMap<String, Route>();
	private HttpServer server;

	public PassportServer() {
		PassportRoutes.addTo(this);
		PayRoutes.addTo(this);
		BindRoutes.addTo(this);
		CoreRoutes.addTo(this);
		core = new CorePayRoutes(this);
	}

	public void route(String path, Route route) {
		routes.put(path, route);
	}

	public void start(int port) throws IOException {
		this.port = port;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	public void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void serve(HttpExchange ex) throws IOException {
		String path = ex.getRequestURI().getPath();
		Route route = routes.get(path);
		Map<String, String> params = parse(ex.getRequestURI().getRawQuery());
		params.putAll(parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		int status = 200;
		String reply;
		if (route == null) {
			status = 404;
			reply = json("code", ReturnCode.FAILED, "msg", "no such path: " + path);
		} else {
			reply = route.handle(params);
		}
		byte[] body = reply.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", reply.startsWith("<svg") ? "image/svg+xml"
				: (reply.startsWith("<") ? "text/html" : "application/json") + "; charset=utf-8");
		ex.sendResponseHeaders(status, body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	static Map<String, String> parse(String query) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return map;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				map.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return map;
	}

	/** A flat JSON object from key, value pairs (String, Number, Boolean, or a raw "{...}" JSON string). */
	public static String json(Object... kv) {
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i + 1 < kv.length; i += 2) {
			if (kv[i + 1] == null) {
				continue;
			}
			if (sb.length() > 1) {
				sb.append(',');
			}
			sb.append(quote(kv[i].toString())).append(':');
			Object v = kv[i + 1];
			if (v instanceof Number || v instanceof Boolean || v.toString().startsWith("{")) {
				sb.append(v);
			} else {
				sb.append(quote(v.toString()));
			}
		}
		return sb.append('}').toString();
	}

	private static String quote(String s) {
		StringBuilder sb = new StringBuilder("\"");
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') {
				sb.append('\\').append(c);
			} else if (c < 0x20) {
				sb.append(String.format("\\u%04x", (int) c));
			} else {
				sb.append(c);
			}
		}
		return sb.append('"').toString();
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
		new PassportServer().start(port);
		System.out.println("[passport stub] listening on http://127.0.0.1:" + port);
	}
}

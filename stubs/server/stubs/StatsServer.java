// Stand-in for the game's statistics server (the address the manifest gives MesDataManager):
// a loopback HTTP server on 127.0.0.1:18500 that takes the reports POSTed to /report
// (500 activation, 501 online time, 502 billing point, 503 login), keeps each one and answers JSON:
// a report without device_id is refused, any other is accepted and counted (per code).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class StatsServer {
	public static final int PORT = 18500;
	private static final List<Map<String, String>> REPORTS = Collections.synchronizedList(new ArrayList<>());
	private static final Map<String, Integer> COUNTS = new HashMap<>();
	private static HttpServer server;

	private StatsServer() {}

	public static synchronized void start() {
		if (server != null) return;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			s.createContext("/report", StatsServer::handle);
			s.start();
			server = s;
		} catch (IOException e) {
			throw new IllegalStateException("stats server could not start on port " + PORT, e);
		}
	}

	public static synchronized void stop() {
		if (server == null) return;
		server.stop(0);
		server = null;
	}

	/** A copy of every report received so far (refused ones too), in arrival order; each map holds "code" and the report's fields. */
	public static List<Map<String, String>> reports() {
		synchronized (REPORTS) { return new ArrayList<>(REPORTS); }
	}

	public static void clear() {
		synchronized (REPORTS) { REPORTS.clear(); COUNTS.clear(); }
	}

	static Map<String, String> parseForm(String body) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String pair : body.split("&")) {
			if (pair.isEmpty()) continue;
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
			m.put(k, v);
		}
		return m;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) { ex.getResponseHeaders().set("Allow", "POST"); ex.sendResponseHeaders(405, -1); return; }
			Map<String, String> form = parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			String code = form.getOrDefault("code", ""), device = form.get("device_id"), status = "0", mes;
			synchronized (REPORTS) {
				REPORTS.add(Collections.unmodifiableMap(form));
				if (code.isEmpty()) mes = "code missing";
				else if (device == null || device.isEmpty()) mes = "device_id missing";
				else { status = "1"; mes = "report " + code + " accepted, " + COUNTS.merge(code, 1, Integer::sum) + " so far"; }
			}
			byte[] out = ("{\"status\":\"" + status + "\",\"mes\":\"" + json(mes) + "\"}").getBytes(StandardCharsets.UTF_8);
			ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(out); }
		}
	}

	private static String json(String s) {
		StringBuilder b = new StringBuilder();
		for (char c : s.toCharArray()) {
			if (c == '"' || c == '\\') b.append('\\').append(c);
			else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
			else b.append(c);
		}
		return b.toString();
	}
}

// Stand-in for the host that serves the girl packs (the girlN.zip addresses
// named in RoundInfoManager): the JVM's proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=18080)
// sends those plain-HTTP requests to this loopback server, which answers GET .../girlN.zip (N 2..6)
// with a zip built on the fly from the placeholder pack folder stubs/girlpack/, and 404 otherwise.
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class GirlPackServer {
	public static final int PORT = 18080;
	/** The placeholder pack folder, relative to the working directory (the project root under Maven). */
	public static final File PACK_DIR = new File("stubs/girlpack");
	/** When true every request is answered 500, so tests can drive the download's failure path. */
	public static volatile boolean broken;
	private static final Pattern PACK = Pattern.compile(".*/girl[2-6]\\.zip");
	private static HttpServer server;

	private GirlPackServer() {}

	public static synchronized void start() {
		if (server != null) return;
		try {
			HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
			s.createContext("/", GirlPackServer::handle);
			s.start();
			server = s;
		} catch (IOException e) {
			throw new IllegalStateException("girl-pack server could not start on port " + PORT, e);
		}
	}

	/** The zip served for every girl pack: each file of PACK_DIR as an entry at the zip's root. */
	public static byte[] buildZip() throws IOException {
		File[] files = PACK_DIR.listFiles(File::isFile);
		if (files == null) throw new IOException("no pack folder " + PACK_DIR.getAbsolutePath());
		Arrays.sort(files);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			for (File f : files) {
				zip.putNextEntry(new ZipEntry(f.getName()));
				zip.write(Files.readAllBytes(f.toPath()));
				zip.closeEntry();
			}
		}
		return bytes.toByteArray();
	}

	private static void handle(HttpExchange ex) throws IOException {
		try (ex) {
			String path = ex.getRequestURI().getPath();
			if (broken) { ex.sendResponseHeaders(500, -1); return; }
			if (path == null || !PACK.matcher(path).matches()) { ex.sendResponseHeaders(404, -1); return; }
			if (!"GET".equalsIgnoreCase(ex.getRequestMethod())) { ex.getResponseHeaders().set("Allow", "GET"); ex.sendResponseHeaders(405, -1); return; }
			byte[] out = buildZip();
			ex.getResponseHeaders().set("Content-Type", "application/zip");
			ex.sendResponseHeaders(200, out.length);
			try (OutputStream os = ex.getResponseBody()) { os.write(out); }
		}
	}
}

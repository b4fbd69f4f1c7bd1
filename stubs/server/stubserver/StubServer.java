/*
 * STUB SERVER standing in for the servers the app talks to and that can't be had here: the
 * content server (JSON lists and articles), the media servers (mp3 and video downloads) and the
 * push registration server. Runs and tests point java.net at it as an HTTP proxy
 * (http.proxyHost=127.0.0.1, http.proxyPort=<its port>), so the app's addresses stay as they
 * are: it answers by the request's path alone.
 *
 * GET <path>                answers the file stubs/content/<path> ("index.json" for a path
 *                           ending in "/"), or 404.
 * POST /phone/register.php  records regId, name and email and answers 200; 400 without regId.
 *
 * Standalone: java stubs/server/stubserver/StubServer.java [port]
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StubServer {

	/** One POST to the registration server. */
	public static final class Registration {
		public final String regId, name, email;

		Registration(String regId, String name, String email) {
			this.regId = regId;
			this.name = name;
			this.email = email;
		}
	}

	private final HttpServer server;
	private final Path root;
	/** Registrations received, oldest first. */
	public final List<Registration> registrations = new CopyOnWriteArrayList<>();

	private StubServer(int port, Path root) throws IOException {
		this.root = root.toAbsolutePath().normalize();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts on the given port (0: any free one), serving files from stubs/content. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port, Paths.get(System.getProperty("stub.content", "stubs/content")));
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** Points java.net's plain-HTTP connections of this JVM at this server. */
	public void useAsProxy() {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String path = exchange.getRequestURI().getPath();
			String method = exchange.getRequestMethod();
			if (method.equals("POST") && path.equals("/phone/register.php"))
				register(exchange);
			else if (method.equals("GET"))
				serveFile(exchange, path);
			else
				answer(exchange, 405, "text/plain", "method not allowed\n".getBytes(StandardCharsets.UTF_8));
		} finally {
			exchange.close();
		}
	}

	private void register(HttpExchange exchange) throws IOException {
		Map<String, String> form = parseForm(readAll(exchange.getRequestBody()));
		String regId = form.get("regId");
		if (regId == null || regId.isEmpty()) {
			answer(exchange, 400, "text/plain", "regId missing\n".getBytes(StandardCharsets.UTF_8));
			return;
		}
		registrations.add(new Registration(regId, form.get("name"), form.get("email")));
		System.out.println("[stub] registered " + regId + " for " + form.get("name") + " <" + form.get("email") + ">");
		answer(exchange, 200, "text/plain", "OK\n".getBytes(StandardCharsets.UTF_8));
	}

	private void serveFile(HttpExchange exchange, String path) throws IOException {
		if (path.endsWith("/"))
			path += "index.json";
		Path file = root.resolve(path.substring(1)).normalize();
		if (!file.startsWith(root) || !Files.isRegularFile(file)) {
			answer(exchange, 404, "text/plain", ("no " + path + "\n").getBytes(StandardCharsets.UTF_8));
			return;
		}
		answer(exchange, 200, contentType(file.getFileName().toString()), Files.readAllBytes(file));
	}

	private static String contentType(String name) {
		if (name.endsWith(".mp3"))
			return "audio/mpeg";
		if (name.endsWith(".rm"))
			return "application/vnd.rn-realmedia";
		// Lists end in .json; articles have bare numeric names.
		return "application/json; charset=utf-8";
	}

	private static void answer(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> parseForm(String body) {
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0)
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return form;
	}

	private static String readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	public static void main(String[] args) throws IOException {
		StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("[stub] serving stubs/content on 127.0.0.1:" + stub.port());
	}
}

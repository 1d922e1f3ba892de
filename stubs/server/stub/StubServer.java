package stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the app's backend, which cannot be had: a small working replacement on the JDK's
 * com.sun.net.httpserver. It keeps its data in memory, seeded from stubs/server/seed.json, and serves
 * the paths under /app-server/ and /ryx-server/ (the two hosts the app names) with the same handlers,
 * plus the network demo's /idas/dispatch/dispatch.action. The app reaches it through the JVM's HTTP
 * proxy properties, which {@link #start()} points at the port it listens on.
 * Answers are JSON: status ("00000" done), msg and r.
 */
public class StubServer {
	public static final String OK = "00000";

	/** One endpoint: answers a request with the object that is written back as JSON. */
	public interface Handler {
		Object handle(Request request) throws Exception;
	}

	/** A request as the handlers see it: its text parameters (query, form or multipart) and files. */
	public static class Request {
		public final Map<String, String> params = new LinkedHashMap<>();
		public final Map<String, List<byte[]>> files = new LinkedHashMap<>();
		public final Map<String, String> headers = new HashMap<>();

		public String param(String name) {
			return params.get(name);
		}
	}

	public final JsonObject seed;
	private final HttpServer server;
	private final Map<String, Handler> handlers = new HashMap<>();
	private final Map<String, byte[]> files = new HashMap<>();
	private final Gson gson = new Gson();
	/** Logged-in users by their token. */
	public final Map<String, JsonObject> tokens = new HashMap<>();

	private StubServer() throws IOException {
		try (Reader reader = Files.newBufferedReader(Paths.get("stubs/server/seed.json"), StandardCharsets.UTF_8)) {
			seed = JsonParser.parseReader(reader).getAsJsonObject();
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::serve);
		new DispatchApi(this);
		new AccountApi(this);
		new HomeApi(this);
		new UserApi(this);
		new PostApi(this);
		new ShopApi(this);
	}

	/** Starts a fresh stand-in with the seed data and points the JVM's HTTP proxy at it. */
	public static StubServer start() throws IOException {
		StubServer stub = new StubServer();
		stub.server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(stub.server.getAddress().getPort()));
		return stub;
	}

	public void stop() {
		server.stop(0);
	}

	/** Registers a handler for a full path. */
	public void on(String path, Handler handler) {
		handlers.put(path, handler);
	}

	/** Registers a handler under both app hosts, e.g. "client/user/login.service". */
	public void onApp(String path, Handler handler) {
		on("/app-server/" + path, handler);
		on("/ryx-server/" + path, handler);
	}

	/** Keeps a file (an upload, a download) and gives back the path it is served under. */
	public String putFile(String name, byte[] data) {
		String path = "/app-server/files/" + name;
		files.put(path, data);
		return path;
	}

	/** The user whose token the request carries, or null. */
	public JsonObject user(Request request) {
		return tokens.get(request.param("token"));
	}

	/** The seed list of that name whose entry has the given value under the key, or null. */
	public JsonObject find(String list, String key, String value) {
		for (JsonElement e : seed.getAsJsonArray(list)) {
			if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	public static Map<String, Object> ok(Object r) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("status", OK);
		answer.put("msg", "成功");
		answer.put("r", r);
		return answer;
	}

	public static Map<String, Object> fail(String status, String msg) {
		Map<String, Object> answer = new LinkedHashMap<>();
		answer.put("status", status);
		answer.put("msg", msg);
		return answer;
	}

	private void serve(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] out;
		int code = 200;
		String type = "application/json; charset=utf-8";
		try {
			Handler handler = handlers.get(path);
			if (files.containsKey(path)) {
				out = files.get(path);
				type = "application/octet-stream";
			} else if (handler == null) {
				code = 404;
				out = ("no such path: " + path).getBytes(StandardCharsets.UTF_8);
			} else {
				Request request = parse(exchange);
				out = gson.toJson(handler.handle(request)).getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			code = 500;
			out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(code, out.length);
		try (OutputStream os = exchange.getResponseBody()) {
			os.write(out);
		}
	}

	private static Request parse(HttpExchange exchange) throws IOException {
		Request request = new Request();
		exchange.getRequestHeaders().forEach((k, v) -> request.headers.put(k.toLowerCase(), v.get(0)));
		decodeForm(exchange.getRequestURI().getRawQuery(), request.params);
		byte[] body = readAll(exchange.getRequestBody());
		String type = request.headers.getOrDefault("content-type", "");
		if (type.startsWith("multipart/form-data")) {
			decodeMultipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0], request);
		} else if (body.length > 0) {
			decodeForm(new String(body, StandardCharsets.UTF_8), request.params);
		}
		return request;
	}

	private static void decodeForm(String form, Map<String, String> into) {
		if (form == null || form.isEmpty()) {
			return;
		}
		for (String pair : form.split("&")) {
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void decodeMultipart(byte[] body, String boundary, Request into) {
		String text = new String(body, StandardCharsets.ISO_8859_1);
		for (String part : text.split("--" + boundary)) {
			int headEnd = part.indexOf("\r\n\r\n");
			if (headEnd < 0) {
				continue;
			}
			String head = part.substring(0, headEnd);
			String content = part.substring(headEnd + 4, part.length() - 2);
			int at = head.indexOf("name=\"") + 6;
			String name = head.substring(at, head.indexOf('"', at));
			byte[] data = content.getBytes(StandardCharsets.ISO_8859_1);
			if (head.contains("filename=")) {
				into.files.computeIfAbsent(name, k -> new ArrayList<>()).add(data);
			} else {
				into.params.put(name, new String(data, StandardCharsets.UTF_8));
			}
		}
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		in.transferTo(buffer);
		return buffer.toByteArray();
	}
}

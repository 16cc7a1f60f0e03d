/*
 * Stand-in for the game's server, which is not part of this project. It answers the one call
 * the app makes, Common.RegisterToken: a form POST of tokenKey and deviceId to
 * /airman.asmx/SaveAndroidToken. The answer is "true" when both fields are given and not empty,
 * "false" otherwise; any other path answers 404.
 *
 * Start:  java stubs/GameServer.java [port]        (port 8099 when none is given)
 * The app's URL stays as written; the JVM's proxy setting sends it here:
 *         -Dhttp.proxyHost=localhost -Dhttp.proxyPort=8099
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class GameServer {

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8099;
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/airman.asmx/SaveAndroidToken", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			Map<String, String> form = new HashMap<>();
			for (String pair : body.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
			boolean saved = "POST".equals(exchange.getRequestMethod())
					&& !form.getOrDefault("tokenKey", "").isEmpty()
					&& !form.getOrDefault("deviceId", "").isEmpty();
			byte[] answer = String.valueOf(saved).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		System.out.println("GameServer listening on localhost:" + port);
	}
}

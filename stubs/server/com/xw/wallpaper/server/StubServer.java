/* Stand-in for the app's server: answers each "method=NAME" query with data/NAME.json beside it, 404 otherwise. */
package com.xw.wallpaper.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
	private static final Pattern METHOD = Pattern.compile("(?:^|&)method=(\\w+)");
	private static HttpServer server;

	public static synchronized void start(String serverUrl) throws IOException {
		if (server != null) {
			return;
		}
		server = HttpServer.create(new InetSocketAddress("localhost", URI.create(serverUrl).getPort()), 0);
		server.createContext("/", exchange -> {
			Matcher m = METHOD.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
			Path file = Paths.get("stubs/server/data", (m.find() ? m.group(1) : "") + ".json");
			byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (body != null) {
					out.write(body);
				}
			}
		});
		server.start();
	}
}

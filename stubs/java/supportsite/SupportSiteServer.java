/*
 * Stand-in for the support website: a small HTTP server on 127.0.0.1 that serves the site's JSON
 * (the articles of each language and their filter rules) from a folder, stubs/support.
 */
package supportsite;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

public final class SupportSiteServer {
	
	/** Serves the folder on a free port; the site's address is then "http://127.0.0.1:" + the server's port. */
	public static HttpServer start(final Path folder) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override public void handle(HttpExchange exchange) throws IOException {
				Path file = folder.resolve(exchange.getRequestURI().getPath().substring(1));
				byte[] body = Files.isRegularFile(file) ? Files.readAllBytes(file) : null;
				exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return server;
	}
}

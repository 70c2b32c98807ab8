/*
 * Stand-in for the plugin's update server (not the real one), on the JDK's HTTP server:
 * GET /version answers the latest version it was started with, and each request to /usage counts
 * one more server using the plugin, which it prints. Started as: UpdateServer <port> <version>.
 */
package updateserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class UpdateServer {

	public static void main(String[] args) throws IOException {
		new UpdateServer(Integer.parseInt(args[0]), args[1]);
	}

	public final AtomicInteger usages = new AtomicInteger();
	public final HttpServer http;

	public UpdateServer(int port, final String version) throws IOException {
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/version", exchange -> answer(exchange, version));
		http.createContext("/usage", exchange -> {
			System.out.println("[update server] usage " + usages.incrementAndGet());
			answer(exchange, "");
		});
		http.start();
		System.out.println("[update server] on port " + http.getAddress().getPort() + ", latest version " + version);
	}

	private static void answer(HttpExchange exchange, String body) throws IOException {
		byte[] bytes = body.getBytes("UTF-8");
		exchange.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}

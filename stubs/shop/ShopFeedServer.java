// Stand-in for the shop feed and picture server (shop.example), which can't be had here.
// GET /app/view/tmzk19_9_api.php?cid=N answers {"list": [...]} with the goods of category N in
// goods.tsv beside this file (its first line names the fields, the column cid picks the
// category); GET /pic/..._300x300.jpg answers goods.png; anything else is 404. The app reaches
// it through the JVM's http proxy setting, which start() points at it.
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

public class ShopFeedServer {
	public static final Path DIR = Paths.get("stubs", "shop");
	private final HttpServer server;

	public ShopFeedServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::handle);
	}

	/** Starts serving and routes the JVM's plain http through this server. */
	public void start() {
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String path = uri.getPath(), query = uri.getQuery();
		byte[] body = null;
		if (path.equals("/app/view/tmzk19_9_api.php") && query != null && query.startsWith("cid=")) {
			body = list(query.substring(4)).getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		} else if (path.startsWith("/pic/") && path.endsWith("_300x300.jpg")) {
			body = Files.readAllBytes(DIR.resolve("goods.png"));
			exchange.getResponseHeaders().set("Content-Type", "image/png");
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
		} else {
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	static String list(String cid) throws IOException {
		List<String> lines = Files.readAllLines(DIR.resolve("goods.tsv"), StandardCharsets.UTF_8);
		String[] names = lines.get(0).split("\t");
		StringBuilder json = new StringBuilder("{\"list\":[");
		String separator = "";
		for (String line : lines.subList(1, lines.size())) {
			String[] values = line.split("\t");
			if (!values[0].equals(cid)) {
				continue;
			}
			json.append(separator).append('{');
			for (int i = 1; i < names.length; i++) {
				json.append(i > 1 ? "," : "").append(quote(names[i])).append(':').append(quote(values[i]));
			}
			json.append('}');
			separator = ",";
		}
		return json.append("]}").toString();
	}

	private static String quote(String text) {
		return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
	}
}

/*
 * Stand-in for the cross-promotion ad server (no real host is known): a plain static file server
 * on this machine (127.0.0.1) over a folder. It serves the ads JSON and the ads' files it is
 * given; the query of a request is ignored. Point CpManager at it through the system property
 * "cp.server.url" (AdService.SERVER_URL_PROPERTY), e.g. getUrl() + "ads.json".
 */
package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class AdServerStandIn {
	private final HttpServer server;

	/** Serves the folder on a free port of 127.0.0.1. */
	public AdServerStandIn(final File folder) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				File file = new File(folder, exchange.getRequestURI().getPath());
				if (file.isFile()) {
					byte[] body = Files.readAllBytes(file.toPath());
					exchange.sendResponseHeaders(200, body.length);
					OutputStream out = exchange.getResponseBody();
					out.write(body);
					out.close();
				} else {
					exchange.sendResponseHeaders(404, -1);
				}
				exchange.close();
			}
		});
		server.start();
	}

	/** The server's address, ending in a slash */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	public void stop() {
		server.stop(0);
	}
}

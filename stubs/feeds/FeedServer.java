// Stand-in for the feed's web server: serves the files of a folder (the sample feeds and the
// image in stubs/feeds/) over HTTP on 127.0.0.1, for the start and the tests.
package feeds;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Serves each file of a folder at its name: .xml as text/xml, any other file as
 * application/octet-stream (for image/* types the JDK's URLConnection.getContent() gives an
 * ImageProducer, not the stream EntryWriter reads); a missing file gets 404.
 */
public class FeedServer {
    private final HttpServer server;

    /** Starts serving dir on 127.0.0.1:port. */
    public FeedServer(final File dir, int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(dir, exchange.getRequestURI().getPath());
                if (!file.isFile()) {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                    return;
                }
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.getResponseHeaders().set("Content-Type",
                        file.getName().endsWith(".xml") ? "text/xml" : "application/octet-stream");
                exchange.sendResponseHeaders(200, body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }

    /** Stops serving. */
    public void stop() {
        server.stop(0);
    }
}

// Zástupce počítadla na webu: GET /click přidá kliknutí, vrací {"count": N}.
package counter;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicInteger;

import com.sun.net.httpserver.HttpServer;

public class Counter {
    public static void main(String[] args) throws IOException {
        AtomicInteger clicks = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            int count = exchange.getRequestURI().getPath().equals("/click") ? clicks.incrementAndGet() : clicks.get();
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write(("{\"count\": " + count + "}").getBytes());
            exchange.close();
        });
        server.start();
    }
}

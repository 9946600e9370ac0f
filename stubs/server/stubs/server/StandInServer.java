// Stand-in for the app's PHP backend, written from the app's calls (BlizzardApiService and the
// models it reads), for local runs and tests. This file: the HTTP server itself (JDK
// HttpServer on the loopback address), request routing and the entry points.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Serves {@code <any prefix>/api/*.php} (see {@link Endpoints}) and the uploaded images under
 * {@code <any prefix>/uploads/...}. Every start loads a fresh store from the seed file.
 *
 * <pre>
 *   StandInServer server = StandInServer.start(18089);   // base URL http://localhost:18089/
 *   ...
 *   server.stop();
 * </pre>
 * System properties: {@code standin.seed} (seed path, default stubs/server/seed.json under the
 * current directory) and {@code standin.accessTtlSeconds} (access-token lifetime, default 3600).
 */
public final class StandInServer {
    private final HttpServer http;
    private final ExecutorService pool;
    private final Endpoints endpoints;

    private StandInServer(HttpServer http, ExecutorService pool, Endpoints endpoints) {
        this.http = http;
        this.pool = pool;
        this.endpoints = endpoints;
    }

    /** Binds the loopback address on {@code port} (0 picks a free port) and starts serving. */
    public static StandInServer start(int port) {
        Endpoints endpoints = new Endpoints(Store.load());
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            ExecutorService pool = Executors.newFixedThreadPool(4, task -> {
                Thread t = new Thread(task, "standin-http");
                t.setDaemon(true);
                return t;
            });
            StandInServer server = new StandInServer(http, pool, endpoints);
            http.createContext("/", server::handle);
            http.setExecutor(pool);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot bind port " + port, e);
        }
    }

    /** The bound port (useful after start(0)). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** Stops at once and frees the port, so the same port can be started again. */
    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        StandInServer server = start(port);
        System.out.println("Blizzard stand-in server on http://localhost:" + server.port() + "/ (Ctrl-C to stop)");
    }

    private void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            int api = path.indexOf("/api/");
            int uploads = path.indexOf("/uploads/");
            Reply reply;
            if (api >= 0) {
                String host = ex.getRequestHeaders().getFirst("Host");
                if (host == null) host = "localhost:" + port();
                String baseUrl = "http://" + host + path.substring(0, api + 1);
                reply = endpoints.dispatch(Request.parse(ex, path.substring(api + 5), baseUrl));
            } else if (uploads >= 0 && ex.getRequestMethod().equalsIgnoreCase("GET")) {
                reply = endpoints.serveFile(path.substring(uploads + 1));
            } else {
                reply = Reply.fail(404, "Not found: " + path);
            }
            send(ex, reply);
        } catch (Request.Refusal e) {
            send(ex, Reply.fail(400, e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, Reply.fail(500, "Stand-in server error: " + e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, Reply reply) {
        try {
            ex.getResponseHeaders().set("Content-Type", reply.contentType);
            for (Map.Entry<String, String> h : reply.headers.entrySet()) {
                ex.getResponseHeaders().add(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } catch (IOException e) {
            // the client went away; nothing more to do
        }
    }
}

// Replacement of the app's backend, which cannot be had: a small HTTP server (JDK HttpServer +
// Gson) on the loopback address that answers every ApiService call the app makes, from the
// catalogue in catalogue.json and the state it keeps in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Requests carry the login token in the "token" header and a JSON body;
 * every answer is JSON with HTTP 200 ("code" "0" success, else a refusal with "msg"), except an
 * unknown route, which is HTTP 404 with code "404".
 * <p>
 * Tests start it in-process with {@code new StubServer(port).start()} and end it with
 * {@code stop()}; alone it runs with {@code java stubserver.StubServer [port]} (default 8080)
 * from the project root. The catalogue file: see {@link Catalogue}.
 */
public class StubServer {

    private final int port;
    private final Store store;
    private HttpServer server;
    private ExecutorService executor;

    /** Loads the catalogue; the port is bound on {@link #start()}. */
    public StubServer(int port) throws IOException {
        this.port = port;
        this.store = new Store(Catalogue.load());
    }

    /** Binds 127.0.0.1:port and starts answering. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.start();
    }

    /** Stops answering and frees the port. */
    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    private void answer(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(1),
                    exchange.getRequestHeaders().getFirst("token"), body.isJsonObject() ? body.getAsJsonObject() : new JsonObject());
            if (reply == null) {
                status = 404;
                reply = Store.fail(Store.NOT_FOUND, "接口不存在");
            }
        } catch (RuntimeException e) {
            status = 500;
            reply = Store.fail("500", "服务器错误");
            e.printStackTrace();
        }
        byte[] bytes = reply.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /** The answer of one request (path without its leading "/"), or null for an unknown route. */
    private JsonObject route(String method, String path, String token, JsonObject body) {
        if ("GET".equals(method)) {
            if (path.equals("user/me/")) {
                return store.me(token);
            } else if (path.equals("user/logout")) {
                return store.logout(token);
            } else if (path.startsWith("course-ext/")) {
                return store.resInformation(token, tail(path, "course-ext/"));
            } else if (path.startsWith("userNote/resource/")) {
                return store.noteOfResource(token, tail(path, "userNote/resource/"));
            } else if (path.startsWith("order/")) {
                return store.queryOrder(token, tail(path, "order/"));
            }
        } else if ("POST".equals(method)) {
            if (path.equals("user/login")) {
                return store.login(body);
            } else if (path.equals("app-v/check")) {
                return store.versionCheck(body);
            } else if (path.equals("app-ad/list")) {
                return store.banners();
            } else if (path.equals("course/list")) {
                return store.courseList(body);
            } else if (path.equals("course/treelist")) {
                return store.treeList(token, body);
            } else if (path.equals("course/top/list")) {
                return store.topList(body);
            } else if (path.equals("course/paid-list")) {
                return store.paidList(token);
            } else if (path.equals("star/")) {
                return store.star(token, body);
            } else if (path.equals("star/batch")) {
                return store.starBatch(token, body);
            } else if (path.equals("star/list")) {
                return store.starList(token, body);
            } else if (path.equals("share/")) {
                return store.share(token, body);
            } else if (path.equals("share/list")) {
                return store.shareList(token, body);
            } else if (path.equals("history/")) {
                return store.history(token, body);
            } else if (path.equals("history/me/list")) {
                return store.historyList(token, body);
            } else if (path.equals("userNote/")) {
                return store.saveNote(token, body);
            } else if (path.equals("userNote/list")) {
                return store.noteList(token, body);
            } else if (path.equals("feedback/")) {
                return store.feedback(token, body);
            } else if (path.equals("goods/list")) {
                return store.goodsList(token);
            } else if (path.equals("coupon/list-pc")) {
                return store.coupons();
            } else if (path.equals("order/")) {
                return store.addOrder(token, body);
            }
        } else if ("PUT".equals(method)) {
            if (path.startsWith("userNote/user/")) {
                return store.updateNote(token, tail(path, "userNote/user/"), body);
            }
        } else if ("DELETE".equals(method)) {
            if (path.startsWith("userNote/user/")) {
                return store.deleteNote(token, tail(path, "userNote/user/"));
            }
        }
        return null;
    }

    private static String tail(String path, String prefix) {
        return path.substring(prefix.length());
    }

    /** Port from args[0], default 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        new StubServer(port).start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }
}

// Replacement of the app's backend, which cannot be had: a small HTTP server (JDK HttpServer +
// Gson) on the loopback address that answers every ApiService call the app makes, from the
// catalogue in catalogue.json and the state it keeps in memory.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The stand-in server. Requests carry the login token in the "token" header and a JSON body;
 * every answer is JSON with HTTP 200 ("code" "0" success, else a refusal with "msg"), except an
 * unknown route, which is HTTP 404 with code "404".
 * <p>
 * Tests start it in-process with {@code new StubServer(port).start()} and end it with
 * {@code stop()}; alone it runs with {@code java stubserver.StubServer [port]} from /work/main
 * (the port from args[0], else from the System property "api.base.url", default
 * http://127.0.0.1:8080/). The catalogue file: see {@link Catalogue}.
 */
public class StubServer {

    static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    private final int port;
    private final Store store;
    private HttpServer server;
    private ExecutorService executor;

    /** Loads the catalogue; the port is bound on {@link #start()}. */
    public StubServer(int port) {
        this.port = port;
        try {
            this.store = new Store(Catalogue.load());
        } catch (IOException e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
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
            reply = route(exchange.getRequestMethod(), exchange.getRequestURI(),
                    exchange.getRequestHeaders().getFirst("token"), readBody(exchange));
            if (reply == null) {
                status = 404;
                reply = Store.fail(Store.NOT_FOUND, "接口不存在");
            }
        } catch (JsonSyntaxException e) {
            reply = Store.fail(Store.BAD_REQUEST, "请求格式有误");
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

    /** The answer of one request, or null for an unknown route. */
    private JsonObject route(String method, URI uri, String token, JsonObject body) {
        String path = uri.getPath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        if ("GET".equals(method)) {
            if (path.equals("user/me/") || path.equals("user/me")) {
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
                return store.goodsList(token, body);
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

    /** The path segment after prefix (one segment: "a/b" after the prefix is not an id). */
    private static String tail(String path, String prefix) {
        String id = path.substring(prefix.length());
        return id.contains("/") ? "" : id;
    }

    /** The request body as a JSON object; an empty body (GET, DELETE, bodiless POST) gives {}. */
    private static JsonObject readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int len;
        while ((len = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, len);
        }
        in.close();
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        JsonElement e = new JsonParser().parse(text);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** Port from args[0], else from System property "api.base.url" (default port 8080). */
    public static void main(String[] args) throws IOException {
        int port;
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        } else {
            URI base = URI.create(System.getProperty("api.base.url", DEFAULT_BASE_URL));
            port = base.getPort() > 0 ? base.getPort() : 80;
        }
        StubServer stub = new StubServer(port);
        stub.start();
        System.out.println("stub server on http://127.0.0.1:" + port + "/");
    }
}

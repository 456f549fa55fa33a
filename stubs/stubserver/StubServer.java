// Stand-in for the app's backend (api-server, ApiConfig/ServerConfig URLs), which can't be had: a small
// working replacement on loopback that keeps real state in memory; not the real server.
package stubserver;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.data.TextCodec;

/**
 * The stub backend: a JDK HttpServer bound to 127.0.0.1 on a free port. Each endpoint is one small
 * handler in a map from path to handler (see Endpoints); paths are matched without case, since the
 * app spells some of them differently ("V2/sys/getpay" next to "V2/Sys/init"). A handler gets the
 * parsed request (StubRequest: params decoded from field "K", files) and the state, and returns the
 * JSON answer, which goes out TextCodec-encoded as the app's HttpClient expects. An unknown path
 * gets a Basebean failure (isSucceed "0") with HTTP 404.
 * Uploaded files are served back with GET /files/&lt;name&gt;, and GET of any "*.html" path answers a
 * plain page (Endpoints.page).
 */
public class StubServer {

    /** One endpoint: computes the answer from the request and the state. */
    public interface Handler {
        JSONObject handle(StubRequest request, StubState state);
    }

    private static StubServer shared;

    private final StubState state;
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private HttpServer server;
    private ExecutorService executor;
    private int port;

    public StubServer() {
        this(StubState.loadSeed());
    }

    StubServer(StubState state) {
        this.state = state;
        Endpoints.registerAll(this);
    }

    /**
     * Starts one server per classloader, points the app at it through the system property
     * "api.base.url" (read by ApiConfig.getBaseUrl(), so call this before ApiConfig is loaded) and
     * returns it.
     */
    public static synchronized StubServer startShared() {
        if (shared == null) {
            StubServer s = new StubServer();
            s.start();
            shared = s;
        }
        System.setProperty("api.base.url", shared.baseUrl());
        return shared;
    }

    /** Adds or replaces the handler of a path such as "V2/Auth/Login". */
    public void route(String path, Handler handler) {
        routes.put(normalize(path), handler);
    }

    /** Binds 127.0.0.1 on a free port, starts serving and returns the port. */
    public synchronized int start() {
        if (server != null) {
            return port;
        }
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot bind 127.0.0.1", e);
        }
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
        port = server.getAddress().getPort();
        synchronized (state) {
            state.start(baseUrl());
        }
        return port;
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
        synchronized (StubServer.class) {
            if (shared == this) {
                shared = null;
            }
        }
    }

    public int getPort() {
        return port;
    }

    /** "http://127.0.0.1:&lt;port&gt;/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + port + "/";
    }

    /** The live state, for tests that want to look at or prepare it. */
    public StubState getState() {
        return state;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            if (exchange.getRequestMethod().equals("GET") && path.startsWith("files/")) {
                serveFile(exchange, path.substring("files/".length()));
                return;
            }
            if (exchange.getRequestMethod().equals("GET") && path.endsWith(".html")) {
                byte[] page = Endpoints.page(path, exchange.getRequestURI().getQuery()).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                exchange.sendResponseHeaders(200, page.length);
                exchange.getResponseBody().write(page);
                return;
            }
            StubRequest request;
            try {
                request = new StubRequest(exchange.getRequestMethod(), path, exchange.getRequestURI().getRawQuery(),
                        exchange.getRequestHeaders(), exchange.getRequestBody());
            } catch (RuntimeException e) {
                send(exchange, 400, failure("bad request: " + e.getMessage()));
                return;
            }
            Handler handler = routes.get(normalize(path));
            if (handler == null) {
                send(exchange, 404, failure("unknown endpoint: " + path));
                return;
            }
            JSONObject answer;
            synchronized (state) {
                answer = handler.handle(request, state);
                StubState.UserRecord caller = state.userByToken(request.token());
                // Every Basebean carries points: the caller's current balance when logged in.
                if (caller != null && !answer.containsKey("points")) {
                    answer.put("points", caller.profile.getString("points"));
                }
            }
            send(exchange, 200, answer);
        } catch (RuntimeException e) {
            send(exchange, 500, failure("server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private void serveFile(HttpExchange exchange, String name) throws IOException {
        StubState.StoredFile f;
        synchronized (state) {
            f = state.file(name);
        }
        if (f == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                f.contentType == null ? "application/octet-stream" : f.contentType);
        exchange.sendResponseHeaders(200, f.data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(f.data);
        }
    }

    private static void send(HttpExchange exchange, int status, JSONObject answer) throws IOException {
        String json = answer.toJSONString();
        byte[] body = TextCodec.encodeString(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String normalize(String path) {
        String p = path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p.toLowerCase(Locale.ROOT);
    }

    /** A Basebean answer: isSucceed "1" and msg. */
    public static JSONObject success(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("isSucceed", "1");
        o.put("msg", msg);
        return o;
    }

    /** A Basebean failure: isSucceed "0" and msg. */
    public static JSONObject failure(String msg) {
        JSONObject o = new JSONObject(true);
        o.put("isSucceed", "0");
        o.put("msg", msg);
        return o;
    }
}

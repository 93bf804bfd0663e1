// Stand-in for the app's API server (shared/API.md): HTTP, routing, form/multipart parsing and the
// {status, info, data} envelope. State lives in Store; the endpoints are in the *Api classes and Pages.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class StubServer {

    /** Token need of an endpoint (API.md §1.7). */
    static final int NONE = 0, OPTIONAL = 1, REQUIRED = 2;

    /** An endpoint: returns a Reply (JSON envelope) or a Raw (page, image, file). */
    interface Handler {
        Object handle(Req r);
    }

    private static final class Route {
        final int token;
        final Handler handler;

        Route(int token, Handler handler) {
            this.token = token;
            this.handler = handler;
        }
    }

    private final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private volatile boolean down;

    private StubServer(int port) throws IOException {
        store = new Store();
        new AccountApi(store).register(this);
        new CourseApi(store).register(this);
        new ShopApi(store).register(this);
        new NewsApi(store).register(this);
        new Pages(store).register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "stubserver");
                t.setDaemon(true);
                return t;
            }
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        http.start();
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot start on port " + port, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The SMS code last sent to this mobile for this type ("1" register, "2" reset), as printed to stdout; null if none. */
    public String smsCode(String mobile, String type) {
        synchronized (store) {
            return store.smsCodes.get(mobile + "#" + type);
        }
    }

    /** While down, every request is answered with HTTP 503 and no envelope, as by a server that is out of service. */
    public void setDown(boolean down) {
        this.down = down;
    }

    /** Sets the version code that Index/getVersion answers with (seed: 1, the app's own). */
    public void setVersionCode(int code) {
        synchronized (store) {
            store.seed.getJSONObject("version").put("code", code);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer server = start(port);
        System.out.println("stub API server: " + server.url());
        System.out.println("accounts: 13800000000 / 123456 (profile done), 13900000000 / 123456 (user_group 0)");
    }

    /** Registers an endpoint under "Controller/action" (matched without regard to case). */
    void route(String name, int token, Handler handler) {
        routes.put(name.toLowerCase(), new Route(token, handler));
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (down) {
                send(ex, 503, "text/plain; charset=utf-8", "服务暂停".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Req r = parse(ex);
            Object out;
            synchronized (store) {
                out = dispatch(r);
            }
            if (out instanceof Raw) {
                Raw raw = (Raw) out;
                send(ex, raw.code, raw.type, raw.body);
            } else {
                Reply reply = (Reply) out;
                send(ex, reply.http, "application/json; charset=utf-8", envelope(reply, r.base).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Reply reply = Reply.fail("服务器错误：" + e);
            send(ex, 500, "application/json; charset=utf-8", envelope(reply, "").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req r) {
        String path = r.path;
        String rest = null;
        if (path.startsWith("/api.php/")) {
            rest = path.substring("/api.php/".length());
        } else if (path.startsWith("/api/")) {
            rest = path.substring("/api/".length());
        }
        if (rest == null) {
            // Pages: "/h5/", "/img/x.png", "/files/x", "/uploads/x", "/zt/ysxy/index.html".
            String key = path.startsWith("/h5") ? "page/h5"
                    : path.startsWith("/img/") ? "page/img"
                    : path.startsWith("/files/") ? "page/files"
                    : path.startsWith("/uploads/") ? "page/uploads"
                    : path.startsWith("/zt/") ? "page/privacy" : "";
            Route route = routes.get(key);
            return route == null ? Raw.notFound("页面不存在") : route.handler.handle(r);
        }
        // "Controller/action/key1/value1/key2/value2": the pairs after the action are parameters.
        String[] seg = rest.split("/");
        if (seg.length < 2) {
            return Reply.notFound();
        }
        for (int i = 2; i + 1 < seg.length; i += 2) {
            r.params.put(decode(seg[i]), decode(seg[i + 1]));
        }
        Route route = routes.get((seg[0] + "/" + seg[1]).toLowerCase());
        if (route == null) {
            return Reply.notFound();
        }
        String token = r.get("token");
        JSONObject user = token == null ? null : store.tokens.get(token);
        if (route.token == REQUIRED && user == null) {
            return Reply.of(-1, token == null || token.isEmpty() ? "请先登录" : "登录已失效，请重新登录", null);
        }
        r.user = user;
        r.token = user == null ? null : token;
        return route.handler.handle(r);
    }

    private Req parse(HttpExchange ex) throws IOException {
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host == null || host.isEmpty() ? "127.0.0.1:" + port() : host);
        Req r = new Req(ex.getRequestMethod(), ex.getRequestURI().getRawPath(), base);
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] body = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
                Multipart.parse(body, type, r.params, r.files);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8), r.params);
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            if (eq < 0) {
                into.put(decode(pair), "");
            } else {
                into.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /**
     * Builds {status, info, data}. Paths of the server's own files in the data ("/img/...", "/files/...",
     * "/uploads/...") become absolute URLs on the host the request came to, so they work on any port.
     */
    static String envelope(Reply reply, String base) {
        JSONObject env = new JSONObject(true);
        env.put("status", reply.status);
        env.put("info", reply.info);
        Object data = reply.data == null ? null
                : JSON.parse(JSON.toJSONString(reply.data, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue),
                Feature.OrderedField);
        env.put("data", absolute(data, base));
        return JSON.toJSONString(env, SerializerFeature.DisableCircularReferenceDetect, SerializerFeature.WriteMapNullValue);
    }

    static Object absolute(Object v, String base) {
        if (v instanceof String) {
            String s = (String) v;
            return s.startsWith("/img/") || s.startsWith("/files/") || s.startsWith("/uploads/") ? base + s : s;
        }
        if (v instanceof JSONObject) {
            JSONObject o = (JSONObject) v;
            for (Map.Entry<String, Object> e : o.entrySet()) {
                e.setValue(absolute(e.getValue(), base));
            }
        } else if (v instanceof JSONArray) {
            JSONArray a = (JSONArray) v;
            for (int i = 0; i < a.size(); i++) {
                a.set(i, absolute(a.get(i), base));
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- request / reply types

    /** One request: its parameters (query, form or multipart text fields, and path pairs) and files. */
    static final class Req {
        final String method;
        final String path;
        final String base;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, Multipart.Part> files = new HashMap<>();
        JSONObject user;
        String token;

        Req(String method, String path, String base) {
            this.method = method;
            this.path = path;
            this.base = base;
        }

        /** The raw value, or null when the parameter was not sent. */
        String get(String name) {
            return params.get(name);
        }

        /** The trimmed value, "" when absent. */
        String str(String name) {
            String v = params.get(name);
            return v == null ? "" : v.trim();
        }

        int num(String name, int def) {
            try {
                return Integer.parseInt(str(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }

        /** Page number p (from 1). */
        int page() {
            return Math.max(1, num("p", 1));
        }
    }

    static final class Reply {
        final int status;
        final String info;
        final Object data;
        int http = 200;

        private Reply(int status, String info, Object data) {
            this.status = status;
            this.info = info;
            this.data = data;
        }

        static Reply of(int status, String info, Object data) {
            return new Reply(status, info, data);
        }

        static Reply ok(String info, Object data) {
            return new Reply(1, info, data);
        }

        static Reply ok(Object data) {
            return new Reply(1, "请求成功", data);
        }

        static Reply fail(String info) {
            return new Reply(0, info, null);
        }

        static Reply notFound() {
            Reply r = new Reply(0, "接口不存在", null);
            r.http = 404;
            return r;
        }
    }

    /** A non-JSON answer: HTML page, image or file. */
    static final class Raw {
        final int code;
        final String type;
        final byte[] body;

        Raw(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }

        static Raw html(String html) {
            return new Raw(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Raw notFound(String text) {
            return new Raw(404, "text/html; charset=utf-8",
                    ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body><p>" + text + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
        }
    }
}

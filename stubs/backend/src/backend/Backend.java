// Stands in for the shop's backend: an in-process HTTP server answering /api/<path> from the Store.
package backend;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Backend {

    /** Answers the posted form fields (query string included) with an object written as JSON. */
    public interface Route {
        Object answer(Map<String, String> form);
    }

    /** Answers a request whose body is raw bytes rather than a form. */
    public interface RawRoute {
        Object answer(Map<String, String> query, byte[] body);
    }

    /** An answer with an HTTP status other than 200. */
    public static class Reply {
        final int code;
        final Object body;

        public Reply(int code, Object body) {
            this.code = code;
            this.body = body;
        }
    }

    private static final Gson GSON = new Gson();
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, RawRoute> rawRoutes = new HashMap<>();
    private final Store store = Store.load();
    private HttpServer server;

    public static Backend start() throws IOException {
        Backend b = new Backend();
        HomeApi.register(b);
        QiniuApi.register(b);
        AccountsApi.register(b);
        LeaseApi.register(b);
        GoodsApi.register(b);
        OrdersApi.register(b);
        TravelApi.register(b);
        b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        b.server.createContext("/api/", b::serve);
        b.server.start();
        System.setProperty("tata.api", b.origin());
        return b;
    }

    public void stop() {
        server.stop(0);
    }

    public Store store() {
        return store;
    }

    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void on(String path, Route route) {
        routes.put(path, route);
    }

    public void onRaw(String path, RawRoute route) {
        rawRoutes.put(path, route);
    }

    /** {status:200, data:data} */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", 200);
        m.put("data", data);
        return m;
    }

    /** {status:status, msg:msg}: the status and message the beans read, for success and error alike */
    public static Map<String, Object> message(int status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("msg", msg);
        return m;
    }

    /** {code:code, data:data}, the answer the code-keyed beans read */
    public static Map<String, Object> code(int code, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("data", data);
        return m;
    }

    /** The page of the list the form asks for: page number (from 1) in pageKey, page size (10 when absent) in sizeKey. */
    public static <T> List<T> page(List<T> list, Map<String, String> f, String pageKey, String sizeKey) {
        int size = Integer.parseInt(f.getOrDefault(sizeKey, "10"));
        int from = Math.min(list.size(), (Integer.parseInt(f.getOrDefault(pageKey, "1")) - 1) * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().substring("/api/".length());
        Map<String, String> query = form(ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        Object answer;
        try {
            if (rawRoutes.containsKey(path)) {
                answer = rawRoutes.get(path).answer(query, body);
            } else if (routes.containsKey(path)) {
                query.putAll(form(new String(body, StandardCharsets.UTF_8)));
                answer = routes.get(path).answer(query);
            } else {
                answer = new Reply(404, message(404, "no such path: " + path));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            answer = new Reply(500, message(500, String.valueOf(e)));
        }
        int code = 200;
        if (answer instanceof Reply) {
            code = ((Reply) answer).code;
            answer = ((Reply) answer).body;
        }
        byte[] out = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            m.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return m;
    }
}

// Stand-in for the shop's back end (it can't be had): a small HTTP server on this machine that answers the
// endpoint paths the app calls (Constants, DesConstants) in the envelope its beans parse. Its answers come from
// the JSON files of a data folder (default stubs/shopserver/data, or -Dshopserver.data=<folder>) and from each
// request's parameters; requests that change things change its in-memory state.
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ShopServer {
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** What a handler gets: the path, the method, every parameter (query, form, JSON body), the token. */
    public static class Req {
        public String method, path, body;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        public String cookieUt;

        public String get(String key) {
            return params.get(key);
        }

        public String get(String key, String def) {
            String v = params.get(key);
            return v == null || v.isEmpty() ? def : v;
        }

        public int getInt(String key, int def) {
            try {
                return Integer.parseInt(params.get(key).trim());
            } catch (Exception e) {
                return def;
            }
        }

        /** The login token: the "ut" parameter, else the Cookie the app's interceptor sends. */
        public String ut() {
            String ut = params.get("ut");
            return ut == null || ut.isEmpty() ? cookieUt : ut;
        }
    }

    /** An answer with a non-zero code. */
    public static class ApiError extends RuntimeException {
        public final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** An answer sent as it is, without the {code, message, data} envelope. */
    public static class Raw {
        public final JsonElement json;

        public Raw(JsonElement json) {
            this.json = json;
        }
    }

    public interface Handler {
        Object handle(Req req) throws Exception;
    }

    private final Map<String, Handler> handlers = new HashMap<>();
    /** The uploaded files by their stored name, served at /upload/<name>. */
    final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private final JsonObject data = new JsonObject();
    private HttpServer http;

    public ShopServer(File dataDir) throws IOException {
        load(new File("stubs/shopserver/data"));
        if (dataDir != null) {
            load(dataDir);
        }
        // each area of the shop registers its endpoints here
        CartApi.register(this);
        ShopApi.register(this);
        AccountApi.register(this);
        StartApi.register(this);
        OrderApi.register(this);
        CheckoutApi.register(this);
        MyApi.register(this);
    }

    /** Reads every name.json of the folder into the state under "name" (a later folder's file replaces it). */
    private void load(File dir) throws IOException {
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            return;
        }
        for (File f : files) {
            String name = f.getName().substring(0, f.getName().length() - 5);
            data.add(name, JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
        }
    }

    /** The in-memory state: one entry per data file. */
    public JsonObject data() {
        return data;
    }

    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    public JsonObject obj(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonObject());
        }
        return data.getAsJsonObject(name);
    }

    private final Map<String, String> sessions = new HashMap<>();

    /** Starts a session for the user and gives its token (the app's "ut"). */
    public String newSession(String userId) {
        String ut = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(ut, userId);
        return ut;
    }

    public void endSession(String ut) {
        sessions.remove(ut);
    }

    /** The user of the request's token, or null when it carries none or an unknown one. */
    public JsonObject userOf(Req req) {
        String id = req.ut() == null ? null : sessions.get(req.ut());
        for (JsonElement u : list("users")) {
            if (u.getAsJsonObject().get("id").getAsString().equals(id)) {
                return u.getAsJsonObject();
            }
        }
        return null;
    }

    /** The user of the request's token; answers code 401 when nobody is logged in. */
    public JsonObject requireUser(Req req) {
        JsonObject u = userOf(req);
        if (u == null) {
            throw new ApiError("401", "请先登录");
        }
        return u;
    }

    /** Registers a handler under the path of a constant of the app's Constants or DesConstants. */
    public void on(String constant, Handler h) {
        handlers.put(pathOf(constant), h);
    }

    public void onPath(String path, Handler h) {
        handlers.put(path, h);
    }

    public static String pathOf(String constant) {
        for (String cls : new String[]{"com.garlavio.p2p.Constants", "com.garlavio.haihang.bazaar.DesConstants"}) {
            try {
                Field f = Class.forName(cls).getField(constant);
                String v = (String) f.get(null);
                int q = v.indexOf('?');
                return q < 0 ? v : v.substring(0, q);
            } catch (ReflectiveOperationException ignored) {
            }
        }
        throw new IllegalArgumentException("no endpoint constant " + constant);
    }

    public ShopServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
        log("listening on " + baseUrl());
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    public static void log(String msg) {
        System.out.println("[shopserver] " + msg);
    }

    private void serve(HttpExchange ex) throws IOException {
        Req req = new Req();
        req.method = ex.getRequestMethod();
        req.path = ex.getRequestURI().getPath();
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] raw = readAll(ex.getRequestBody());
        req.body = new String(raw, StandardCharsets.UTF_8);
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.contains("application/json") && !req.body.isEmpty()) {
            JsonElement json = JsonParser.parseString(req.body);
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    req.params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                }
            }
        } else if (type.contains("x-www-form-urlencoded")) {
            parseQuery(req.body, req.params);
        } else if (type.contains("multipart/form-data")) {
            parseMultipart(new String(raw, StandardCharsets.ISO_8859_1), type, req);
        }
        String cookie = ex.getRequestHeaders().getFirst("Cookie");
        if (cookie != null) {
            for (String part : cookie.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals("ut")) {
                    req.cookieUt = kv[1];
                }
            }
        }
        log(req.method + " " + req.path + " " + req.params);
        byte[] upload = req.path.startsWith("/upload/") ? uploads.get(req.path.substring(8)) : null;
        if (upload != null) {
            ex.sendResponseHeaders(200, upload.length);
            try (OutputStream os = ex.getResponseBody()) {
                os.write(upload);
            }
            return;
        }
        Handler h = handlers.get(req.path);
        int status = 200;
        JsonElement out;
        if (h == null) {
            status = 404;
            out = envelope("404", "no such endpoint: " + req.path, null);
        } else {
            try {
                Object r;
                synchronized (this) {
                    r = h.handle(req);
                }
                out = r instanceof Raw ? ((Raw) r).json : envelope("0", "success", GSON.toJsonTree(r));
            } catch (ApiError e) {
                out = envelope(e.code, e.getMessage(), null);
            } catch (Exception e) {
                e.printStackTrace();
                status = 500;
                out = envelope("500", String.valueOf(e), null);
            }
        }
        byte[] bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    public static JsonObject envelope(String code, String message, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) {
            return;
        }
        for (String pair : q.split("&")) {
            String[] kv = pair.split("=", 2);
            into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
    }

    /** Fields of a multipart body (read byte for byte as ISO-8859-1); a file part is kept as its file name, its bytes in files. */
    private static void parseMultipart(String body, String type, Req into) {
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int sep = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(?:; filename=\"([^\"]*)\")?").matcher(part);
            if (sep < 0 || !m.find()) {
                continue;
            }
            byte[] value = part.substring(sep + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (m.group(2) != null) {
                into.files.put(m.group(1), value);
            }
            into.params.put(m.group(1), m.group(2) != null ? m.group(2) : new String(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** A server on the data folder that -Dshopserver.data names, else on the default data. */
    public static ShopServer fromSystemProperty() throws IOException {
        String dir = System.getProperty("shopserver.data");
        return new ShopServer(dir == null || dir.isEmpty() ? null : new File(dir));
    }

    /** Runs the server on its own: java shopserver.ShopServer [port] [dataDir]. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new ShopServer(args.length > 1 ? new File(args[1]) : null).start(port);
    }
}

// Stand-in for the app's backend (no server is part of this project): a small HTTP server on
// 127.0.0.1 that answers the endpoints the app's jobs call, keeping real state in memory.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsParameters;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

/**
 * The backend stand-in. Paths and shapes follow the app's URL constants and Retrofit interfaces:
 * <ul>
 * <li>POST /dynamic-config/v1/getNewHighLevelConfig, .../getNewDefaultLevelConfig: the config keys
 * whose version differs from the one the request's "config" map holds (BaseV2Resp, data = object);</li>
 * <li>POST /app-infra/v1/get/batch/strategy: per set (Launch, Crash, Page) the version diff against
 * the request's versions; POST /app-infra/v1/get/strategy: the strategy whose tag the request names;</li>
 * <li>POST /upload (multipart): stores each file part; GET /files/NAME: a stored file;</li>
 * <li>POST /apms/v1/event and /log/upload: stores the uploaded events or log bodies;</li>
 * <li>POST /sdkapi/v1/sdk_config: the video SDK config envelope, without data until one is put
 * (each request is recorded, upload kind "sdkConfig");</li>
 * <li>/xlog/*: the log server (LogHandler: upload configs, chunked log upload, upload report);</li>
 * <li>POST / (the tracking host): a tracking batch {meta, events}, stored (upload kind "tracking");</li>
 * <li>GET or POST /echo: ApiResponse {code, message, data} with the query and body it got.</li>
 * <li>chat: GET /chat/v1/user_session_for_native and /chat/v1/chat_message (by the Session-Key
 * header: the session and the messages queued for it), POST /chat/v1/chat_end (ends the session);
 * POST /uapi/v1/live-chat/token and /chat/v1/get_access_token issue a chat access token. Each chat
 * request is recorded under the upload kind "chat" as {path, session}.</li>
 * <li>POST /uapi/v1/uc-msg/save-fcmToken: stores the push token body with its uid (upload kind
 * "fcmToken").</li>
 * </ul>
 * The /admin/* paths set what the server holds (what the operator would configure): PUT
 * /admin/config/{high|default}/KEY (a JSON object, versioned on each put), PUT /admin/strategy/SET
 * (a strategy with its tag), DELETE /admin/strategy/SET/TAG, PUT /admin/files/NAME, PUT
 * /admin/sdk_config, PUT /admin/fault/PATH (a business error {code, msg}: the answer to the next
 * request to /PATH, with the HTTP status "httpStatus" when given), PUT /admin/chat/SESSION_KEY (the session, e.g. {"is_exist":1,"status":30}),
 * POST /admin/chat_messages/SESSION_KEY (a message to hand out on the next poll), and GET /admin/uploads/KIND to read back what was uploaded.
 */
public final class BackendServer {

    private static final Gson GSON = new Gson();

    private final HttpServer server;
    private final Map<String, Map<String, JsonObject>> configs = new HashMap<>();
    private final Map<String, StrategySet> strategies = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, List<JsonElement>> uploads = new HashMap<>();
    private JsonObject sdkConfig;
    private final Map<String, JsonObject> chatSessions = new HashMap<>();
    private final Map<String, JsonArray> chatMessages = new HashMap<>();
    private long configVersion;
    private final Map<String, JsonObject> faults = new HashMap<>();

    /** One strategy set with its version and removed tags per version. */
    private static final class StrategySet {
        long version;
        final Map<String, JsonObject> byTag = new LinkedHashMap<>();
        final Map<String, Long> changedAt = new HashMap<>();
        final Map<String, Long> removedAt = new HashMap<>();
    }

    private BackendServer(HttpServer real) {
        this.server = real;
        // Every context made below answers the business errors of PUT /admin/fault/PATH first.
        HttpServer server = FaultFilter.onEveryContext(real, new FaultFilter(this));
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", this::handle);
        server.createContext("/ekyc/", new EkycHandler(this));
        FacialHandler.register(server, this);
        server.createContext("/xlog/", new LogHandler(this));
        UserHandler.register(server);
        server.createContext("/dataapi/", new TrackingHandler());
        DemHandler.register(server);
        server.createContext("/api/bizproxy/", new MediaHandler());
        DfpHandler.register(server);
        ServicesHandler.register(server);
        TranslationHandler.register(server);
        BiometricHandler.register(server);
        MediaEditHandler.register(server);
        TimeHandler.register(server);
        configs.put("high", new LinkedHashMap<>());
        configs.put("default", new LinkedHashMap<>());
        for (String set : new String[]{"Launch", "Crash", "Page"}) {
            strategies.put(set, new StrategySet());
        }
    }

    /** Starts a server on a free loopback port. */
    public static BackendServer start() throws IOException {
        BackendServer backend = new BackendServer(
                HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0));
        backend.server.start();
        return backend;
    }

    /**
     * Starts an HTTPS server with the given context (its key manager holds the server's
     * certificate, its trust manager the client certificates it accepts); with needClientAuth a
     * client must present a trusted certificate (two-way TLS).
     */
    public static BackendServer startTls(SSLContext context, boolean needClientAuth) throws IOException {
        HttpsServer https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(context) {
            @Override
            public void configure(HttpsParameters params) {
                params.setSSLParameters(context.getDefaultSSLParameters());
                params.setNeedClientAuth(needClientAuth);
            }
        });
        BackendServer backend = new BackendServer(https);
        backend.server.start();
        return backend;
    }

    /** Base URL, e.g. http://127.0.0.1:PORT (https://localhost:PORT for TLS; no trailing slash). */
    public String baseUrl() {
        return (server instanceof HttpsServer ? "https://localhost:" : "http://127.0.0.1:")
                + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (path.startsWith("/admin/")) {
                admin(ex, method, path.substring("/admin/".length()), body);
            } else if (path.endsWith("/getNewHighLevelConfig")) {
                config(ex, "high", body);
            } else if (path.endsWith("/getNewDefaultLevelConfig")) {
                config(ex, "default", body);
            } else if (path.endsWith("/get/batch/strategy")) {
                batchStrategy(ex, body);
            } else if (path.endsWith("/get/strategy")) {
                strategy(ex, body);
            } else if (path.equals("/upload")) {
                upload(ex, body);
            } else if (path.startsWith("/files/")) {
                download(ex, path.substring("/files/".length()));
            } else if (path.endsWith("/apms/v1/event") || path.endsWith("/log/upload")) {
                record(path.endsWith("/event") ? "event" : "log", body);
                sendV2(ex, null);
            } else if (path.endsWith("/sdkapi/v1/sdk_config")) {
                record("sdkConfig", body);
                synchronized (this) {
                    JsonObject resp = new JsonObject();
                    resp.addProperty("code", 0);
                    resp.addProperty("msg", "success");
                    if (sdkConfig != null) {
                        resp.add("data", sdkConfig.deepCopy());
                    }
                    send(ex, 200, resp.toString());
                }
            } else if (path.startsWith("/chat/v1/") || path.endsWith("/live-chat/token")) {
                chat(ex, path);
            } else if (path.endsWith("/uc-msg/save-fcmToken")) {
                saveFcmToken(ex, body);
            } else if (path.equals("/") && "POST".equals(method)) {
                // The tracking host: a batch {meta, events} from the tracker's dispatch task.
                JsonObject batch = JsonParser.parseString(utf8(body)).getAsJsonObject();
                if (!batch.has("events") || !batch.get("events").isJsonArray()) {
                    throw new IllegalArgumentException("no events");
                }
                record("tracking", body);
                sendV2(ex, null);
            } else if (path.equals("/echo")) {
                echo(ex, body);
            } else {
                send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such path " + path + "\"}");
            }
        } catch (RuntimeException e) {
            send(ex, 400, "{\"code\":\"400\",\"msg\":" + GSON.toJson(String.valueOf(e.getMessage())) + "}");
        }
    }

    private synchronized void admin(HttpExchange ex, String method, String rest, byte[] body) throws IOException {
        String[] parts = rest.split("/", 3);
        switch (parts[0]) {
            case "config": {
                // PUT /admin/config/{high|default}/KEY: stores the value under a new version.
                JsonObject value = JsonParser.parseString(utf8(body)).getAsJsonObject();
                JsonObject meta = new JsonObject();
                meta.addProperty("configVersion", String.valueOf(++configVersion));
                meta.addProperty("lastModify", String.valueOf(System.currentTimeMillis()));
                value.add("config", meta);
                configs.get(parts[1]).put(parts[2], value);
                sendV2(ex, value);
                return;
            }
            case "strategy": {
                StrategySet set = strategies.get(parts[1]);
                set.version++;
                if ("DELETE".equals(method)) {
                    set.byTag.remove(parts[2]);
                    set.changedAt.remove(parts[2]);
                    set.removedAt.put(parts[2], set.version);
                } else {
                    JsonObject strategy = JsonParser.parseString(utf8(body)).getAsJsonObject();
                    String tag = strategy.get("tag").getAsString();
                    set.byTag.put(tag, strategy);
                    set.changedAt.put(tag, set.version);
                    set.removedAt.remove(tag);
                }
                JsonObject out = new JsonObject();
                out.addProperty("version", set.version);
                sendV2(ex, out);
                return;
            }
            case "files":
                files.put(parts[1], body);
                sendV2(ex, fileInfo(parts[1], body.length));
                return;
            case "sdk_config":
                sdkConfig = JsonParser.parseString(utf8(body)).getAsJsonObject();
                sendV2(ex, sdkConfig);
                return;
            case "chat":
                chatSessions.put(parts[1], JsonParser.parseString(utf8(body)).getAsJsonObject());
                sendV2(ex, null);
                return;
            case "chat_messages":
                chatMessages.computeIfAbsent(parts[1], k -> new JsonArray()).add(JsonParser.parseString(utf8(body)));
                sendV2(ex, null);
                return;
            case "fault":
                // PUT /admin/fault/PATH {"code", "msg"}: the next request to /PATH is answered with it.
                faults.put("/" + rest.substring("fault/".length()), JsonParser.parseString(utf8(body)).getAsJsonObject());
                sendV2(ex, null);
                return;
            case "uploads": {
                JsonArray array = new JsonArray();
                for (JsonElement element : uploads.getOrDefault(parts[1], new ArrayList<>())) {
                    array.add(element);
                }
                sendV2(ex, array);
                return;
            }
            default:
                send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such admin path\"}");
        }
    }

    /** The business error set for the path, taken: it answers the path's next request once. */
    synchronized JsonObject takeFault(String path) {
        return faults.remove(path);
    }

    /** Answers the keys whose version differs from the one the client sent. */
    private synchronized void config(HttpExchange ex, String level, byte[] body) throws IOException {
        JsonObject req = JsonParser.parseString(utf8(body)).getAsJsonObject();
        JsonObject known = req.has("config") ? req.getAsJsonObject("config") : new JsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonObject> entry : configs.get(level).entrySet()) {
            String version = entry.getValue().getAsJsonObject("config").get("configVersion").getAsString();
            JsonObject client = known.has(entry.getKey()) && known.get(entry.getKey()).isJsonObject()
                    ? known.getAsJsonObject(entry.getKey()) : null;
            String clientVersion = client != null && client.has("configVersion")
                    ? client.get("configVersion").getAsString() : null;
            if (!version.equals(clientVersion)) {
                out.add(entry.getKey(), entry.getValue().deepCopy());
            }
        }
        sendV2(ex, out);
    }

    private synchronized void batchStrategy(HttpExchange ex, byte[] body) throws IOException {
        JsonObject req = JsonParser.parseString(utf8(body)).getAsJsonObject();
        JsonObject out = new JsonObject();
        for (Map.Entry<String, StrategySet> entry : strategies.entrySet()) {
            StrategySet set = entry.getValue();
            long since = req.has(entry.getKey())
                    ? req.getAsJsonObject(entry.getKey()).get("version").getAsLong() : 0;
            JsonObject diff = new JsonObject();
            diff.addProperty("version", set.version);
            JsonArray add = new JsonArray();
            for (Map.Entry<String, JsonObject> tagged : set.byTag.entrySet()) {
                if (set.changedAt.get(tagged.getKey()) > since) {
                    add.add(tagged.getValue());
                }
            }
            JsonArray remove = new JsonArray();
            for (Map.Entry<String, Long> removed : set.removedAt.entrySet()) {
                if (removed.getValue() > since) {
                    remove.add(removed.getKey());
                }
            }
            diff.add("add", add);
            diff.add("remove", remove);
            out.add(entry.getKey(), diff);
        }
        sendV2(ex, out);
    }

    /** Finds the strategy by the request's tag (and business, when the strategy names one). */
    private synchronized void strategy(HttpExchange ex, byte[] body) throws IOException {
        JsonObject req = JsonParser.parseString(utf8(body)).getAsJsonObject();
        String tag = req.has("tag") ? req.get("tag").getAsString() : "";
        String business = req.has("business") && !req.get("business").isJsonNull()
                ? req.get("business").getAsString() : null;
        for (StrategySet set : strategies.values()) {
            JsonObject strategy = set.byTag.get(tag);
            if (strategy != null && (business == null || !strategy.has("business")
                    || business.equals(strategy.get("business").getAsString()))) {
                JsonObject data = new JsonObject();
                data.add("strategy", strategy.deepCopy());
                data.addProperty("sign", Integer.toHexString(strategy.toString().hashCode()));
                sendV2(ex, data);
                return;
            }
        }
        send(ex, 200, "{\"code\":\"404\",\"msg\":\"no strategy for tag " + tag + "\"}");
    }

    /** Stores each file part of a multipart body under its file name. */
    private synchronized void upload(HttpExchange ex, byte[] body) throws IOException {
        JsonArray stored = new JsonArray();
        JsonObject fields = new JsonObject();
        for (String[] part : multipart(ex, body)) {
            byte[] bytes = part[2].getBytes(StandardCharsets.ISO_8859_1);
            if (part[1] != null) {
                files.put(part[1], bytes);
                stored.add(fileInfo(part[1], bytes.length));
            } else {
                fields.addProperty(part[0], new String(bytes, StandardCharsets.UTF_8));
            }
        }
        JsonObject data = new JsonObject();
        data.add("files", stored);
        data.add("fields", fields);
        record("upload", data.toString().getBytes(StandardCharsets.UTF_8));
        sendV2(ex, data);
    }

    private void download(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (this) {
            bytes = files.get(URLDecoder.decode(name, "UTF-8"));
        }
        if (bytes == null) {
            send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such file\"}");
            return;
        }
        String type = java.net.URLConnection.guessContentTypeFromName(name);
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** The chat server: sessions and messages by the Session-Key header, and access tokens. */
    private synchronized void chat(HttpExchange ex, String path) throws IOException {
        String session = ex.getRequestHeaders().getFirst("Session-Key");
        JsonObject seen = new JsonObject();
        seen.addProperty("path", path);
        seen.addProperty("session", session);
        uploads.computeIfAbsent("chat", k -> new ArrayList<>()).add(seen);
        JsonObject data = new JsonObject();
        if (path.endsWith("/user_session_for_native")) {
            JsonObject known = session == null ? null : chatSessions.get(session);
            if (known != null) {
                data = known.deepCopy();
            } else {
                data.addProperty("is_exist", 0);
            }
        } else if (path.endsWith("/chat_message")) {
            JsonArray queued = chatMessages.remove(session);
            data.add("messages", queued == null ? new JsonArray() : queued);
        } else if (path.endsWith("/chat_end")) {
            JsonObject known = session == null ? null : chatSessions.get(session);
            if (known != null) {
                known.addProperty("status", 50);
            }
        } else if (path.endsWith("/live-chat/token") || path.endsWith("/get_access_token")) {
            data.addProperty("access_token", java.util.UUID.randomUUID().toString());
            data.addProperty("max_ttl", 3600);
            data.addProperty("no_visit_ttl", 1800);
        } else {
            send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such path " + path + "\"}");
            return;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.addProperty("msg", "success");
        resp.add("data", data);
        send(ex, 200, resp.toString());
    }

    private void echo(HttpExchange ex, byte[] body) throws IOException {
        JsonObject data = new JsonObject();
        data.addProperty("method", ex.getRequestMethod());
        data.addProperty("query", ex.getRequestURI().getRawQuery());
        data.addProperty("body", utf8(body));
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.addProperty("message", "ok");
        resp.add("data", data);
        send(ex, 200, resp.toString());
    }

    private JsonObject fileInfo(String name, int size) {
        JsonObject info = new JsonObject();
        info.addProperty("name", name);
        info.addProperty("size", size);
        info.addProperty("url", baseUrl() + "/files/" + name);
        return info;
    }

    /** Keeps the push token with the x-client-token-uid header under the upload kind "fcmToken". */
    private synchronized void saveFcmToken(HttpExchange ex, byte[] body) throws IOException {
        JsonObject saved = JsonParser.parseString(utf8(body)).getAsJsonObject();
        saved.addProperty("uid", ex.getRequestHeaders().getFirst("x-client-token-uid"));
        uploads.computeIfAbsent("fcmToken", k -> new ArrayList<>()).add(saved);
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "success");
        sendV2(ex, out);
    }

    private synchronized void record(String kind, byte[] body) {
        String text = utf8(body);
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (RuntimeException e) {
            element = new com.google.gson.JsonPrimitive(text);
        }
        uploads.computeIfAbsent(kind, k -> new ArrayList<>()).add(element);
    }

    static void sendV2(HttpExchange ex, JsonElement data) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", "0");
        resp.addProperty("msg", "success");
        if (data != null) {
            resp.add("data", data);
        }
        send(ex, 200, resp.toString());
    }

    /**
     * The parts of a multipart body, each as {name, file name (null for a field), content as ISO-8859-1
     * text, so that its bytes come back unchanged}.
     */
    static List<String[]> multipart(HttpExchange ex, byte[] body) {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? null : type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        if (boundary == null || boundary.equals(type)) {
            throw new IllegalArgumentException("not a multipart body");
        }
        List<String[]> parts = new ArrayList<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String fileName = headers.contains("filename=\"")
                    ? headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1") : null;
            parts.add(new String[]{headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1"), fileName,
                    part.substring(split + 4, Math.max(split + 4, part.length() - 2))});
        }
        return parts;
    }

    static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String utf8(byte[] body) {
        return new String(body, StandardCharsets.UTF_8);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}

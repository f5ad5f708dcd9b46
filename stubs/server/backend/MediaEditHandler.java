// Stand-in for the media SDK's content servers (no server is part of this project): its CDN (the
// editor's sticker configs and icons, magic effects, templates, music files) and its music library
// API, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Paths follow the SDK's ServerUrls and its sticker config setting:
 * <ul>
 * <li>/media/*: the CDN. PUT publishes a file at the path (its query parameters are kept as the
 * file's metadata, e.g. a song's title and duration); GET serves a published file, 404 otherwise;</li>
 * <li>GET /api/v1/resource/music/tabs: the music library's tabs, one per folder published under
 * /media/music/;</li>
 * <li>GET /api/v1/resource/music/tab/data?tab_id=&amp;page_context=&amp;limit=: a page of the tab's
 * songs (page_context is the offset, empty at first; limit is required), each with its id, title,
 * duration and the URL of its file.</li>
 * </ul>
 */
final class MediaEditHandler implements HttpHandler {

    private final Map<String, byte[]> files = new TreeMap<>();
    private final Map<String, Map<String, String>> metadata = new HashMap<>();

    static void register(HttpServer server) {
        MediaEditHandler handler = new MediaEditHandler();
        server.createContext("/media/", handler);
        server.createContext("/api/v1/resource/", handler);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (path.startsWith("/media/") && "PUT".equals(ex.getRequestMethod())) {
            files.put(path, body);
            metadata.put(path, query);
            BackendServer.send(ex, 200, "{\"code\":0}");
        } else if (path.startsWith("/media/") && files.containsKey(path)) {
            byte[] file = files.get(path);
            ex.getResponseHeaders().set("Content-Type", type(path));
            ex.sendResponseHeaders(200, file.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file);
            }
        } else if (path.equals("/api/v1/resource/music/tabs")) {
            Map<String, JsonObject> tabs = new LinkedHashMap<>();
            for (String file : files.keySet()) {
                if (file.startsWith("/media/music/") && file.indexOf('/', "/media/music/".length()) > 0) {
                    String tab = file.substring("/media/music/".length(), file.indexOf('/', "/media/music/".length()));
                    JsonObject info = new JsonObject();
                    info.addProperty("id", tab);
                    info.addProperty("name", tab);
                    tabs.put(tab, info);
                }
            }
            JsonArray list = new JsonArray();
            tabs.values().forEach(list::add);
            sendList(ex, list);
        } else if (path.equals("/api/v1/resource/music/tab/data")) {
            int limit;
            int offset;
            try {
                limit = Integer.parseInt(query.getOrDefault("limit", ""));
                String context = query.getOrDefault("page_context", "");
                offset = context.isEmpty() || context.equals("null") ? 0 : Integer.parseInt(context);
            } catch (NumberFormatException e) {
                BackendServer.send(ex, 400, "{\"code\":400,\"msg\":\"limit and page_context must be numbers\"}");
                return;
            }
            String folder = "/media/music/" + query.getOrDefault("tab_id", "") + "/";
            String host = "http://" + ex.getRequestHeaders().getFirst("Host");
            JsonArray list = new JsonArray();
            int index = 0;
            for (String file : files.keySet()) {
                if (file.startsWith(folder) && file.indexOf('/', folder.length()) < 0 && index++ >= offset && list.size() < limit) {
                    String name = file.substring(folder.length());
                    JsonObject song = new JsonObject();
                    song.addProperty("musicId", name.replaceAll("\\.[^.]*$", ""));
                    song.addProperty("url", host + file);
                    metadata.get(file).forEach(song::addProperty);
                    list.add(song);
                }
            }
            sendList(ex, list);
        } else {
            BackendServer.send(ex, 404, "{\"code\":404,\"msg\":\"no such file\"}");
        }
    }

    private static void sendList(HttpExchange ex, JsonArray list) throws IOException {
        JsonObject data = new JsonObject();
        data.add("list", list);
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        BackendServer.send(ex, 200, answer.toString());
    }

    private static String type(String path) {
        if (path.endsWith(".json")) {
            return "application/json";
        } else if (path.endsWith(".png")) {
            return "image/png";
        } else if (path.endsWith(".mp3")) {
            return "audio/mpeg";
        }
        return "application/octet-stream";
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    values.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return values;
    }
}

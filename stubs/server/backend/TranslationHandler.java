// Stand-in for the app's backend, translation part (no server is part of this project): the
// batch resource service that the translation hot update pulls from, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths follow the app's DynamicResUpdateManager and its resource models:
 * <ul>
 * <li>POST /transify/v1/hot/getBatchResource {reqList: [{resourceId, version, language}]}: for
 * each request whose resource holds a newer version in that language, the group {resourceId,
 * version, language, singleHotResources: [{key, content}]} (envelope {code, msg, data: {resources:
 * [...]}}); a body without reqList is refused (code 4000001);</li>
 * <li>admin: PUT /services/admin/translations/RESOURCE_ID/LANGUAGE {version, entries: {key:
 * content}} publishes a version of a resource in one language.</li>
 * </ul>
 */
final class TranslationHandler implements HttpHandler {

    /** Published resources by "resourceId/language". */
    private final Map<String, JsonObject> resources = new HashMap<>();

    /** Adds the batch resource and admin paths to the server. */
    static void register(HttpServer server) {
        TranslationHandler handler = new TranslationHandler();
        server.createContext("/transify/", handler);
        server.createContext("/services/admin/translations/", handler);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String body = BackendServer.utf8(BackendServer.readAll(ex.getRequestBody()));
        if (path.startsWith("/services/admin/translations/") && "PUT".equals(method)) {
            resources.put(path.substring("/services/admin/translations/".length()), JsonParser.parseString(body).getAsJsonObject());
            BackendServer.send(ex, 200, "{}");
        } else if (path.equals("/transify/v1/hot/getBatchResource") && "POST".equals(method)) {
            JsonElement requests = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("reqList");
            if (requests == null || !requests.isJsonArray()) {
                BackendServer.send(ex, 200, "{\"code\":\"4000001\",\"msg\":\"reqList is required\"}");
                return;
            }
            JsonArray groups = new JsonArray();
            for (JsonElement element : requests.getAsJsonArray()) {
                JsonObject request = element.getAsJsonObject();
                String language = request.get("language").getAsString();
                JsonObject published = resources.get(request.get("resourceId").getAsInt() + "/" + language);
                if (published == null || !newer(published.get("version").getAsString(), request.get("version").getAsString())) {
                    continue;
                }
                JsonArray entries = new JsonArray();
                for (Map.Entry<String, JsonElement> entry : published.getAsJsonObject("entries").entrySet()) {
                    JsonObject item = new JsonObject();
                    item.addProperty("key", entry.getKey());
                    item.add("content", entry.getValue());
                    entries.add(item);
                }
                JsonObject group = new JsonObject();
                group.add("resourceId", request.get("resourceId"));
                group.add("version", published.get("version"));
                group.addProperty("language", language);
                group.add("singleHotResources", entries);
                groups.add(group);
            }
            JsonObject data = new JsonObject();
            data.add("resources", groups);
            JsonObject answer = new JsonObject();
            answer.addProperty("code", "0");
            answer.addProperty("msg", "success");
            answer.add("data", data);
            BackendServer.send(ex, 200, answer.toString());
        } else {
            BackendServer.send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such path " + path + "\"}");
        }
    }

    /** Whether the dotted version a is higher than b (missing parts count as 0). */
    private static boolean newer(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return p > q;
            }
        }
        return false;
    }
}

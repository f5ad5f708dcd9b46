// Stand-in for the app's backend, app services part (no server is part of this project): the
// notice service and the app version service, on the backend stand-in's port.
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
 * Paths follow the app's NoticeHelper and UserApiUrls:
 * <ul>
 * <li>POST /appmanager/v1/list/latest-notice/pre-login {displayPage, supportType, platform,
 * entryPointId}: the notices of that page whose time window holds the present time (envelope
 * {code, msg, data}, "0" is success; data {noticeList: [{noticeTitle, content, startTime,
 * endTime}]}); a request without displayPage is refused (code 4000001);</li>
 * <li>GET /app/version: the versions the app must have {currentMinVersion, upcomingMinVersion,
 * upcomingEffectiveDate}; "0.0.0" for both until the operator sets them;</li>
 * <li>admin: PUT /services/admin/notices/PAGE (a JSON array of notices), PUT
 * /services/admin/version (the version answer), GET /services/admin/location (the location header,
 * "latitude,longitude", of the last version request, empty when it had none).</li>
 * </ul>
 */
final class ServicesHandler implements HttpHandler {

    private final Map<String, JsonArray> notices = new HashMap<>();
    private String lastLocation = "";
    private JsonObject version = JsonParser.parseString(
            "{\"currentMinVersion\":\"0.0.0\",\"upcomingMinVersion\":\"0.0.0\",\"upcomingEffectiveDate\":\"\"}")
            .getAsJsonObject();

    /** Adds the notice, version and admin paths to the server. */
    static void register(HttpServer server) {
        ServicesHandler handler = new ServicesHandler();
        server.createContext("/appmanager/", handler);
        server.createContext("/app/version", handler);
        server.createContext("/services/admin/", handler);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        String body = BackendServer.utf8(BackendServer.readAll(ex.getRequestBody()));
        if (path.startsWith("/services/admin/notices/") && "PUT".equals(method)) {
            notices.put(path.substring("/services/admin/notices/".length()), JsonParser.parseString(body).getAsJsonArray());
            BackendServer.send(ex, 200, "{}");
        } else if (path.equals("/services/admin/version") && "PUT".equals(method)) {
            version = JsonParser.parseString(body).getAsJsonObject();
            BackendServer.send(ex, 200, "{}");
        } else if (path.equals("/services/admin/location") && "GET".equals(method)) {
            BackendServer.send(ex, 200, lastLocation);
        } else if (path.equals("/app/version") && "GET".equals(method)) {
            String location = ex.getRequestHeaders().getFirst("shopee-banking-location");
            lastLocation = location == null ? "" : location;
            BackendServer.sendV2(ex, version);
        } else if (path.equals("/appmanager/v1/list/latest-notice/pre-login") && "POST".equals(method)) {
            JsonElement page = body.isEmpty() ? null : JsonParser.parseString(body).getAsJsonObject().get("displayPage");
            if (page == null || page.isJsonNull() || page.getAsString().isEmpty()) {
                JsonObject refused = new JsonObject();
                refused.addProperty("code", "4000001");
                refused.addProperty("msg", "displayPage is required");
                BackendServer.send(ex, 200, refused.toString());
                return;
            }
            long now = System.currentTimeMillis();
            JsonArray current = new JsonArray();
            for (JsonElement notice : notices.getOrDefault(page.getAsString(), new JsonArray())) {
                JsonObject item = notice.getAsJsonObject();
                if (item.get("startTime").getAsLong() <= now && now < item.get("endTime").getAsLong()) {
                    current.add(item);
                }
            }
            JsonObject data = new JsonObject();
            data.add("noticeList", current);
            BackendServer.sendV2(ex, data);
        } else {
            BackendServer.send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such path " + path + "\"}");
        }
    }
}

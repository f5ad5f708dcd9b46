// Stand-in for the APM report server (no server is part of this project): the JSON event reports,
// on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * Paths follow the report client's (its base is the report URL, ending in /apms/, to which it
 * appends /dem/...):
 * <ul>
 * <li>POST .../dem/entrance/v1/apps/APP/tags/TAG/event/json and .../event/json/_bulk (JSON,
 * gzip when Content-Encoding says so): stored as {app, tag, report}; a body that is not JSON is
 * refused;</li>
 * <li>admin: GET /apms/dem/admin/uploads, every stored report.</li>
 * </ul>
 * Other paths (login, config fetch, file events) are not served: the client keeps its preset
 * config.
 */
final class DemHandler {

    private static final Pattern EVENT = Pattern.compile(".*/dem/entrance/v1/apps/([^/]+)/tags/([^/]+)/event/json(/_bulk)?");

    private final JsonArray received = new JsonArray();

    private DemHandler() {
    }

    /** Serves the report paths, with and without the doubled slash the client's base leaves. */
    static void register(HttpServer server) {
        DemHandler handler = new DemHandler();
        server.createContext("/apms/dem/", handler::handle);
        server.createContext("/apms//dem/", handler::handle);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        Matcher event = EVENT.matcher(path);
        if (path.equals("/apms/dem/admin/uploads")) {
            BackendServer.send(ex, 200, received.toString());
        } else if (event.matches() && "POST".equals(ex.getRequestMethod())) {
            if ("gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))) {
                try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
                    body = BackendServer.readAll(in);
                }
            }
            JsonObject report = new JsonObject();
            report.addProperty("app", event.group(1));
            report.addProperty("tag", event.group(2));
            try {
                report.add("report", JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
            } catch (RuntimeException e) {
                BackendServer.send(ex, 400, "{\"code\":400,\"msg\":\"not json\"}");
                return;
            }
            received.add(report);
            BackendServer.send(ex, 200, "{\"code\":0,\"msg\":\"success\"}");
        } else {
            BackendServer.send(ex, 404, "{\"code\":404,\"msg\":\"no such path " + path + "\"}");
        }
    }

}

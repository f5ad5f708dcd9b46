// Stand-in for the app's backend, device fingerprint part (no server is part of this project): the
// risk SDK's device data report, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths follow the app's DataReportClient:
 * <ul>
 * <li>POST /dfp/v1/data/report {inputData}: the device data that the risk SDK collected; empty data
 * is refused (code 4010001); the answer (envelope {code, msg, data}, "0" is success) is the
 * device's fingerprint {riskToken, cfgInfo}, issued once per device data and the same on every
 * later report of that data;</li>
 * <li>admin: GET /dfp/admin/reports, every report as {inputData, riskToken}.</li>
 * </ul>
 */
final class DfpHandler implements HttpHandler {

    private final Map<String, String> tokens = new HashMap<>();
    private final JsonArray reports = new JsonArray();

    /** Adds the fingerprint paths to the server. */
    static void register(HttpServer server) {
        DfpHandler handler = new DfpHandler();
        server.createContext("/dfp/", handler);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (path.equals("/dfp/admin/reports")) {
            BackendServer.send(ex, 200, reports.toString());
            return;
        }
        if (!path.equals("/dfp/v1/data/report") || !"POST".equals(ex.getRequestMethod())) {
            BackendServer.send(ex, 404, "{\"code\":\"404\",\"msg\":\"no such path " + path + "\"}");
            return;
        }
        String data = "";
        try {
            JsonElement input = JsonParser.parseString(new String(body, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("inputData");
            if (input != null && !input.isJsonNull()) {
                data = input.getAsString();
            }
        } catch (RuntimeException e) {
            data = "";
        }
        JsonObject answer = new JsonObject();
        if (data.isEmpty()) {
            answer.addProperty("code", "4010001");
            answer.addProperty("msg", "inputData is required");
            BackendServer.send(ex, 200, answer.toString());
            return;
        }
        String token = tokens.computeIfAbsent(data, d -> "dfp-" + digest(d) + "-" + (tokens.size() + 1));
        JsonObject report = new JsonObject();
        report.addProperty("inputData", data);
        report.addProperty("riskToken", token);
        reports.add(report);
        JsonObject fingerprint = new JsonObject();
        fingerprint.addProperty("riskToken", token);
        fingerprint.addProperty("cfgInfo", "");
        answer.addProperty("code", "0");
        answer.addProperty("msg", "success");
        answer.add("data", fingerprint);
        BackendServer.send(ex, 200, answer.toString());
    }

    private static String digest(String data) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (int i = 0; i < 8; i++) {
                hex.append(String.format("%02x", hash[i]));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

}

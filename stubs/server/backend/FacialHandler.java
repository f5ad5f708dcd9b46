// Stand-in for the app's backend, facial verification part (no server is part of this project):
// the facial verification requests, the liveness image upload and the liveness log upload, on the
// backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Paths follow FacialApi and FacialDebugUploader:
 * <ul>
 * <li>POST (JSON) /uapi/v3/facial/verification, /uapi/v3/login/facial/verification: without a
 * liveness result in rdVerifyInfo.fvInfo this starts a verification (the pre-login path needs
 * paramInfo.name and idNumber, else code 4020052) and answers {tranId, scene, step "BFV"}; with one
 * it answers {tranId, scene, step ""} when the result code is 0 and every photo reference names an
 * uploaded image, else code 4020053;</li>
 * <li>POST (multipart "uploadFile") /v1/facial-verification/images: stores the images, data
 * {imageUrls}; GET /v1/facial-verification/images/NAME gives one back;</li>
 * <li>POST (multipart) /aurora/api/v3/log/upload: keeps the fields, the userId headers and the
 * file name;</li>
 * <li>admin: GET /facial/admin/requests (every request above in order, as {path, body}).</li>
 * </ul>
 */
final class FacialHandler implements HttpHandler {
    private static final String IMAGES = "/v1/facial-verification/images";

    private final BackendServer backend;
    private final Map<String, byte[]> images = new HashMap<>();
    private final JsonArray requests = new JsonArray();

    private FacialHandler(BackendServer backend) {
        this.backend = backend;
    }

    /** Adds the facial paths to the server. */
    static void register(HttpServer server, BackendServer backend) {
        FacialHandler handler = new FacialHandler(backend);
        for (String path : new String[]{"/uapi/v3/facial/", "/uapi/v3/login/facial/", IMAGES, "/aurora/", "/facial/admin/"}) {
            server.createContext(path, handler);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        try {
            if (path.equals("/facial/admin/requests")) {
                sendV2(ex, "0", "success", requests);
            } else if (path.startsWith(IMAGES + "/")) {
                byte[] bytes = images.get(path.substring(IMAGES.length() + 1));
                send(ex, bytes == null ? 404 : 200, bytes == null ? "no such file".getBytes(StandardCharsets.UTF_8) : bytes);
            } else if (path.equals(IMAGES)) {
                JsonObject upload = multipart(ex, body);
                JsonArray urls = new JsonArray();
                for (JsonElement name : upload.getAsJsonArray("files")) {
                    urls.add(backend.baseUrl() + IMAGES + "/" + name.getAsString());
                }
                JsonObject data = new JsonObject();
                data.add("imageUrls", urls);
                sendV2(ex, "0", "success", data);
            } else if (path.endsWith("/log/upload")) {
                JsonObject upload = multipart(ex, body);
                upload.addProperty("userId", ex.getRequestHeaders().getFirst("userId"));
                upload.addProperty("userIdType", ex.getRequestHeaders().getFirst("userIdType"));
                sendV2(ex, "0", "success", null);
            } else if (path.endsWith("/facial/verification")) {
                verify(ex, path, JsonParser.parseString(BackendServer.utf8(body)).getAsJsonObject());
            } else {
                send(ex, 404, ("no such path " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            sendV2(ex, "400", String.valueOf(e.getMessage()), null);
        }
    }

    private void verify(HttpExchange ex, String path, JsonObject request) throws IOException {
        record(path, request);
        JsonObject fv = request.has("rdVerifyInfo") && request.getAsJsonObject("rdVerifyInfo").has("fvInfo")
                ? request.getAsJsonObject("rdVerifyInfo").getAsJsonObject("fvInfo") : new JsonObject();
        JsonObject data = new JsonObject();
        data.addProperty("scene", text(request, "scene"));
        String tranId = text(request, "tranId");
        data.addProperty("tranId", tranId.isEmpty() ? UUID.randomUUID().toString() : tranId);
        String result = text(fv, "livenessCheckResult");
        if (result.isEmpty()) {
            JsonObject info = request.has("paramInfo") ? request.getAsJsonObject("paramInfo") : new JsonObject();
            if (!path.contains("/login/") && (text(info, "name").isEmpty() || text(info, "idNumber").isEmpty())) {
                sendV2(ex, "4020052", "name and ID number are required", null);
                return;
            }
            data.addProperty("step", "BFV");
            sendV2(ex, "0", "success", data);
            return;
        }
        JsonObject liveness = JsonParser.parseString(result).getAsJsonObject();
        boolean photosKnown = fv.has("photoReference") && fv.getAsJsonArray("photoReference").size() > 0;
        if (photosKnown) {
            for (JsonElement url : fv.getAsJsonArray("photoReference")) {
                String name = url.getAsString().substring(url.getAsString().lastIndexOf('/') + 1);
                photosKnown &= images.containsKey(name);
            }
        }
        if (liveness.get("code").getAsInt() != 0 || !photosKnown) {
            sendV2(ex, "4020053", "facial verification failed", null);
            return;
        }
        data.addProperty("step", "");
        sendV2(ex, "0", "success", data);
    }

    private JsonObject multipart(HttpExchange ex, byte[] body) {
        JsonArray files = new JsonArray();
        JsonObject fields = new JsonObject();
        for (String[] part : BackendServer.multipart(ex, body)) {
            byte[] bytes = part[2].getBytes(StandardCharsets.ISO_8859_1);
            if (part[1] != null) {
                String name = System.nanoTime() + "-" + part[1];
                images.put(name, bytes);
                files.add(name);
            } else {
                fields.addProperty(part[0], new String(bytes, StandardCharsets.UTF_8));
            }
        }
        JsonObject upload = new JsonObject();
        upload.add("files", files);
        upload.add("fields", fields);
        record(ex.getRequestURI().getPath(), upload);
        return upload;
    }

    private void record(String path, JsonObject body) {
        JsonObject request = new JsonObject();
        request.addProperty("path", path);
        request.add("body", body);
        requests.add(request);
    }

    private static String text(JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsString() : "";
    }

    private static void sendV2(HttpExchange ex, String code, String msg, JsonElement data) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        if (data != null) {
            resp.add("data", data);
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(ex, 200, resp.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, byte[] bytes) throws IOException {
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

// Stand-in for the app's backend, eKYC part (no server is part of this project): ID photo and
// address proof uploads, OCR of the uploaded ID photo and the eKYC static info, on the backend
// stand-in's port under /ekyc/.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Paths follow KtpUploadApi, AuthApi and FacialApi:
 * <ul>
 * <li>GET /ekyc/v1/static-info: the ID type options;</li>
 * <li>POST (multipart "file") /ekyc/v1/id-photo-image/upload, /ekyc/v2/id-photo-image: stores the
 * front photo, data {idPhotoUrl}; /ekyc/v1/id-photo-back-image/upload: the back, data
 * {idBackPhotoUrl}; GET /ekyc/files/NAME gives a stored photo back;</li>
 * <li>POST (JSON {idPhotoUrl, idType, ticketId}) /ekyc/v1/ocr/identity-photo,
 * /ekyc/v2/ocr/identity-photo, /ekyc/v1/pr/ocr: reads the stored photo. Code 4051101 when it is
 * missing, not an image or no identity is on file, 4051105 when it has no contrast (unclear),
 * 4051104 when a fifth of it is white (glare); otherwise the identity on file with the photo URL;</li>
 * <li>POST (multipart "addressFiles", addressType, applicationId, uploadType)
 * /ekyc/v2/application/address-proof, /ekyc/v1/pr/address-proof: stores the files, data {type, info};</li>
 * <li>admin: PUT /ekyc/admin/identity (the identity the OCR finds on ID photos), PUT
 * /ekyc/admin/static-info, GET /ekyc/admin/uploads (every upload's fields and file names).</li>
 * </ul>
 */
final class EkycHandler implements HttpHandler {
    private final BackendServer backend;
    private final Map<String, byte[]> photos = new HashMap<>();
    private final JsonArray uploads = new JsonArray();
    private JsonObject identity;
    private JsonObject staticInfo = JsonParser.parseString("{\"idTypeOptions\":["
            + "{\"displayName\":\"UMID\",\"code\":\"1\",\"ext\":{\"pattern\":\"^\\\\d{12}$\"}},"
            + "{\"displayName\":\"Driver's License\",\"code\":\"2\",\"ext\":{\"pattern\":\"^[A-Z]\\\\d{10}$\"}},"
            + "{\"displayName\":\"Passport\",\"code\":\"3\",\"ext\":{\"pattern\":\"^[A-Z]{1,2}\\\\d{7}[A-Z]?$\"}},"
            + "{\"displayName\":\"PhilSys ID\",\"code\":\"4\",\"ext\":{\"pattern\":\"^\\\\d{16}$\"}}]}").getAsJsonObject();

    EkycHandler(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        try {
            if (path.equals("/ekyc/admin/identity")) {
                identity = JsonParser.parseString(BackendServer.utf8(body)).getAsJsonObject();
                sendV2(ex, "0", "success", identity);
            } else if (path.equals("/ekyc/admin/static-info")) {
                staticInfo = JsonParser.parseString(BackendServer.utf8(body)).getAsJsonObject();
                sendV2(ex, "0", "success", staticInfo);
            } else if (path.equals("/ekyc/admin/uploads")) {
                sendV2(ex, "0", "success", uploads);
            } else if (path.endsWith("/static-info")) {
                sendV2(ex, "0", "success", staticInfo);
            } else if (path.startsWith("/ekyc/files/")) {
                byte[] bytes = photos.get(path.substring("/ekyc/files/".length()));
                send(ex, bytes == null ? 404 : 200, bytes == null ? "no such file".getBytes(StandardCharsets.UTF_8) : bytes);
            } else if (path.endsWith("/id-photo-image/upload") || path.endsWith("/id-photo-image")) {
                sendV2(ex, "0", "success", photo(ex, body, "idPhotoUrl"));
            } else if (path.endsWith("/id-photo-back-image/upload")) {
                sendV2(ex, "0", "success", photo(ex, body, "idBackPhotoUrl"));
            } else if (path.endsWith("/ocr/identity-photo") || path.endsWith("/pr/ocr")) {
                ocr(ex, JsonParser.parseString(BackendServer.utf8(body)).getAsJsonObject());
            } else if (path.endsWith("/address-proof")) {
                JsonObject upload = multipart(ex, body);
                JsonObject data = new JsonObject();
                data.add("type", upload.getAsJsonObject("fields").get("addressType"));
                data.addProperty("info", upload.getAsJsonArray("files").size() + " file(s) received");
                sendV2(ex, "0", "success", data);
            } else {
                sendV2(ex, "404", "no such path " + path, null);
            }
        } catch (RuntimeException e) {
            sendV2(ex, "400", String.valueOf(e.getMessage()), null);
        }
    }

    /** Stores the "file" part and answers its URL under the given key. */
    private JsonObject photo(HttpExchange ex, byte[] body, String key) {
        JsonArray files = multipart(ex, body).getAsJsonArray("files");
        if (files.size() == 0) {
            throw new IllegalArgumentException("no file part");
        }
        JsonObject data = new JsonObject();
        data.addProperty(key, backend.baseUrl() + "/ekyc/files/" + files.get(0).getAsString());
        return data;
    }

    private void ocr(HttpExchange ex, JsonObject request) throws IOException {
        String url = request.has("idPhotoUrl") && !request.get("idPhotoUrl").isJsonNull()
                ? request.get("idPhotoUrl").getAsString() : "";
        byte[] bytes = photos.get(url.substring(url.lastIndexOf('/') + 1));
        BufferedImage image = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
        if (image == null || identity == null) {
            sendV2(ex, "4051101", "The details on this ID could not be read.", null);
            return;
        }
        long sum = 0, squares = 0, white = 0, count = (long) image.getWidth() * image.getHeight();
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                int luma = ((rgb >> 16 & 0xFF) * 299 + (rgb >> 8 & 0xFF) * 587 + (rgb & 0xFF) * 114) / 1000;
                sum += luma;
                squares += (long) luma * luma;
                white += luma >= 250 ? 1 : 0;
            }
        }
        double mean = (double) sum / count;
        if (squares / (double) count - mean * mean < 100) {
            sendV2(ex, "4051105", "The photo is not clear enough.", null);
        } else if (white * 5 > count) {
            sendV2(ex, "4051104", "The photo has glare.", null);
        } else {
            JsonObject data = identity.deepCopy();
            data.addProperty("idPhotoUrl", url);
            data.add("ticketId", request.get("ticketId"));
            sendV2(ex, "0", "success", data);
        }
    }

    /** Splits a multipart body: file parts are stored as photos, the rest are fields. */
    private JsonObject multipart(HttpExchange ex, byte[] body) {
        JsonArray files = new JsonArray();
        JsonObject fields = new JsonObject();
        for (String[] part : BackendServer.multipart(ex, body)) {
            byte[] bytes = part[2].getBytes(StandardCharsets.ISO_8859_1);
            if (part[1] != null) {
                String name = System.nanoTime() + "-" + part[1];
                photos.put(name, bytes);
                files.add(name);
            } else {
                fields.addProperty(part[0], new String(bytes, StandardCharsets.UTF_8));
            }
        }
        JsonObject upload = new JsonObject();
        upload.addProperty("path", ex.getRequestURI().getPath());
        upload.add("files", files);
        upload.add("fields", fields);
        uploads.add(upload);
        return upload;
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

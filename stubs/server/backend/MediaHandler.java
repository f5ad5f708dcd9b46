// Stand-in for the media SDK's feeds file service (no server is part of this project): the video
// upload under the bizproxy path, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Paths follow MediaUrlConfig, under /api/bizproxy:
 * <ul>
 * <li>POST (multipart videoBiz, file, cover) /api/bizproxy/file/video: keeps the video and its
 * cover and answers the new file id; a request without a video or cover part, or with a videoBiz
 * that is not a positive number, is refused with 400;</li>
 * <li>admin: GET /api/bizproxy/admin/videos: each received upload as {id, videoBiz, file, fileSize,
 * cover, coverSize}.</li>
 * </ul>
 */
final class MediaHandler implements HttpHandler {

    private final JsonArray videos = new JsonArray();

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (path.equals("/api/bizproxy/admin/videos")) {
            send(ex, 200, videos.toString());
            return;
        }
        if (!path.equals("/api/bizproxy/file/video") || !"POST".equals(ex.getRequestMethod())) {
            send(ex, 404, "{\"code\":404,\"msg\":\"no such path\"}");
            return;
        }
        JsonObject upload = new JsonObject();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = type == null ? "" : type.replaceAll("(?i).*boundary=\"?([^\";]+)\"?.*", "$1");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = headers.replaceAll("(?s).*?; name=\"([^\"]*)\".*", "$1");
            if (headers.contains("filename=\"")) {
                upload.addProperty(name, headers.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
                upload.addProperty(name + "Size", content.length());
            } else {
                upload.addProperty(name, content);
            }
        }
        int biz;
        try {
            biz = Integer.parseInt(upload.has("videoBiz") ? upload.get("videoBiz").getAsString() : "");
        } catch (NumberFormatException e) {
            biz = 0;
        }
        if (biz <= 0 || !upload.has("fileSize") || !upload.has("coverSize")) {
            send(ex, 400, "{\"code\":400,\"msg\":\"video, cover and videoBiz required\"}");
            return;
        }
        String id = "video-" + (videos.size() + 1);
        upload.addProperty("id", id);
        videos.add(upload);
        JsonObject data = new JsonObject();
        data.addProperty("fileId", id);
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.add("data", data);
        send(ex, 200, resp.toString());
    }

    private static void send(HttpExchange ex, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

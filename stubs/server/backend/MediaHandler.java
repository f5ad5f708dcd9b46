// Stand-in for the media SDK's feeds file service (no server is part of this project): the video
// upload under the bizproxy path, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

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
            BackendServer.send(ex, 200, videos.toString());
            return;
        }
        if (!path.equals("/api/bizproxy/file/video") || !"POST".equals(ex.getRequestMethod())) {
            BackendServer.send(ex, 404, "{\"code\":404,\"msg\":\"no such path\"}");
            return;
        }
        JsonObject upload = new JsonObject();
        for (String[] part : BackendServer.multipart(ex, body)) {
            if (part[1] != null) {
                upload.addProperty(part[0], part[1]);
                upload.addProperty(part[0] + "Size", part[2].length());
            } else {
                upload.addProperty(part[0], part[2]);
            }
        }
        int biz;
        try {
            biz = Integer.parseInt(upload.has("videoBiz") ? upload.get("videoBiz").getAsString() : "");
        } catch (NumberFormatException e) {
            biz = 0;
        }
        if (biz <= 0 || !upload.has("fileSize") || !upload.has("coverSize")) {
            BackendServer.send(ex, 400, "{\"code\":400,\"msg\":\"video, cover and videoBiz required\"}");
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
        BackendServer.send(ex, 200, resp.toString());
    }

}

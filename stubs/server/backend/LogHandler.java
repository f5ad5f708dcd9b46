// Stand-in for the app's log server (no server is part of this project): the upload configs, the
// chunked log file upload and the upload report, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Paths follow LogServerEnv and UploadManager, under /xlog:
 * <ul>
 * <li>GET /xlog/app/get_log_config_list?user_id|phone&amp;signature...: the upload configs set for
 * that user or phone ({data: {configs}}); an unsigned request gets code 10001;</li>
 * <li>POST (multipart file, part_index, part_number, upload_id) /xlog/file/multipart_upload and
 * /xlog/file/autoreport/multipart_upload (also report_key, report_info): appends the chunk to the
 * upload (a new upload id when the request's is 0) and answers is_finished once the last part
 * came, with the file's url;</li>
 * <li>POST (JSON config_id, upload_id, log_file_url) /xlog/app/upload_log_info: records the
 * finished upload and drops the config;</li>
 * <li>admin: PUT /xlog/admin/configs/USER_OR_PHONE (a config {config_id, start_time, end_time}),
 * GET /xlog/admin/uploads (each finished file as {path, report_key, config_id, content} and each
 * report as {path, body}), GET /xlog/files/ID (a stored file).</li>
 * </ul>
 */
final class LogHandler implements HttpHandler {

    private final BackendServer backend;
    private final Map<String, JsonArray> configs = new HashMap<>();
    private final Map<Integer, ByteArrayOutputStream> files = new LinkedHashMap<>();
    private final JsonArray received = new JsonArray();
    private int nextUploadId;

    LogHandler(BackendServer backend) {
        this.backend = backend;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        JsonObject data = new JsonObject();
        if (path.startsWith("/xlog/admin/configs/")) {
            configs.computeIfAbsent(path.substring("/xlog/admin/configs/".length()), k -> new JsonArray())
                    .add(JsonParser.parseString(new String(body, StandardCharsets.UTF_8)));
        } else if (path.equals("/xlog/admin/uploads")) {
            BackendServer.send(ex, 200, received.toString());
            return;
        } else if (path.startsWith("/xlog/files/")) {
            ByteArrayOutputStream file = files.get(Integer.parseInt(path.substring("/xlog/files/".length())));
            BackendServer.send(ex, file == null ? 404 : 200, file == null ? "" : file.toString("ISO-8859-1"));
            return;
        } else if (!query.containsKey("signature") || !query.containsKey("timestamp")) {
            BackendServer.send(ex, 200, "{\"code\":10001,\"msg\":\"signature missing\"}");
            return;
        } else if (path.equals("/xlog/app/get_log_config_list")) {
            JsonArray list = new JsonArray();
            for (String who : new String[]{query.get("user_id"), query.get("phone")}) {
                if (who != null && configs.containsKey(who)) {
                    list.addAll(configs.get(who));
                }
            }
            data.add("configs", list);
        } else if (path.endsWith("/multipart_upload")) {
            Map<String, String> fields = new HashMap<>();
            byte[] chunk = multipart(ex, body, fields);
            int uploadId = Integer.parseInt(fields.getOrDefault("upload_id", "0"));
            if (uploadId == 0 || !files.containsKey(uploadId)) {
                uploadId = ++nextUploadId;
                files.put(uploadId, new ByteArrayOutputStream());
            }
            files.get(uploadId).write(chunk, 0, chunk.length);
            int index = Integer.parseInt(fields.get("part_index"));
            int count = Integer.parseInt(fields.get("part_number"));
            boolean finished = index + 1 >= count;
            data.addProperty("upload_id", uploadId);
            data.addProperty("part_index", index);
            data.addProperty("part_number", count);
            data.addProperty("is_finished", finished);
            data.addProperty("remain_count", 0);
            if (finished) {
                String url = backend.baseUrl() + "/xlog/files/" + uploadId;
                data.addProperty("url", url);
                JsonObject file = new JsonObject();
                file.addProperty("path", path);
                file.addProperty("report_key", fields.get("report_key"));
                file.addProperty("url", url);
                file.addProperty("content", files.get(uploadId).toString("ISO-8859-1"));
                received.add(file);
            }
        } else if (path.equals("/xlog/app/upload_log_info")) {
            JsonObject info = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject report = new JsonObject();
            report.addProperty("path", path);
            report.add("body", info);
            received.add(report);
            JsonElement id = info.get("config_id");
            for (JsonArray list : configs.values()) {
                for (int i = list.size() - 1; i >= 0; i--) {
                    if (id != null && list.get(i).getAsJsonObject().get("config_id").equals(id)) {
                        list.remove(i);
                    }
                }
            }
        } else {
            BackendServer.send(ex, 404, "{\"code\":404,\"msg\":\"no such path\"}");
            return;
        }
        JsonObject resp = new JsonObject();
        resp.addProperty("code", 0);
        resp.add("data", data);
        BackendServer.send(ex, 200, resp.toString());
    }

    /** The file part's bytes; the other parts' values go into fields. */
    private static byte[] multipart(HttpExchange ex, byte[] body, Map<String, String> fields) {
        byte[] file = new byte[0];
        for (String[] part : BackendServer.multipart(ex, body)) {
            byte[] bytes = part[2].getBytes(StandardCharsets.ISO_8859_1);
            if (part[1] != null) {
                file = bytes;
            } else {
                fields.put(part[0], new String(bytes, StandardCharsets.UTF_8));
            }
        }
        return file;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    out.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return out;
    }

}

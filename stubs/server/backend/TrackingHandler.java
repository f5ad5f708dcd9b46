// Stand-in for the SZ event tracking server (no server is part of this project): the protobuf
// event batch upload, on the backend stand-in's port.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Paths follow the tracker's endpoint, under /dataapi:
 * <ul>
 * <li>POST (application/x-protobuf) /dataapi/dataweb/event/reportPB: an event batch (field 1,
 * repeated: an event of header (field 1) and payload bytes (field 2)); each event is decoded and
 * stored as {header: {id, scene_id, ...}, body}; a body that is not such a batch is refused;</li>
 * <li>admin: GET /dataapi/admin/uploads, every stored event.</li>
 * </ul>
 */
final class TrackingHandler implements HttpHandler {

    /** The header's field names by protobuf tag (1-based). */
    private static final String[] HEADER_FIELDS = {"id", "scene_id", "uid", "device_id", "device_model", "os",
        "os_version", "client_version", "client_ip", "network", "country", "ua", "sdk_version", "timestamp",
        "adjust_timestamp", "sdk_type", "ab_test"};

    private final JsonArray received = new JsonArray();

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] body = BackendServer.readAll(ex.getRequestBody());
        if (path.equals("/dataapi/admin/uploads")) {
            BackendServer.send(ex, 200, received.toString());
        } else if (path.equals("/dataapi/dataweb/event/reportPB") && "POST".equals(ex.getRequestMethod())) {
            JsonArray events = new JsonArray();
            try {
                Reader batch = new Reader(body, 0, body.length);
                while (batch.more()) {
                    int key = (int) batch.varint();
                    if (key != (1 << 3 | 2)) {
                        throw new IllegalArgumentException("not an event batch");
                    }
                    events.add(event(batch.bytes()));
                }
            } catch (RuntimeException e) {
                BackendServer.send(ex, 400, "{\"code\":400,\"msg\":\"bad batch\"}");
                return;
            }
            received.addAll(events);
            BackendServer.send(ex, 200, "{\"code\":0,\"msg\":\"success\"}");
        } else {
            BackendServer.send(ex, 404, "{\"code\":404,\"msg\":\"no such path " + path + "\"}");
        }
    }

    private static JsonObject event(Reader event) {
        JsonObject out = new JsonObject();
        while (event.more()) {
            int key = (int) event.varint();
            if (key == (1 << 3 | 2)) {
                out.add("header", header(event.bytes()));
            } else if (key == (2 << 3 | 2)) {
                Reader payload = event.bytes();
                out.addProperty("body", new String(payload.data, payload.pos, payload.end - payload.pos,
                        StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("unknown event field " + key);
            }
        }
        return out;
    }

    private static JsonObject header(Reader header) {
        JsonObject out = new JsonObject();
        while (header.more()) {
            int key = (int) header.varint();
            int tag = key >>> 3;
            String name = tag >= 1 && tag <= HEADER_FIELDS.length ? HEADER_FIELDS[tag - 1] : String.valueOf(tag);
            if ((key & 7) == 0) {
                out.addProperty(name, header.varint());
            } else if ((key & 7) == 2) {
                Reader text = header.bytes();
                out.addProperty(name, new String(text.data, text.pos, text.end - text.pos, StandardCharsets.UTF_8));
            } else {
                throw new IllegalArgumentException("unknown header wire type " + key);
            }
        }
        return out;
    }

    /** Reads protobuf varints and length-delimited fields from a byte range. */
    private static final class Reader {
        final byte[] data;
        int pos;
        final int end;

        Reader(byte[] data, int pos, int end) {
            this.data = data;
            this.pos = pos;
            this.end = end;
        }

        boolean more() {
            return pos < end;
        }

        long varint() {
            long value = 0;
            for (int shift = 0; shift < 64; shift += 7) {
                if (pos >= end) {
                    throw new IllegalArgumentException("truncated");
                }
                byte b = data[pos++];
                value |= (long) (b & 0x7f) << shift;
                if ((b & 0x80) == 0) {
                    return value;
                }
            }
            throw new IllegalArgumentException("bad varint");
        }

        Reader bytes() {
            int length = (int) varint();
            if (length < 0 || pos + length > end) {
                throw new IllegalArgumentException("truncated");
            }
            Reader part = new Reader(data, pos, pos + length);
            pos += length;
            return part;
        }
    }

}

// Stand-in for the app's backend, its time server (no server is part of this project): SNTP over
// UDP on the port that the app's true-time client fixes (123), answered from this machine's clock.
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The stand-in takes SNTP requests (RFC 4330) on UDP port 123 of its loopback address from its
 * start and answers them with this machine's clock, as a primary time server does (stratum 1, no
 * root delay or dispersion). PUT /admin/time {"offsetMillis": N, "answer": true} moves the clock it
 * answers with by N ms; with "answer" false it takes the requests and answers none. GET
 * /admin/time: {"requests": how many it took}. Port 123 is one per machine and needs root (or a low
 * unprivileged port start): where it can't be bound, the PUT answers why.
 */
final class TimeHandler implements HttpHandler {

    private static final int NTP_PORT = 123;
    private static final int NTP_PACKET_SIZE = 48;
    private static final int NTP_MODE_SERVER = 4;
    /** Seconds from 1900-01-01 (NTP epoch) to 1970-01-01. */
    private static final long OFFSET_1900_TO_1970 = ((365L * 70L) + 17L) * 24L * 60L * 60L;

    private volatile long offsetMillis;
    private volatile boolean answer = true;
    private final AtomicInteger requests = new AtomicInteger();
    private DatagramSocket socket;

    private TimeHandler() {
    }

    /** Starts the time server and adds its admin path to the server. */
    static void register(HttpServer server) {
        TimeHandler handler = new TimeHandler();
        handler.bind();
        server.createContext("/admin/time", handler);
    }

    /** Binds the time server's port once and starts answering; the failure, if it can't. */
    private synchronized IOException bind() {
        if (socket == null) {
            try {
                socket = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), NTP_PORT));
            } catch (IOException e) {
                return e;
            }
            DatagramSocket bound = socket;
            Thread thread = new Thread(() -> serve(bound), "backend-ntp");
            thread.setDaemon(true);
            thread.start();
        }
        return null;
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String body = BackendServer.utf8(BackendServer.readAll(ex.getRequestBody()));
        if ("GET".equals(ex.getRequestMethod())) {
            JsonObject taken = new JsonObject();
            taken.addProperty("requests", requests.get());
            BackendServer.sendV2(ex, taken);
            return;
        }
        JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        offsetMillis = req.has("offsetMillis") ? req.get("offsetMillis").getAsLong() : 0;
        answer = !req.has("answer") || req.get("answer").getAsBoolean();
        IOException failed = bind();
        if (failed != null) {
            BackendServer.send(ex, 400, "{\"code\":\"400\",\"msg\":\"UDP port 123: " + failed.getMessage() + "\"}");
            return;
        }
        BackendServer.sendV2(ex, req);
    }

    /** Takes each client request (and answers it while answering is on). */
    private void serve(DatagramSocket socket) {
        byte[] request = new byte[NTP_PACKET_SIZE];
        while (!socket.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(request, request.length);
                socket.receive(packet);
                long received = System.currentTimeMillis() + offsetMillis;
                requests.incrementAndGet();
                if (!answer || packet.getLength() < NTP_PACKET_SIZE) {
                    continue;
                }
                byte[] reply = new byte[NTP_PACKET_SIZE];
                // The client's version, server mode; stratum 1; its poll; precision 2^-20 s.
                reply[0] = (byte) ((request[0] & 0x38) | NTP_MODE_SERVER);
                reply[1] = 1;
                reply[2] = request[2];
                reply[3] = (byte) -20;
                System.arraycopy("LOCL".getBytes(StandardCharsets.US_ASCII), 0, reply, 12, 4);
                writeTimeStamp(reply, 16, received);
                // The originate time is the client's transmit time, as sent.
                System.arraycopy(request, 40, reply, 24, 8);
                writeTimeStamp(reply, 32, received);
                writeTimeStamp(reply, 40, System.currentTimeMillis() + offsetMillis);
                socket.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                // A failed send loses that answer only, as UDP may.
            }
        }
    }

    private static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000L + OFFSET_1900_TO_1970;
        long fraction = (time % 1000L) * 0x100000000L / 1000L;
        for (int i = 0; i < 4; i++) {
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }
}

// Stand-in for the app's backend, biometric part (no server is part of this project): opening
// biometric login for a device, on the backend stand-in's port.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

/**
 * Paths follow the app's UserApi.BIOMETRICS_OPEN_URL and its BiometricParam:
 * <ul>
 * <li>POST /uapi/v2/biometrics/open {scene, step, tranId, paramInfo: {bioType, biometricsKey},
 * rdVerifyInfo: {deviceFingerprint}}: step "BE" with scene ACTIVATE_TOUCHID starts a transaction
 * (data {tranId, scene, step: "TFI_BD"}: the user must now pass the device's biometric check); a
 * request without a device fingerprint or bioType is refused (4010001); step "TFI_BD" of a started
 * transaction binds paramInfo.biometricsKey (an RSA public key, X.509, Base64) to the device and
 * ends the transaction (data "success"); an unknown transaction is refused (4010012), a key that is
 * no RSA public key (4010013);</li>
 * <li>admin: GET /services/admin/biometrics: the bound keys by device fingerprint.</li>
 * </ul>
 */
final class BiometricHandler implements HttpHandler {

    private final Map<String, String> transactions = new HashMap<>();
    private final JsonObject boundKeys = new JsonObject();
    private int nextTransaction;

    /** Adds the biometric and admin paths to the server. */
    static void register(HttpServer server) {
        BiometricHandler handler = new BiometricHandler();
        server.createContext("/uapi/v2/biometrics/open", handler);
        server.createContext("/services/admin/biometrics", handler);
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String body = BackendServer.utf8(BackendServer.readAll(ex.getRequestBody()));
        if (path.equals("/services/admin/biometrics")) {
            BackendServer.send(ex, 200, boundKeys.toString());
            return;
        }
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String device = text(request.getAsJsonObject("rdVerifyInfo"), "deviceFingerprint");
        JsonObject param = request.getAsJsonObject("paramInfo");
        String step = text(request, "step");
        if (device.isEmpty() || text(param, "bioType").isEmpty()) {
            refuse(ex, "4010001", "deviceFingerprint and bioType are required");
        } else if ("BE".equals(step) && "ACTIVATE_TOUCHID".equals(text(request, "scene"))) {
            String tranId = "BIO" + (++nextTransaction);
            transactions.put(tranId, device);
            JsonObject data = new JsonObject();
            data.addProperty("tranId", tranId);
            data.addProperty("scene", "ACTIVATE_TOUCHID");
            data.addProperty("step", "TFI_BD");
            BackendServer.sendV2(ex, data);
        } else if ("TFI_BD".equals(step) && device.equals(transactions.get(text(request, "tranId")))) {
            String key = text(param, "biometricsKey");
            try {
                KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(key)));
            } catch (Exception e) {
                refuse(ex, "4010013", "biometricsKey is no RSA public key");
                return;
            }
            transactions.remove(text(request, "tranId"));
            boundKeys.addProperty(device, key);
            BackendServer.sendV2(ex, new JsonPrimitive("success"));
        } else {
            refuse(ex, "4010012", "no such transaction");
        }
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object == null ? null : object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void refuse(HttpExchange ex, String code, String msg) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        BackendServer.send(ex, 200, answer.toString());
    }
}

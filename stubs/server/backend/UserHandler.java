// Stand-in for the app's backend, user part (no server is part of this project): registration,
// login, one-time codes and PINs sent by SMS, the password step and e-statement files, on the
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
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Paths follow the app's user URLs (UserApiUrls, CommonUserBiz, LoginUserBiz). Every request is a
 * JSON body {phone, scene, step, tranId, loginType, rdVerifyInfo {action, verCode, password, ek,
 * pin}}, every answer the envelope {code, msg, data} with data = {tranId, scene, step, phone,
 * rdExtraInfo {deviceFingerprint}} ("0" is success). A transaction (tranId) keeps its scene, phone
 * and the step it waits for:
 * <ul>
 * <li>POST /uapi/v2/register, step "BE": a phone is required (else 4010001) and must not be
 * registered (else 4010003); starts a REGISTRATION transaction, sends an SMS code (6 digits) and
 * answers step "BO";</li>
 * <li>rdVerifyInfo.action OTP_SMS_TRIGGER (any user path): sends a new code for the transaction;
 * OTP_SMS_VERIFY: an empty code is refused (4010001), a wrong one too (4010011, counted: the fifth
 * wrong code ends the transaction, 4010012); the right one moves REGISTRATION to step "UPW_BD"
 * (set password);</li>
 * <li>step "UPW_BD" of a REGISTRATION: needs rdVerifyInfo.password and ek (the encrypted password
 * and its key; else 4010013), registers the phone and answers a token;</li>
 * <li>POST /uapi/v2/forget/pre/login/pwd, step "BE": a registered phone is required (else 4010001
 * or 4010014); starts a transaction of the request's scene, sends an SMS code and answers step "BO";
 * the right code moves it to step "BDOB"; then rdVerifyInfo.action DOB_VERIFY with rdVerifyInfo.dob
 * (yyyyMMdd): an empty one is refused (4010001), one other than the user's (4022016,
 * counted like codes); the right one moves to step "UPW_BD", where the new encrypted password
 * replaces the old one;</li>
 * <li>POST /uapi/v3/login, loginType "PW": an unknown phone is refused (4010014), a missing
 * encrypted password (4010013), a password other than the registered one (4010015, counted: the
 * fifth locks the user, 4010016); the right one answers the token and user id;</li>
 * <li>POST /uapi/v2/one/time/pin, a ONE_TIME_PIN transaction (tranId) at step "BOP" with
 * rdVerifyInfo.action ONE_TIME_PIN_VERIFY: an empty verCode is refused (4010001), one other than the
 * one-time PIN sent by SMS too (4010011, counted like codes); the right one moves to step "UP_BD",
 * where rdVerifyInfo.pin and ek (the new encrypted PIN) are needed (else 4010013); an unknown
 * transaction is refused (4010012);</li>
 * <li>POST /v2/biometrics/verify-device {rdVerifyInfo.deviceFingerprint}: whether biometrics may be
 * used on the device (data {verify}): a device that sends its fingerprint may;</li>
 * <li>GET /uapi/v1/e-statement/NAME: the statement file the operator put (application/pdf), 404 if
 * none;</li>
 * <li>POST /v1/anti-fraud/remain-verify-limit {phone, scene}: how many PIN tries the registered
 * phone has left (data {totalVerifyLimit, remainVerifyLimit}); an empty phone is refused
 * (4010001), an unknown one too (4010014);</li>
 * <li>GET /uapi/v2/contract/template/content?tplCode=CODE: the contract text that the operator
 * put (data {content}); an unknown code is refused (4040001);</li>
 * <li>POST /campaign/api/referral/v1/user/register/check {phone, referralCode}: a referral code
 * that the operator put passes, any other is refused (4210504);</li>
 * <li>POST /bc/v1/shopee/connectingInfo {shopeeUid, shopeePhone}: a partner account asking to be
 * linked. Each phone is kept for the first partner account that asks with it; another partner
 * account asking with a kept phone is refused (4010017); a registered phone answers
 * {shopeePhoneUsed, shopeePhoneEncryUid} (its user id), a new one {shopeePhoneUsed false}; an
 * empty phone is refused (4010001);</li>
 * <li>admin: PUT /user/admin/contract/CODE (a contract's text), PUT /user/admin/account/PHONE?dob=yyyyMMdd
 * (a user registered earlier with that date of birth, the body its encrypted password), PUT
 * /user/admin/referral/CODE (a referral code that passes), PUT
 * /user/admin/onetime/PHONE (the bank sends the phone a one-time PIN: starts a ONE_TIME_PIN transaction
 * at step "BOP", answered like a step), PUT /user/admin/statement/NAME (a statement file, the body its
 * bytes as ISO-8859-1), GET /user/admin/sms/PHONE (the last code sent to the phone, as the phone would show
 * it), GET /user/admin/requests (every request above in order, as {path, body}).</li>
 * </ul>
 * The encrypted password is kept and compared as the app sends it: the stand-in has no key to
 * decrypt it.
 */
final class UserHandler implements HttpHandler {

    private static final int MAX_FAILS = 5;

    /** One registered user. */
    private static final class Account {
        String uid;
        String password;
        String dob;
        int fails;
        int pinFails;
    }

    /** One auth transaction. */
    private static final class Transaction {
        String scene;
        String phone;
        String step;
        String code;
        int fails;
    }

    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Transaction> transactions = new HashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> contracts = new HashMap<>();
    private final Map<String, byte[]> statements = new HashMap<>();
    private final Set<String> referralCodes = new HashSet<>();
    private final Map<String, String> partnerOfPhone = new HashMap<>();
    private final JsonArray requests = new JsonArray();

    private UserHandler() {
    }

    /** Adds the user paths to the server. */
    static void register(HttpServer server) {
        UserHandler handler = new UserHandler();
        for (String path : new String[]{"/uapi/v2/register", "/uapi/v3/login", "/uapi/v2/contract/", "/user/admin/",
                "/v1/anti-fraud/remain-verify-limit", "/uapi/v2/forget/pre/login/pwd", "/uapi/v2/one/time/pin",
                "/uapi/v1/e-statement/", "/v2/biometrics/verify-device", "/campaign/api/referral/v1/user/register/check",
                "/bc/v1/shopee/connectingInfo"}) {
            server.createContext(path, handler);
        }
    }

    @Override
    public synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = BackendServer.utf8(BackendServer.readAll(ex.getRequestBody()));
        if (path.startsWith("/user/admin/sms/")) {
            String code = sms.get(path.substring("/user/admin/sms/".length()));
            send(ex, code == null ? "404" : "0", code == null ? "no SMS sent" : "success",
                    code == null ? null : new com.google.gson.JsonPrimitive(code));
            return;
        }
        if (path.startsWith("/user/admin/account/")) {
            Account account = new Account();
            account.uid = String.valueOf(100000 + accounts.size());
            account.password = text;
            String query = ex.getRequestURI().getQuery();
            account.dob = query == null ? "" : query.replaceAll(".*dob=([^&]*).*", "$1");
            accounts.put(path.substring("/user/admin/account/".length()), account);
            send(ex, "0", "success", null);
            return;
        }
        if (path.startsWith("/user/admin/onetime/")) {
            Transaction tran = new Transaction();
            tran.scene = "ONE_TIME_PIN";
            tran.phone = path.substring("/user/admin/onetime/".length());
            tran.step = "BOP";
            String tranId = UUID.randomUUID().toString();
            transactions.put(tranId, tran);
            sendCode(tran);
            send(ex, "0", "success", step(tranId, tran));
            return;
        }
        if (path.startsWith("/user/admin/statement/")) {
            statements.put(path.substring("/user/admin/statement/".length()),
                    text.getBytes(StandardCharsets.ISO_8859_1));
            send(ex, "0", "success", null);
            return;
        }
        if (path.startsWith("/uapi/v1/e-statement/")) {
            byte[] file = statements.get(path.substring("/uapi/v1/e-statement/".length()));
            ex.getResponseHeaders().set("Content-Type", "application/pdf");
            ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(file == null ? new byte[0] : file);
            }
            return;
        }
        if (path.startsWith("/user/admin/referral/")) {
            referralCodes.add(path.substring("/user/admin/referral/".length()));
            send(ex, "0", "success", null);
            return;
        }
        if (path.startsWith("/user/admin/contract/")) {
            contracts.put(path.substring("/user/admin/contract/".length()), text);
            send(ex, "0", "success", null);
            return;
        }
        if (path.startsWith("/uapi/v2/contract/")) {
            JsonObject seen = new JsonObject();
            seen.addProperty("path", path + "?" + ex.getRequestURI().getQuery());
            requests.add(seen);
            String query = ex.getRequestURI().getQuery();
            String content = contracts.get(query == null ? "" : query.replaceAll(".*tplCode=([^&]*).*", "$1"));
            JsonObject data = new JsonObject();
            data.addProperty("content", content);
            send(ex, content == null ? "4040001" : "0", content == null ? "no such contract" : "success",
                    content == null ? null : data);
            return;
        }
        if (path.equals("/user/admin/requests")) {
            send(ex, "0", "success", requests);
            return;
        }
        JsonObject req = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        JsonObject seen = new JsonObject();
        seen.addProperty("path", path);
        seen.add("body", req);
        requests.add(seen);
        JsonObject verify = req.has("rdVerifyInfo") && req.get("rdVerifyInfo").isJsonObject()
                ? req.getAsJsonObject("rdVerifyInfo") : new JsonObject();
        String action = str(verify, "action");
        if ("OTP_SMS_TRIGGER".equals(action) || "OTP_SMS_VERIFY".equals(action)) {
            otp(ex, req, verify, action);
        } else if (path.equals("/uapi/v2/forget/pre/login/pwd")) {
            forgot(ex, req, verify);
        } else if (path.equals("/v1/anti-fraud/remain-verify-limit")) {
            remainVerifyLimit(ex, req);
        } else if (path.equals("/uapi/v2/register")) {
            register(ex, req, verify);
        } else if (path.equals("/v2/biometrics/verify-device")) {
            JsonObject data = new JsonObject();
            data.addProperty("verify", !str(verify, "deviceFingerprint").isEmpty());
            send(ex, "0", "success", data);
        } else if (path.equals("/uapi/v2/one/time/pin")) {
            oneTimePin(ex, req, verify);
        } else if (path.equals("/campaign/api/referral/v1/user/register/check")) {
            boolean known = referralCodes.contains(str(req, "referralCode"));
            send(ex, known ? "0" : "4210504", known ? "success" : "This referral code does not exist", null);
        } else if (path.equals("/bc/v1/shopee/connectingInfo")) {
            connectingInfo(ex, req);
        } else {
            login(ex, req, verify);
        }
    }

    private void register(HttpExchange ex, JsonObject req, JsonObject verify) throws IOException {
        Transaction tran = transactions.get(str(req, "tranId"));
        if (tran == null) {
            String phone = str(req, "phone");
            if (phone.isEmpty()) {
                send(ex, "4010001", "Please enter your mobile number", null);
            } else if (accounts.containsKey(phone)) {
                send(ex, "4010003", "This mobile number is already registered", null);
            } else {
                tran = new Transaction();
                tran.scene = "REGISTRATION";
                tran.phone = phone;
                tran.step = "BO";
                String tranId = UUID.randomUUID().toString();
                transactions.put(tranId, tran);
                sendCode(tran);
                send(ex, "0", "success", step(tranId, tran));
            }
        } else if ("UPW_BD".equals(tran.step) && "UPW_BD".equals(str(req, "step"))) {
            String password = str(verify, "password");
            if (password.isEmpty() || str(verify, "ek").isEmpty()) {
                send(ex, "4010013", "Please set your password", null);
                return;
            }
            Account account = new Account();
            account.uid = String.valueOf(100000 + accounts.size());
            account.password = password;
            accounts.put(tran.phone, account);
            transactions.remove(str(req, "tranId"));
            tran.step = "";
            send(ex, "0", "success", token(str(req, "tranId"), tran, account));
        } else {
            send(ex, "4010010", "This step is not expected now", null);
        }
    }

    private void otp(HttpExchange ex, JsonObject req, JsonObject verify, String action) throws IOException {
        String tranId = str(req, "tranId");
        Transaction tran = transactions.get(tranId);
        if (tran == null) {
            send(ex, "4010012", "The session has expired, please start again", null);
        } else if ("OTP_SMS_TRIGGER".equals(action)) {
            sendCode(tran);
            send(ex, "0", "success", step(tranId, tran));
        } else if (str(verify, "verCode").isEmpty()) {
            send(ex, "4010001", "Please enter the verification code", null);
        } else if (!str(verify, "verCode").equals(tran.code)) {
            if (++tran.fails >= MAX_FAILS) {
                transactions.remove(tranId);
                send(ex, "4010012", "Too many wrong codes, please start again", null);
            } else {
                send(ex, "4010011", "The verification code is incorrect", null);
            }
        } else {
            tran.code = null;
            tran.step = "REGISTRATION".equals(tran.scene) ? "UPW_BD"
                    : tran.scene.startsWith("FORGOT_PASSWORD") ? "BDOB" : "";
            send(ex, "0", "success", step(tranId, tran));
        }
    }

    private void login(HttpExchange ex, JsonObject req, JsonObject verify) throws IOException {
        String phone = str(req, "phone");
        Account account = accounts.get(phone);
        if (!"PW".equals(str(req, "loginType"))) {
            send(ex, "4010010", "This login type is not offered", null);
        } else if (account == null) {
            send(ex, "4010014", "The mobile number or password is incorrect", null);
        } else if (account.fails >= MAX_FAILS) {
            send(ex, "4010016", "Your account is locked, please reset your password", null);
        } else if (str(verify, "password").isEmpty() || str(verify, "ek").isEmpty()) {
            send(ex, "4010013", "Please enter your password", null);
        } else if (!str(verify, "password").equals(account.password)) {
            account.fails++;
            send(ex, account.fails >= MAX_FAILS ? "4010016" : "4010015",
                    account.fails >= MAX_FAILS ? "Your account is locked, please reset your password"
                            : "The mobile number or password is incorrect", null);
        } else {
            account.fails = 0;
            Transaction tran = new Transaction();
            tran.scene = "LOGIN";
            tran.phone = phone;
            tran.step = "";
            send(ex, "0", "success", token("", tran, account));
        }
    }

    private void forgot(HttpExchange ex, JsonObject req, JsonObject verify) throws IOException {
        String tranId = str(req, "tranId");
        Transaction tran = transactions.get(tranId);
        if (tran == null) {
            String phone = str(req, "phone");
            if (phone.isEmpty()) {
                send(ex, "4010001", "Please enter your mobile number", null);
            } else if (!accounts.containsKey(phone)) {
                send(ex, "4010014", "This mobile number is not registered", null);
            } else {
                tran = new Transaction();
                tran.scene = str(req, "scene");
                tran.phone = phone;
                tran.step = "BO";
                tranId = UUID.randomUUID().toString();
                transactions.put(tranId, tran);
                sendCode(tran);
                send(ex, "0", "success", step(tranId, tran));
            }
        } else if ("BDOB".equals(tran.step) && "DOB_VERIFY".equals(str(verify, "action"))) {
            String dob = str(verify, "dob");
            if (dob.isEmpty()) {
                send(ex, "4010001", "Please enter your date of birth", null);
            } else if (!dob.equals(accounts.get(tran.phone).dob)) {
                if (++tran.fails >= MAX_FAILS) {
                    transactions.remove(tranId);
                }
                send(ex, "4022016", "The date of birth does not match our records", null);
            } else {
                tran.fails = 0;
                tran.step = "UPW_BD";
                send(ex, "0", "success", step(tranId, tran));
            }
        } else if ("UPW_BD".equals(tran.step) && "UPW_BD".equals(str(req, "step"))) {
            if (str(verify, "password").isEmpty() || str(verify, "ek").isEmpty()) {
                send(ex, "4010013", "Please set your password", null);
                return;
            }
            Account account = accounts.get(tran.phone);
            account.password = str(verify, "password");
            account.fails = 0;
            transactions.remove(tranId);
            tran.step = "";
            send(ex, "0", "success", step("", tran));
        } else {
            send(ex, "4010010", "This step is not expected now", null);
        }
    }

    private void oneTimePin(HttpExchange ex, JsonObject req, JsonObject verify) throws IOException {
        String tranId = str(req, "tranId");
        Transaction tran = transactions.get(tranId);
        if (tran == null || !"ONE_TIME_PIN".equals(tran.scene)) {
            send(ex, "4010012", "The session has expired, please start again", null);
        } else if ("BOP".equals(tran.step) && "ONE_TIME_PIN_VERIFY".equals(str(verify, "action"))) {
            if (str(verify, "verCode").isEmpty()) {
                send(ex, "4010001", "Please enter your one-time PIN", null);
            } else if (!str(verify, "verCode").equals(tran.code)) {
                if (++tran.fails >= MAX_FAILS) {
                    transactions.remove(tranId);
                    send(ex, "4010012", "Too many wrong PINs, please start again", null);
                } else {
                    send(ex, "4010011", "The one-time PIN is incorrect", null);
                }
            } else {
                tran.code = null;
                tran.fails = 0;
                tran.step = "UP_BD";
                send(ex, "0", "success", step(tranId, tran));
            }
        } else if ("UP_BD".equals(tran.step) && "UP_BD".equals(str(req, "step"))) {
            if (str(verify, "pin").isEmpty() || str(verify, "ek").isEmpty()) {
                send(ex, "4010013", "Please set your PIN", null);
                return;
            }
            transactions.remove(tranId);
            tran.step = "";
            send(ex, "0", "success", step("", tran));
        } else {
            send(ex, "4010010", "This step is not expected now", null);
        }
    }

    private void connectingInfo(HttpExchange ex, JsonObject req) throws IOException {
        String phone = str(req, "shopeePhone");
        String partner = phone.isEmpty() ? null : partnerOfPhone.putIfAbsent(phone, str(req, "shopeeUid"));
        Account account = accounts.get(phone);
        if (phone.isEmpty()) {
            send(ex, "4010001", "Please enter your mobile number", null);
        } else if (partner != null && !partner.equals(str(req, "shopeeUid"))) {
            send(ex, "4010017", "This mobile number is linked to another account", null);
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("shopeeUidUsed", false);
            data.addProperty("shopeePhoneUsed", account != null);
            if (account != null) {
                data.addProperty("shopeePhoneEncryUid", account.uid);
            }
            send(ex, "0", "success", data);
        }
    }

    private void remainVerifyLimit(HttpExchange ex, JsonObject req) throws IOException {
        String phone = str(req, "phone");
        Account account = accounts.get(phone);
        if (phone.isEmpty()) {
            send(ex, "4010001", "Please enter your mobile number", null);
        } else if (account == null) {
            send(ex, "4010014", "This mobile number is not registered", null);
        } else {
            JsonObject data = new JsonObject();
            data.addProperty("totalVerifyLimit", MAX_FAILS);
            data.addProperty("remainVerifyLimit", Math.max(0, MAX_FAILS - account.pinFails));
            send(ex, "0", "success", data);
        }
    }

    private void sendCode(Transaction tran) {
        tran.code = String.format("%06d", random.nextInt(1000000));
        tran.fails = 0;
        sms.put(tran.phone, tran.code);
    }

    private static JsonObject step(String tranId, Transaction tran) {
        JsonObject data = new JsonObject();
        data.addProperty("tranId", tranId);
        data.addProperty("scene", tran.scene);
        data.addProperty("step", tran.step);
        data.addProperty("phone", tran.phone);
        JsonObject extra = new JsonObject();
        extra.addProperty("deviceFingerprint", "fp-" + Integer.toHexString(tran.phone.hashCode()));
        extra.addProperty("phone", tran.phone);
        data.add("rdExtraInfo", extra);
        return data;
    }

    /** A token whose payload (base64url JSON) names the user id, as the app reads it. */
    private static JsonObject token(String tranId, Transaction tran, Account account) {
        JsonObject data = step(tranId, tran);
        data.addProperty("tranId", "");
        JsonObject payload = new JsonObject();
        payload.addProperty("uid", account.uid);
        payload.addProperty("exp", System.currentTimeMillis() / 1000 + 3600);
        java.util.Base64.Encoder b64 = java.util.Base64.getUrlEncoder().withoutPadding();
        String jwt = b64.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(payload.toString().getBytes(StandardCharsets.UTF_8)) + ".";
        data.addProperty("shopee-banking-authorization", jwt);
        data.addProperty("shopee-banking-auth-refresh", UUID.randomUUID().toString());
        return data;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static void send(HttpExchange ex, String code, String msg, JsonElement data) throws IOException {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("msg", msg);
        if (data != null) {
            resp.add("data", data);
        }
        byte[] bytes = resp.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}

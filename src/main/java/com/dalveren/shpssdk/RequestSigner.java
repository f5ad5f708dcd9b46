package com.dalveren.shpssdk;

import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.ntp.Clock;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Builds the timestamp, body and signature entries for a request; all key names and fixed
 * fragments are decoded once, at class load.
 */
public class RequestSigner {

    public static final String TRUNCATED_MARKER = StringDecoder.decode("4544464647", "wuvvwvuuw");
    public static final int MAX_LENGTH = 1000;

    private static final String EMPTY_TOKEN = null;

    public static final String SIGN_KEY = StringDecoder.decode("2D5AD4BF3A420F22ED8C5315C7F3", "uvvvvwuvu");
    public static final String BODY_KEY = StringDecoder.decode("2E5B2614065A3614161305065830", "vvuuvwwwu");
    public static final String TIMESTAMP_KEY = StringDecoder.decode("2D5A2417065A3414151004045B22", "uwwvvwuwv");
    public static final String HEADER_KEY = StringDecoder.decode("381A551E1A061A131B131B0116031F191856101A00191356101904561F140116581A1718115B2603051F181156151A1859041E190613135B061F070505121D580203010103010103580300000203010001", "vuuwwvvvv");

    public static final String DEFAULT_KEY_A = StringDecoder.decode("474746", "vvvwvwuuv");
    public static final String DEFAULT_KEY_B = StringDecoder.decode("444747", "uvvwwuwuu");
    public static final String DEFAULT_KEY_C = StringDecoder.decode("464645", "wwwvuwuuw");
    public static final String PLATFORM_LABEL = StringDecoder.decode("474644", "vwwwvvwvu");
    public static final String DEFAULT_KEY_D = StringDecoder.decode("444442", "uuvvuwwww");
    public static final String DEFAULT_KEY_E = StringDecoder.decode("474443", "vuvvvuvwv");
    public static final String APP_KEY = StringDecoder.decode("4659405843", "uwuvvwwvv");


    /**
     * Holds digits then lower-case letters, 36 characters, filled by the static block before any
     * randomToken call.
     */
    private static final ArrayList<Character> ALPHANUMERIC_CHARS = new ArrayList<>();


    static {
        initCharTable();
    }

    /**
     * Returns "" for null, the marker for 1001 or more characters, otherwise the input unchanged.
     */
    public static String clampLength(String raw) {
        if (raw == null) {
            raw = "";
        } else if (raw.length() > MAX_LENGTH) {
            raw = TRUNCATED_MARKER;
        }
        return raw;
    }

    /**
     * Hashtable throws on a null key or value, so every key used here must decode to non-null.
     */
    public static Map<String, String> buildSignedParams(String body, int scene) {
        Hashtable<String, String> result = new Hashtable<>();

        Clock.getInstance();
        String serverTs = Clock.currentTimeString();

        // Without a synced server time, fall back to the local clock and shift the passed value.
        if (TextUtils.isEmpty(serverTs)) {
            // Only on this path must body parse as an int, else NumberFormatException; for example
            // "5" becomes "1005", and values near Integer.MAX_VALUE wrap.
            body = String.valueOf(Integer.parseInt(body) + 1000);
            result.put(TIMESTAMP_KEY, String.valueOf(System.currentTimeMillis() / 1000));
        } else {
            // Server time is treated as milliseconds, so both branches store whole seconds.
            result.put(TIMESTAMP_KEY, String.valueOf(Long.parseLong(serverTs) / 1000));
        }

        // Joins one full UUID string and the first 14 characters of another, each with one
        // character removed.
        String nonce = UUID.randomUUID().toString().replace(StringDecoder.decode("5B", "vwwwvvuww"), "") + UUID.randomUUID().toString().replace(StringDecoder.decode("58", "uuvuvuwwu"), "").substring(0, 14);

        result.put(BODY_KEY, StringDecoder.decode("445B", "uuwvuwuvu") + Build.VERSION.SDK_INT + StringDecoder.decode("0A", "vwwvwvuuw") + PLATFORM_LABEL + StringDecoder.decode("0A", "vuuvvvuuw") + APP_KEY + StringDecoder.decode("2A", "uwvvvwuwu") + scene + StringDecoder.decode("09", "uvvvvvvvw") + nonce + StringDecoder.decode("0A", "vwvvuuvwv") + StringDecoder.decode("4E4746", "wwvvuuvvw") + StringDecoder.decode("0B", "wwuvuvwvw") + body);

        // Only the nonce is hashed, not the body or the timestamp.
        String sha1 = digestHex(nonce);

        // A 40-character digest is shortened; otherwise a random token is used instead.
        String token;
        // 40 hex characters is a 20-byte digest; keeping the first 33 matches randomToken's 33, so
        // the token length is 33 either way.
        if (sha1.length() == 40) {
            token = sha1.substring(0, sha1.length() - 7);
        } else {
            // Reached when digestHex returned "" after a failure.
            token = randomToken();
        }

        // Flag 8 is Base64.URL_SAFE; without NO_WRAP the text ends in a newline, and 33 bytes
        // encode to 44 characters.
        String signature = Base64.encodeToString(token.getBytes(), 8);
        result.put(SIGN_KEY, signature);

        return result;
    }

    // Hashes the input and returns the digest as lower-case hex text; empty on any failure.
    private static String digestHex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance(StringDecoder.decode("253F365844", "vwwuuuwww"));
            digest.update(input.getBytes());
            byte[] rawBytes = digest.digest();

            int byteCount = rawBytes.length;
            char[] hexTable = StringDecoder.decode("45464445414243424E4C161415111213", "uwvvuwuuv").toCharArray();
            // Two hex characters per byte.
            char[] out = new char[byteCount << 1];
            int pos = 0;

            for (int i = 0; i < byteCount; i++) {
                byte b = rawBytes[i];
                // The mask keeps the index in 0..15 even for negative bytes.
                out[pos++] = hexTable[(b >>> 4) & 0x0F];
                out[pos++] = hexTable[b & 0x0F];
            }
            return new String(out);
        } catch (Throwable e) {
            return "";
        }
    }

    private static String randomToken() {
        Random rand = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 33; i++) {
            sb.append(ALPHANUMERIC_CHARS.get(rand.nextInt(ALPHANUMERIC_CHARS.size())));
        }
        return sb.toString();
    }

    private static void initCharTable() {
        for (int i = 0x30; i <= 0x39; i++) {
            ALPHANUMERIC_CHARS.add((char) i);
        }
        for (int i = 0x61; i <= 0x7A; i++) {
            ALPHANUMERIC_CHARS.add((char) i);
        }
    }
}

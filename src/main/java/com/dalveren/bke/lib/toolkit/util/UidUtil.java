/*
 * Pulls a user id out of a token whose Base64 payload decodes to text containing JSON objects. The
 * token is decoded, each top-level brace-delimited span is cut out, and the first object with a
 * non-empty "uid" field wins. Parse and encoding problems are logged as warnings, and an empty
 * string is returned.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class UidUtil {
    private static final String TAG = "UidUtil";
    private static final String UTF8_NAME = "UTF-8";

    public static String getUidFromToken(String mToken) {
        if (TextUtils.isEmpty(mToken)) {
            return "";
        }

        try {
            String jsonStr = decodeBase64String(mToken);
            if (!TextUtils.isEmpty(jsonStr)) {
                List<String> items = extractJsonObjects(jsonStr);
                if (!items.isEmpty()) {
                    // Objects are tried in order; one that fails to parse is logged and skipped,
                    // so a later valid object can still supply the uid.
                    for (String item : items) {
                        try {
                            JSONObject jsonObject = new JSONObject(item);
                            String uid = jsonObject.optString("uid");
                            if (!TextUtils.isEmpty(uid)) {
                                return uid;
                            }
                        } catch (JSONException e) {
                            AdapterCore.getLogHandler().warn(TAG, "" + Log.getStackTraceString(e));
                        }
                    }

                }
            }
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().warn(TAG, "" + Log.getStackTraceString(e));
        }

        // Reached whenever no object gave a uid, including when decoding produced no text.
        if (TextUtils.isEmpty("")) {
            AdapterCore.getLogHandler().info(TAG, "getUidFromToken result empty");
        }

        return "";
    }

    /**
     * Brace counting ignores quotes, so a brace inside a string value shifts the spans. Example:
     * a{"x":{}}b{} yields {"x":{}} and {}.
     */
    public static List<String> extractJsonObjects(String source) {
        List<String> result = new ArrayList<>();
        if (!source.contains("{") || !source.contains("}")) {
            return result;
        }

        int count = 0;
        int startPos = 0;

        for (int i = 0; i < source.length(); i++) {
            if (source.charAt(i) == '{') {
                if (count == 0) {
                    startPos = i;
                }
                count++;
            }

            if (source.charAt(i) == '}') {
                // Pre-decrement: the span closes when this '}' brings the depth back to zero,
                // taking the object with both braces.
                if (--count == 0) {
                    result.add(source.substring(startPos, i + 1).trim());
                }
            }
        }

        return result;
    }

    public static String decodeBase64String(String encodedString) throws UnsupportedEncodingException {
        // Commons Codec skips characters outside the Base64 alphabet instead of throwing, so a
        // non-Base64 token gives garbled or empty text rather than an exception.
        byte[] decodedBits = org.apache.commons.codec.binary.Base64.decodeBase64(encodedString.getBytes(UTF8_NAME));
        return new String(decodedBits, UTF8_NAME);
    }

    public static String decodeBase64Variant(String encodedString) throws UnsupportedEncodingException {
        byte[] decodedBits = org.apache.commons.codec.binary.Base64.decodeBase64(encodedString.getBytes(UTF8_NAME));
        return new String(decodedBits, UTF8_NAME);
    }
}

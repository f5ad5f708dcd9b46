/*
 * Splits a token on dots and URL-safe Base64-decodes the second segment as UTF-8. Gson then maps
 * that text into a payload with iat, exp and wta longs. The returned wrapper is never null. Its
 * payload is null when the token is null, has fewer than two segments, or fails to decode or
 * parse.
 */
package com.dalveren.bke.biz.user.util;

import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.nio.charset.StandardCharsets;

public class JwtUtil {

    public static final String TAG = "JwtUtil";

    // Only the second dot-separated segment (the payload) is decoded
    @NonNull
    public static JwtToken parse(String token) {
        if (token == null) return new JwtToken();

        // The dot is escaped because split takes a regex. For example, "a.b.c" gives three
        // segments, while "abc" gives one and returns an empty wrapper.
        String[] segment = token.split("\\.");
        if (segment.length < 2) return new JwtToken();

        JwtToken.JwtPayload payload = null;

        try {
            String payloadStr = segment[1];
            // Android's URL_SAFE flag reads '-' and '_' in place of '+' and '/'. Malformed input
            // throws, which the catch below absorbs.
            String raw = new String(Base64.decode(payloadStr, Base64.URL_SAFE), StandardCharsets.UTF_8);

            payload = GsonUtils.fromJson(raw, JwtToken.JwtPayload.class);
        } catch (Throwable err) {
            SLog.warn(TAG, "parse token error: " + err);
        }

        JwtToken jwtToken = new JwtToken();
        jwtToken.payload = payload;

        return jwtToken;
    }

    public static class JwtToken {

        @Nullable
        @SerializedName("payload")
        public JwtPayload payload;

        public static class JwtPayload {
            /**
             * These primitives stay 0 when the claim is absent from the JSON.
             */
            @SerializedName("iat")
            public long issuedAt;

            @SerializedName("exp")
            public long expiresAt;

            @SerializedName("wta")
            public long walletTokenAt;
        }
    }
}

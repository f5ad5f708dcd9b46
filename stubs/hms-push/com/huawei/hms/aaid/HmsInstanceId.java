// Stand-in for Huawei Push Kit's HmsInstanceId (com.huawei.hms.aaid.HmsInstanceId): HMS is not
// served. The push token is made here once per app id and process.
package com.huawei.hms.aaid;

import android.content.Context;
import android.text.TextUtils;

import com.huawei.hms.common.ApiException;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Hands out push tokens per app id.
 */
public class HmsInstanceId {

    /** Status code HMS answers when the app id is missing. */
    public static final int ERROR_ARGUMENTS_INVALID = 907135000;

    private static final Map<String, String> TOKENS = new HashMap<>();

    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    /** The push token for the app id and scope ("HCM"); fails when the app id is empty. */
    public String getToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "app id is empty");
        }
        synchronized (TOKENS) {
            return TOKENS.computeIfAbsent(appId + "/" + scope, k -> UUID.randomUUID().toString().replace("-", ""));
        }
    }

    /** Drops the token, so the next getToken makes a new one. */
    public void deleteToken(String appId, String scope) throws ApiException {
        if (TextUtils.isEmpty(appId)) {
            throw new ApiException(ERROR_ARGUMENTS_INVALID, "app id is empty");
        }
        synchronized (TOKENS) {
            TOKENS.remove(appId + "/" + scope);
        }
    }
}

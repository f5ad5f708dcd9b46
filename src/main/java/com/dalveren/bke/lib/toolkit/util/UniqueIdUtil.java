/*
 * Makes an ID from a random UUID followed by TrueTimeController's millisecond time and caches it
 * statically. getUuid reuses the cached ID, while generateUuid always replaces it.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;

import java.util.UUID;

public class UniqueIdUtil {
    private static String cachedId;

    public static String generateUuid(){
        cachedId = UUID.randomUUID().toString() + TrueTimeController.getTrueTimeMillis();
        return cachedId;
    }

    public static String getUuid(){
        if (!TextUtils.isEmpty(cachedId)) {
            return cachedId;
        } else {
            return generateUuid();
        }
    }
}

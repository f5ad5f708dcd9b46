/*
 * Static helpers that take an update callback: createRequest ignores the callback and builds the
 * default conditional request through HotResUpdateManager, handleResponse has an empty body, and
 * parseResources returns null.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

public final class HotResCallbackHelper {

    public static void handleResponse(HotResUpdateManager.HotResUpdateCallback hotResUpdateCallback, Response response) {
    }

    public static Request createRequest(HotResUpdateManager.HotResUpdateCallback hotResUpdateCallback, HotResUpdateInterface hotResUpdateInterface) {
        return HotResUpdateManager.createUpdateRequest(hotResUpdateInterface);
    }

    public static HashMap parseResources(HotResUpdateManager.HotResUpdateCallback hotResUpdateCallback, String json) {
        return null;
    }
}

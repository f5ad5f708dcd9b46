/*
 * Static bridge that forwards a map, an update interface and a default resource id to
 * DynamicResUpdateManager.buildTranslationRequest; the translationCallBack argument is not passed
 * on.
 */
package com.dalveren.bke.lib.hotupdate.res.manager;

import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Request;

public final class ResRequestBridge {

    public static Request createRequest(
            DynamicResUpdateManager.TranslationCallBack translationCallBack,
            ConcurrentHashMap concurrentHashMap,
            HotResUpdateInterface hotResUpdateInterface,
            int defResId) {

        return DynamicResUpdateManager.buildTranslationRequest(
                concurrentHashMap, hotResUpdateInterface, defResId);
    }
}

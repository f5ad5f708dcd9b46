/*
 * Builds maps of HTTP request headers for the networking layer. buildHeaders yields four per-call
 * values: network type, corrected time, auth token and a fresh trace id. buildCommonHeaders yields
 * device, app and environment descriptors, runs a debug hook by reflection on non-release builds,
 * and adds the encryption flag last. The app id header comes from a native integrity check whose
 * result is cached in a static field after the first call.
 */
package com.dalveren.bke.digitalbank.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.security.NativeSecurityBridge;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeController;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.DisplayUtils;
import com.dalveren.bke.lib.toolkit.util.RomUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * 网络请求公共Header类
 */

public class CommonHeaders {

    private static final String TAG = "g";

    /**
     * A new map is built per call, so every request gets its own random UUID trace id. The token
     * is read from the registered user manager on each call.
     */
    public static Map<String, String> buildHeaders() {

        Map<String, String> commonHeaders2 = new HashMap<>();

        commonHeaders2.put("shopee-banking-net-type", NetManager.getInstance().getNetworkType() + "");
        commonHeaders2.put("shopee-banking-timestamp", TrueTimeController.getTrueTimeMillis() + "");
        commonHeaders2.put("shopee-banking-authorization", ServiceRegistry.getInstance().get(IUserManager.class).getToken());
        commonHeaders2.put("shopee-banking-traceId", UUID.randomUUID().toString());

        return commonHeaders2;
    }

    /**
     * -1 means "not computed yet". If the native check itself returns -1, it runs again on every
     * call. The field is unsynchronized, so concurrent first callers may each run the check before
     * one result is stored.
     */
    private static int appId = -1;

    private static int getAppId() {
        if (-1 == appId) {
            appId = NativeSecurityBridge.checkIntegrity(AppProxy.getInstance().getContext(), AppProxy.getInstance().isExternal());
        }
        return appId;
    }

    public static Map<String, String> buildCommonHeaders(boolean isRNRequest) {
        Context context = AppProxy.getInstance().getContext();

        Map<String, String> headerMap = new HashMap<>();

        headerMap.put("shopee-banking-from", "0");
        headerMap.put("shopee-banking-os", "2");
        headerMap.put("shopee-banking-devicetype", ProviderHelper.getDeviceType());
        headerMap.put("shopee-banking-osversion", "Android" + Build.VERSION.RELEASE);
        headerMap.put("shopee-banking-language", AdapterCore.getAppEnvHandler().getLanguage());
        headerMap.put("shopee-banking-appversion", AppProxy.getInstance().getVersionName());
        headerMap.put("shopee-banking-appvercode", AppProxy.getInstance().getVersionCode() + "");
        headerMap.put("shopee-banking-sign", "");
        headerMap.put("shopee-banking-deviceid", ProviderHelper.getDeviceId());
        headerMap.put("shopee-banking-app-platform", Build.BRAND);
        // The header is named dpi, but the value is pixel width and height joined by x, for
        // example 1080x2400.
        headerMap.put("shopee-banking-screen-dpi", DisplayUtils.getSystemScreenWidth() + "x" + DisplayUtils.getSystemScreenHeight());
        headerMap.put("shopee-banking-rom-version", RomUtils.getRomName());
        // The bundle version header is sent only when a version is known; a null or empty result
        // leaves the key absent rather than blank.
        String newestVersion = ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
        if (!TextUtils.isEmpty(newestVersion)) {
            headerMap.put("shopee-banking-rnversion", newestVersion);
        }
        // The name lookup is wrapped so that a failure drops only this header and the rest of the
        // map still builds.
        try {
            headerMap.put("shopee-banking-app-name", DeviceUtils.getAppName(context));
        } catch (Exception e) {
            SLog.warnThrowable(TAG, "Exception:", e);
        }
        headerMap.put("shopee-banking-appid", getAppId() + "");
        headerMap.put("shopee-banking-channel", "app");

        headerMap.put("Content-Type", "application/json");

        // The debug hook runs after Content-Type and the other values are set, so it can overwrite
        // any of them. It runs before the needencrypt put, so that one key always ends up with the
        // computed value.
        if (!AppProxy.getInstance().isRelease()) {
            injectDebugHeaders(headerMap);
        }

        headerMap.put("shopee-banking-needencrypt", String.valueOf(NetEncryptUtils.needEncrypt()));

        return headerMap;
    }

    /**
     * 如果存在DebugModule，则插入debug参数
     */
    private static void injectDebugHeaders(Map<String, String> headers) {
        // Reflection avoids a compile-time dependency on the debug class. If the class is absent
        // or the static injectHeaders(Map) call throws, the Throwable is only logged, and the map
        // keeps whatever the hook wrote before failing.
        try {
            Class<?> clazz = Class.forName("com.dalveren.bke.biz.debug.EnvironmentConfig");
            Method method = clazz.getMethod("injectHeaders", Map.class);
            method.invoke(null, headers);
            AdapterCore.getLogHandler().debug(TAG, "call injectDebugHeaders() succeed");
        } catch (Throwable t) {
            AdapterCore.getLogHandler().debug(TAG, "call injectDebugHeaders() failed by:" + t);
        }
    }
}

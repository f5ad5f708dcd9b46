/*
 * Builds the value for the client-info request header: semicolon-separated key=value pairs taken
 * from the SDK application info, Android build fields and the current network type. The
 * application info is read once, when the class loads, and buildUserAgent reads it on every call.
 * urlEncode escapes the device id and model before they are joined, so spaces inside them cannot
 * mix with the pair syntax.
 */
package com.dalveren.sz.mediasdk.network;

import android.os.Build;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.sztrackingkit.util.NetworkUtils;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * 请求UA
 */
public class UserAgent {
    private static final String clientVersionParam = "client_version=";
    private static final String deviceIdParam = "device_id=";
    private static final String deviceModelParam = "device_model=";
    private static final String osParam = "os=";
    private static final String osVersionParam = "os_version=";
    private static final String networkParam = "network=";
    private static final String platformParam = "platform=";
    public static final String CLIENT_INFO_HEADER = "client-info";
    /**
     * Static initializer: if this is null, the device id, model, OS version and client version all
     * stay empty strings in the header.
     */
    private static SdkApplicationInfo applicationInfo = Sdk.getConfig().getApplication().getApplicationInfo();

    public static String buildUserAgent() {
        String deviceId = "";
        String deviceModel = "";
        String osVersion = "";
        String clientVersion = "";

        if (applicationInfo != null) {
            /*
             * 设备id 当前设备的唯一id
             */
            deviceId = urlEncode(applicationInfo.getDeviceId());
            /*
             * 设备型号如 xiaomi 8
             */
            deviceModel = urlEncode(Build.MODEL);

            /*
             * 系统版本 android 9.0.0
             */
            osVersion = Build.VERSION.RELEASE;
            /*
             * app 的版本 如1.1.0
             */
            clientVersion = applicationInfo.getAppVersion();
        }
        // The os and platform fields are fixed at "0" and "1", and osVersion and clientVersion are
        // not encoded. Example:
        // "device_id=abc;device_model=Mi+8;os=0;os_version=9;client_version=1.1.0;network=<type>;platform=1".
        String userAgent = deviceIdParam + deviceId + ";"
                + deviceModelParam + deviceModel + ";"
                + osParam + "0" + ";"
                + osVersionParam + osVersion + ";"
                + clientVersionParam + clientVersion + ";"
                + networkParam + NetworkUtils.getNetworkType(MediaSDKSupportLibrary.get().mContext) + ";"
                + platformParam + "1";
        return userAgent;
    }

    /**
     * Returns "" for null or empty input and for any exception, and logs both cases, so a header
     * field is never null.
     */
    public static String urlEncode(String value) {
        if (value == null || value.equals("")) {
            SzLog.logNotice("SZMediaSDKUAInterceptor toURLEncoded error:" + value);
            return "";
        }
        try {
            String str = "";
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= Build.VERSION_CODES.KITKAT) {
                // Both branches decode the default-charset bytes as UTF-8; they differ only in how
                // the charset object is obtained.
                str = new String(value.getBytes(), StandardCharsets.UTF_8);
            } else {
                str = new String(value.getBytes(), Charset.forName("UTF-8"));
            }
            // URLEncoder does form encoding, so a space becomes '+': "Mi 8" becomes "Mi+8".
            return URLEncoder.encode(str, "UTF-8");
        } catch (Exception e) {
            SzLog.logError(e, "SZMediaSDKUAInterceptor urlEncode error:" + value);
        }
        return "";
    }

}

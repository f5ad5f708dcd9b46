/*
 * Builds request bodies for two config endpoints, high and default, and sends them either through
 * ApiGenerator.post or through the Retrofit ConfigApi. Each body carries country and env from the
 * app environment handler, the app id, a device id from the security handler, and a CRC32 of the
 * Android ID. It also carries the version info of each config already cached in ConfigManager,
 * read by parseConfigResponse. The high body also adds a density level and fetches its device id
 * with timed retries, so building it can block for seconds. Static setters change the app id,
 * retry count and endpoint paths used by every later call.
 */
package com.dalveren.bke.lib.config.net;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.param.ConfigParam;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.UrlBuilder;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;
import com.dalveren.bke.lib.toolkit.util.AesUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.zip.CRC32;

import org.json.JSONObject;

public class ConfigRequest {

    private static final String TAG = "ConfigBiz";
    private static final String DPI_LOW = "2";
    private static final String DPI_HIGH = "3";
    private static final int MAX_RETRY = 3;
    /**
     * Number of fetchDfp(true, false) attempts made before the final fallback call; starts at 3
     * and setRetryCount keeps it within 1..MAX_RETRY.
     */
    private static int retryCount = MAX_RETRY;


    /**
     * The body is built on the calling thread before the request is handed to ApiGenerator.post,
     * so this call itself may block during the device id retries.
     */
    @WorkerThread
    @SuppressLint("Catch Expection ERROR")
    public static SuperSingle<String> postHighConfig() {
        return ApiGenerator.post(getHighConfigUrl(), buildHighParam());
    }


    /**
     * buildHighParam runs as an argument when this method is called, not on subscription, so any
     * retry sleeps happen on the caller's thread; only the network call runs on the io scheduler,
     * and results arrive on the main thread after CSRespTransformer unwraps the response.
     */
    @WorkerThread
    public static Single<String> requestHighConfig() {
        return ApiGenerator.createApi(ConfigApi.class).fetchHighConfig(getHighConfigUrl(), buildHighParam()).compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Fills the body in a fixed order: environment and app id, device id via fetchDfpWithRetry,
     * the Android ID hash, the density level, then the cached high config versions.
     */
    @WorkerThread
    private static ConfigParam buildHighParam() {
        ConfigParam configParam = new ConfigParam();
        configParam.country = AdapterCore.getAppEnvHandler().getCountry();
        configParam.env = AdapterCore.getAppEnvHandler().getEnv();
        configParam.appId = appId;

        // 请求上报钱获取dfp
        configParam.deviceId = fetchDfpWithRetry();

        AdapterCore.getLogHandler().debug(TAG, "high config get dfp:" + configParam.deviceId);

        //crc
        String androidId = DeviceUtils.getAndroidId(AppProxy.getInstance().getContext());
        // CRC32 of the Android ID bytes (platform default charset) gives an unsigned 32-bit value
        // held in a long, so deviceHash ranges from 0 to 4294967295.
        CRC32 crc32 = new CRC32();
        crc32.update(androidId.getBytes());
        long hash = crc32.getValue();
        AdapterCore.getLogHandler().debug(TAG, "high config get crc hash:" + hash);
        configParam.deviceHash = hash;

        // Only the high body sets dpi; the default body leaves it null.
        configParam.dpi = getDpiLevel();
        //构造参数配置
        parseConfigResponse(ConfigManager.getInstance().getHighConfigJson(), configParam);
        return configParam;
    }

    @SuppressLint("Catch Expection ERROR")
    public static SuperSingle<String> postDefaultConfig() {
        return ApiGenerator.post(getDefaultConfigUrl(), buildDefaultParam());
    }

    public static Single<String> requestDefaultConfig() {
        return ApiGenerator.createApi(ConfigApi.class).fetchDefaultConfig(getDefaultConfigUrl(), buildDefaultParam()).compose(CSRespTransformer.newInstance()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Densities up to and including 320 map to "2" and anything above maps to "3"; for example,
     * 320 gives "2" and 480 gives "3".
     */
    private static String getDpiLevel() {
        int dpi = AppProxy.getInstance().getContext().getResources().getDisplayMetrics().densityDpi;
        AdapterCore.getLogHandler().info(TAG, "densityDpi is %s", dpi);
        if (dpi <= 320) {
            return DPI_LOW;
        }
        return DPI_HIGH;
    }

    private static String defaultConfigUrl = "/dynamic-config/v1/getNewDefaultLevelConfig";
    private static String highConfigUrl = "/dynamic-config/v1/getNewHighLevelConfig";
    /**
     * setAppId later stores its argument unchanged, without the AesUtils encoding applied to this
     * initial value.
     */
    private static String appId = AesUtils.encode("YOUR_APP_ID");

    public static void setAppId(String id) {
        appId = id;
    }

    /**
     * Clamps to 1..MAX_RETRY: 0 or a negative value becomes 1, 10 becomes 3, and 2 stays 2.
     */
    public static void setRetryCount(int retryCount) {
        ConfigRequest.retryCount = Math.max(Math.min(retryCount, MAX_RETRY), 1);
    }

    /**
     * A null or empty argument leaves that path as it was, so either URL can be changed on its
     * own.
     */
    public static void setConfigUrls(@NonNull String highUrl, @NonNull String defaultUrl) {
        if (!TextUtils.isEmpty(highUrl)) {
            ConfigRequest.highConfigUrl = highUrl;
        }
        if (!TextUtils.isEmpty(defaultUrl)) {
            ConfigRequest.defaultConfigUrl = defaultUrl;
        }
    }


    /**
     * Unlike the high body, this one makes a single getDfp call with no retry or sleep and sets no
     * dpi. If the call throws, deviceId stays "".
     */
    private static ConfigParam buildDefaultParam() {
        ConfigParam configParam = new ConfigParam();
        configParam.country = AdapterCore.getAppEnvHandler().getCountry();
        configParam.env = AdapterCore.getAppEnvHandler().getEnv();
        configParam.appId = appId;

        // 默认配置的获取没有同步返回dfp的机制，这里可能存在dfp为空的情况
        String dfp = "";
        try {
            dfp = AdapterCore.getSecurityAdapterHandler().getDfp();
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "default config get dfp exception:" + Log.getStackTraceString(e));
        }
        configParam.deviceId = dfp;

        AdapterCore.getLogHandler().debug(TAG, "default config get dfp:" + configParam.deviceId);

        String androidId = DeviceUtils.getAndroidId(AppProxy.getInstance().getContext());
        CRC32 crc32 = new CRC32();
        crc32.update(androidId.getBytes());
        long hash = crc32.getValue();
        AdapterCore.getLogHandler().debug(TAG, "default config get crc hash:" + hash);
        configParam.deviceHash = hash;

        parseConfigResponse(ConfigManager.getInstance().getDefaultConfigJson(), configParam);
        return configParam;
    }

    /**
     * Adds one ConfigInfo per non-empty top-level key to configParam.config. The entry is put
     * before the value is inspected, so a key whose value is not an object still gets an entry
     * with null fields. For example, {"a":{"config":{"configVersion":"3","lastModify":"t"}},"b":5}
     * yields a -> ("3","t") and b -> (null,null). If "config" exists but lacks a field, optString
     * gives "". Text that is not valid JSON is logged and adds nothing.
     */
    public static void parseConfigResponse(String localResult, ConfigParam configParam) {
        if (TextUtils.isEmpty(localResult))
            return;
        try {

            JSONObject localJobj = new JSONObject(localResult);
            Iterator<String> keys = localJobj.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                if (TextUtils.isEmpty(key)) {
                    continue;
                }

                BaseConfigResp.ConfigInfo config = new BaseConfigResp.ConfigInfo();
                configParam.config.put(key, config);
                JSONObject json = localJobj.optJSONObject(key);

                if (json != null) {
                    JSONObject configJson = json.optJSONObject("config");
                    if (configJson != null) {
                        config.configVersion = configJson.optString("configVersion");
                        config.lastModify = configJson.optString("lastModify");
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().exception(TAG, "wrap execption", e);
        }
    }


    /**
     * Passes the stored path, either the initial relative path or one set through setConfigUrls,
     * through UrlBuilder.build on every call.
     */
    public static String getDefaultConfigUrl() {
        return UrlBuilder.build(defaultConfigUrl);
    }

    public static String getHighConfigUrl() {
        return UrlBuilder.build(highConfigUrl);
    }


    /**
     * Makes up to retryCount attempts of fetchDfp(true, false) and returns the first non-empty
     * result. Between attempts it sleeps 1.5 s, but not after the last one, so with retryCount 3
     * the sleeps total at most 3 s. If every attempt comes back empty, it makes one last
     * fetchDfp(true, true) call.
     */
    @NonNull
    @WorkerThread
    private static String fetchDfpWithRetry() {
        String dfp = "";
        for (int i = 0; i < retryCount; i++) {
            // 请求加密投获取dfp
            try {
                dfp = AdapterCore.getSecurityAdapterHandler().fetchDfp(true, false);
            } catch (Exception e) {
                AdapterCore.getLogHandler().warn(TAG,
                        "high config get dfp retry:" + i + ",exception: " + e);
            }
            if(!TextUtils.isEmpty(dfp)){
                AdapterCore.getLogHandler().warn(TAG, "high config get dfp success, retry:" + i);
                return dfp;
            }

            if (i < (retryCount -1)) {
                try {
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag for the caller and stops retrying, going
                    // straight to the final call.
                    Thread.currentThread().interrupt();
                    break;
                }
            }
        }

        // The result of this call is returned even if empty; if it throws, the value left from the
        // loop is returned instead.
        try {
            dfp = AdapterCore.getSecurityAdapterHandler().fetchDfp(true, true);
        } catch (Exception e) {
            AdapterCore.getLogHandler().warn(TAG, "high config get dfp exception:" + e);
        }
        return dfp;
    }
}

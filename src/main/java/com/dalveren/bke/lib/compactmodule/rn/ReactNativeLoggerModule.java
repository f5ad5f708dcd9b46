/*
 * Bridges React Native logging, registered as GALogger, into the app's log handler and the shared
 * TraceIdManager. log parses a JSON LoggerData and lets its optional scene and action fields
 * update trace state. It then writes info at the requested level under a tag prefixed with [A_RN]
 * and resolves the trace ids as JSON, or "{}". logUpload parses a scene key and asks the log
 * handler to upload under it, rejecting when the key is absent. Trace handling runs before the
 * write, so trace state changes even for entries whose level is unknown.
 */
package com.dalveren.bke.lib.compactmodule.rn;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.trace.TraceIdManager;
import com.dalveren.bke.lib.log.trace.TraceIds;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

@ReactModule(name = ReactNativeLoggerModule.NAME)
public class ReactNativeLoggerModule extends ReactContextBaseJavaModule {

    public static final String NAME = "GALogger";
    private static final String TAG = "ReactNativeLoggerModule";

    /**
     * Level numbers as sent from JS; VERBOSE is also the branch taken for any number outside 0 to
     * 5.
     */
    private static final int LOG_LEVEL_VERBOSE = 0;
    private static final int LOG_LEVEL_DEBUG = 1;
    private static final int LOG_LEVEL_INFO = 2;
    private static final int LOG_LEVEL_WARN = 3;
    private static final int LOG_LEVEL_ERROR = 4;
    private static final int LOG_LEVEL_FATAL = 5;

    public ReactNativeLoggerModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }


    /**
     * Resolves ids only when traceAll produced a local id; otherwise JS gets "{}", the same as for
     * invalid input.
     */
    private String handleTraceParams(LoggerData loggerData) {
        if (loggerData == null) {
            return "{}";
        }
        TraceIds traceIds = TraceIdManager.getInstance().traceAll(loggerData.beginScene, loggerData.endScene, loggerData.action);
        if (traceIds != null && !TextUtils.isEmpty(traceIds.getLocalTraceId())) {
            return GsonUtils.toJson(traceIds);
        }
        return "{}";
    }

    @ReactMethod
    public void log(String loggerParam, Promise promise) {
        if (TextUtils.isEmpty(loggerParam)) {
            promise.resolve("{}");
            return;
        }
        LoggerData loggerData = null;
        try {
            // Parse errors are dropped without logging; the null check below then resolves "{}".
            loggerData = GsonUtils.fromJson(loggerParam, LoggerData.class);
        } catch (Exception e) {
        }
        // An entry without info is dropped entirely, and trace state is left untouched.
        if (loggerData == null || TextUtils.isEmpty(loggerData.info)) {
            promise.resolve("{}");
            return;
        }
        // Fills a default tag before it is joined into the log tag below.
        loggerData.checkValue();
        String traceRlt = handleTraceParams(loggerData);
        // Example: level 3 with tag "Home" logs through w under "[A_RN]Home"; level 7 falls to
        // verbose.
        switch (loggerData.level) {//TODO 如果RN给回来的null,info,debug? 会不会有问题？
            case LOG_LEVEL_DEBUG:
                AdapterCore.getLogHandler().d("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            case LOG_LEVEL_INFO:
                AdapterCore.getLogHandler().i("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            case LOG_LEVEL_WARN:
                AdapterCore.getLogHandler().w("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            case LOG_LEVEL_ERROR:
                AdapterCore.getLogHandler().e("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            case LOG_LEVEL_FATAL:
                AdapterCore.getLogHandler().f("[A_RN]" + loggerData.tag, loggerData.info);
                break;
            case LOG_LEVEL_VERBOSE:
            default:
                AdapterCore.getLogHandler().v("[A_RN]" + loggerData.tag, loggerData.info);
                break;
        }
        // Resolves the trace result computed before the write.
        promise.resolve(traceRlt);
    }

    @ReactMethod
    public void logUpload(String sceneData, Promise promise) {
        if (TextUtils.isEmpty(sceneData)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload with empty content~, will return");
            // Unlike log, invalid input here rejects, with the module name as code and an empty
            // message.
            promise.reject("ReactNativeLoggerModule", "");
            return;
        }
        LogSceneData logSceneData = null;
        try {
            logSceneData = GsonUtils.fromJson(sceneData, LogSceneData.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logErrorWithThrowable(TAG, "scene json data convert error", e);
        }
        if (logSceneData == null || TextUtils.isEmpty(logSceneData.key)) {
            AdapterCore.getLogHandler().w(TAG, "RN call logUpload(" + sceneData + ") no sceneKey~, will return");
            promise.reject("ReactNativeLoggerModule", "");
            return;
        }
        // The promise resolves right after this call returns; no upload outcome is passed back to
        // JS.
        AdapterCore.getLogHandler().upload(logSceneData.key);
        promise.resolve(null);
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Gson target for log: beginScene, endScene and action feed traceAll, and level selects the
     * log method.
     */
    public class LoggerData {
        @SerializedName("tag")
        private String tag;
        @SerializedName("info")
        private String info;
        @SerializedName("beginScene")
        private String beginScene;//可选
        @SerializedName("endScene")
        private String endScene;//可选
        @SerializedName("action")
        private String action;//可选
        @SerializedName("level")//级别	1: debug ;2: info; 3: warn; 4: error; 5: fatal
        private int level = 1;

        /**
         * Only tag gets a default; the caller checks info before this runs.
         */
        public void checkValue() {
            if (TextUtils.isEmpty(tag)) {
                tag = TAG;
            }
        }
    }

    /**
     * Gson target for logUpload; key is what gets passed to the log handler's upload.
     */
    public class LogSceneData {
        @SerializedName("key")
        private String key;
    }
}

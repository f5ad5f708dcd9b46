/*
 * Lets React Native drive trace ids kept in the shared TraceIdManager singleton, registered as
 * GATrace. beginScene and endScene bracket a named scene, and getTraceId reads the current id.
 * triggerAction can begin a scene and then creates a local id for a named action. Results go back
 * as JSON of a TraceIds built from the current trace id and a local id, which is empty except from
 * triggerAction. Bad input resolves "{}" rather than rejecting, so callers must expect missing
 * fields.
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

@ReactModule(name = GATraceModule.NAME)
public class GATraceModule extends ReactContextBaseJavaModule {
    private static final String TAG = "GATraceModule";

    public static final String NAME = "GATrace";
    public GATraceModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * 开始一个scene
     * @param scene 业务场景
     */
    @ReactMethod
    public void beginScene(String scene, Promise promise) {
        if (TextUtils.isEmpty(scene)) {
            AdapterCore.getLogHandler().e(TAG, "beginScene got empty scene param");
            promise.resolve("{}");
            return;
        }

        TraceIdManager.getInstance().beginScene(scene);
        // The id is read after beginScene, so the response reflects the scene just started.
        promise.resolve(GsonUtils.toJson(new TraceIds(TraceIdManager.getInstance().getCurrentTraceId(), "")));
    }

    /**
     * 结束一个scene
     */
    @ReactMethod
    public void endScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            AdapterCore.getLogHandler().e(TAG, "endScene got empty scene param");
            return;
        }
        // Unlike beginScene, this returns nothing to JS, so an empty scene fails with only a log
        // line.
        TraceIdManager.getInstance().endScene(scene);
    }

    @ReactMethod
    public void getTraceId(Promise promise) {
        promise.resolve(GsonUtils.toJson(new TraceIds(TraceIdManager.getInstance().getCurrentTraceId(), "")));
    }

    /**
     * 触发一个行为，并得到行为Id
     */
    @ReactMethod
    public void triggerAction(String traceParams, Promise promise) {
        if (TextUtils.isEmpty(traceParams)) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction got empty trace param");
            promise.resolve("{}");
            return;
        }
        TraceParam param = null;
        try {
            // A parse failure is only logged; param stays null and the next check treats it like a
            // missing action.
            param = GsonUtils.fromJson(traceParams, TraceParam.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logThrowable(TAG, "triggerAction json convert error", e);
        }
        if (param == null || TextUtils.isEmpty(param.action)) {
            AdapterCore.getLogHandler().e(TAG, "triggerAction got empty action");
            promise.resolve("{}");
            return;
        }
        if (!TextUtils.isEmpty(param.scene)) {
            // scene is optional; when present it begins before the ids are read. Example:
            // {"scene":"pay","action":"tap"} begins pay, then returns its trace id with a new
            // local id for tap.
            TraceIdManager.getInstance().beginScene(param.scene);
        }
        promise.resolve(GsonUtils.toJson(new TraceIds(TraceIdManager.getInstance().getCurrentTraceId(), TraceIdManager.getInstance().newLocalTraceId(param.action))));
    }

    @NonNull
    @Override
    public String getName() {
        return NAME;
    }

    /**
     * Gson target for triggerAction's JSON; fields absent from the input stay null.
     */
    public static class TraceParam {
        @SerializedName("scene")
        private String scene;
        @SerializedName("action")
        private String action;
    }
}

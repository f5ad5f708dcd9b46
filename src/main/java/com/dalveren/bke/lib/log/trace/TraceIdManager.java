/*
 * Tracks at most one running scene with its global trace id, and derives per-action local trace
 * ids from that id. Scenes start and stop through beginScene and endScene, called directly or
 * through log (a JSON request) or traceAll (three strings). Each transition and each new local id
 * is reported to the listener installed by register. updateScene sets and clears currentScene and
 * currentTraceId together, so an empty id means no scene is running.
 */
package com.dalveren.bke.lib.log.trace;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.processor.trace.api.interfaces.ITraceLogger;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.trace.TraceParams;
import com.dalveren.bke.lib.trace.TraceTransManager;

import java.util.UUID;

/**
 * TraceId管理器
 */
public class TraceIdManager implements ITraceLogger {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile TraceIdManager instance;
    private static final String TAG = "TraceIdManagerWarning";
    // traceId UUID位数
    private static final int UUID_LENGTH = 8;
    // 场景名最大位数
    private static final int SCENE_MAX_LENGTH = 16;
    // 动作名最大位数
    private static final int ACTION_MAX_LENGTH = 24;
    // 分隔号
    private static final String SEPARATOR = "-";

    // 当前正在运行的场景
    private String currentScene;
    // Global TraceId
    private String currentTraceId;

    // 监听器
    private TraceSceneListener listener;

    public static TraceIdManager getInstance() {
        if (instance == null) {
            synchronized (TraceIdManager.class) {
                if (instance == null) {
                    instance = new TraceIdManager();
                }
            }
        }
        return instance;
    }

    // 场景更新，当场景为空时，重置场景名和TraceId
    private void updateScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            // Clearing both fields together keeps the rule the other methods rely on:
            // currentTraceId is empty exactly when no scene runs.
            currentTraceId = currentScene = null;
            return;
        }
        currentScene = scene;
        String traceLastStr = scene.length() > SCENE_MAX_LENGTH ? scene.substring(0, SCENE_MAX_LENGTH) : scene;
        // The id is 8 random hex characters, a dash, then at most 16 characters of the scene name.
        // For example, checkout_payment_flow gives something like 3f2a9c1b-checkout_payment.
        currentTraceId = generateShortUuid() + SEPARATOR + traceLastStr;
    }

    private String generateLocalTraceId(String action) {
        if (TextUtils.isEmpty(action)) {
            SLog.error(TAG, "generateLocalTraceId action cannot be empty");
            return "";
        }

        if (TextUtils.isEmpty(currentTraceId)) {
            // With no running scene there is no global id to extend. Callers get an empty string,
            // and newLocalTraceId skips its callback.
            return "";
        }

        String uuidStr = action.length() > ACTION_MAX_LENGTH ? action.substring(0, ACTION_MAX_LENGTH) : action;
        // The action is cut to 24 characters and followed directly by the epoch milliseconds, with
        // no separator. For example, global 3f2a9c1b-checkout and action pay give
        // 3f2a9c1b-checkout-pay followed by the current millisecond count.
        return currentTraceId + SEPARATOR +
                uuidStr +
                System.currentTimeMillis();
    }

    private String generateShortUuid() {
        return UUID.randomUUID().toString().substring(0, UUID_LENGTH);
    }

    /**
     * 获取当前global traceId
     */
    public String getCurrentTraceId() {
        return currentTraceId;
    }

    /**
     * 触发场景并返回localTraceId，无法生成时返回随机UUID
     */
    public String getOrGenerateTraceId(String midStr) {
        String traceId = "";
        if (!TextUtils.isEmpty(currentTraceId) && !TextUtils.isEmpty(midStr)) {
            traceId = newLocalTraceId(midStr);
        }
        // Both inputs are checked first, so an empty midStr falls back without
        // generateLocalTraceId's error log. The fallback is a full 36-character random UUID tied
        // to no scene.
        return TextUtils.isEmpty(traceId) ? UUID.randomUUID().toString() : traceId;
    }


    /**
     * 生成新的localTraceId并触发场景回调：onActionTriggered
     */
    public String newLocalTraceId(String midStr) {
        String localTraceId = generateLocalTraceId(midStr);
        if (!TextUtils.isEmpty(localTraceId) && listener != null) {
            listener.onActionTriggered(currentScene, midStr, currentTraceId, localTraceId);
        }
        return localTraceId;
    }

    @Override
    public void log(String params) {
        TraceParams traceParams = null;
        try {
            // A parse exception is logged and leaves traceParams null, which the next check turns
            // into an early return.
            traceParams = GsonUtils.fromJson(params, TraceParams.class);
        } catch (Exception e) {
            AdapterCore.getLogHandler().error(TAG, "handleTrace convert json error", e);
        }
        if (traceParams == null) {
            SLog.error(TAG, "handleTrace params null");
            return;
        }
        String beginScene = traceParams.beginScene;
        String endScene = traceParams.endScene;
        String action = traceParams.action;
        if (TextUtils.isEmpty(beginScene) && TextUtils.isEmpty(endScene) && TextUtils.isEmpty(action)) {
            SLog.errorFormat(TAG, "params is wrong!! params:%s", params);
        }
        // The end runs before the begin, so a request ending A and beginning B leaves B running.
        // The action then gets a local id under B.
        if (!TextUtils.isEmpty(endScene)) {
            endScene(endScene);
        }
        if (!TextUtils.isEmpty(beginScene)) {
            beginScene(beginScene);
        }
        if (!TextUtils.isEmpty(action)) {
            newLocalTraceId(action);
        }
    }

    /**
     * 开始一个scene
     */
    public void beginScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            SLog.errorFormat(TAG, "beginScene name cannot be empty!! scene want to begin is %s", scene);
            return;
        }
        // 要开启的场景和正在执行的场景相同
        if (TextUtils.equals(scene, currentScene)) {
            SLog.errorFormat(TAG, "beginScene already match running scene!! now scene is %s", currentScene);
            return;
        }
        // 当前有正在执行的场景，则先结束场景
        if (!TextUtils.isEmpty(currentTraceId)) {
            SLog.errorFormat(TAG, "will end last scene automatic before begin new scene, last scene is %s, new scene is %s", currentScene, scene);
            endScene(currentScene);
        }
        updateScene(scene);
        if (listener != null) {
            listener.onSceneBegin(scene, currentTraceId);
        }
    }

    /**
     * 结束一个scene
     */
    public void endScene(String scene) {
        if (TextUtils.isEmpty(scene)) {
            SLog.errorFormat(TAG, "endScene name cannot be empty!! scene want to end is %s", scene);
            return;
        }
        // 结束的场景和正在执行的场景名称不匹配
        if (!TextUtils.equals(scene, currentScene)) {
            SLog.errorFormat(TAG, "endScene not matched running scene!! now is %s, want to end is %s", currentScene, scene);
            return;
        }
        // The ending scene's id is kept before state is cleared, so the listener receives it.
        String endingTraceId = currentTraceId;
        updateScene(null);
        if (listener != null) {
            listener.onSceneEnd(scene, endingTraceId);
        }
    }

    /**
     * 处理traceId逻辑
     */
    public TraceIds traceAll(String beginScene, String endScene, String action) {
        TraceIds traceIds = new TraceIds();
        if (TextUtils.isEmpty(beginScene) && TextUtils.isEmpty(endScene) && TextUtils.isEmpty(action)) {
            return traceIds;
        }
        if (!TextUtils.isEmpty(endScene)) {
            if (!TextUtils.isEmpty(beginScene)) {
                // If endScene does not name the running scene, that call is ignored. beginScene
                // then ends the running scene itself, unless the new name equals it.
                endScene(endScene);
                beginScene(beginScene);
                if (!TextUtils.isEmpty(action)) {
                    String localTraceId = newLocalTraceId(action);
                    traceIds.setLocalTraceId(localTraceId);
                    traceIds.setGlobalTraceId(currentTraceId);
                }
            } else {
                if (!TextUtils.isEmpty(action)) {
                    // Without a new scene, the action is recorded first. Its local id and the
                    // returned global id therefore belong to the scene still running, which this
                    // call then tries to end.
                    String localTraceId = newLocalTraceId(action);
                    traceIds.setLocalTraceId(localTraceId);
                    traceIds.setGlobalTraceId(currentTraceId);
                }
                endScene(endScene);
            }
        } else {
            if (!TextUtils.isEmpty(beginScene)) {
                beginScene(beginScene);
            }
            if (!TextUtils.isEmpty(action)) {
                String localTraceId = newLocalTraceId(action);
                traceIds.setLocalTraceId(localTraceId);
                // If no scene is running, the local id is empty and the global id set here is
                // null.
                traceIds.setGlobalTraceId(currentTraceId);
            }
        }
        return traceIds;
    }

    public void register() {
        TraceTransManager.get().setTraceHandler(this);
        // Until this runs, listener is null and no scene callbacks are made. Calling it again
        // replaces the listener with a new TraceLogListener.
        listener = new TraceLogListener();
    }
}

/*
 * Routes a face verification result to one callback picked by entry point id. Callers register a
 * callback under an id with register, choose the active id with setCurrentEntrypointId, and then
 * interceptFvResult hands the result to the callback stored for that id. The callback map and the
 * current id are shared state on the one instance that getInstance returns. If nothing is
 * registered for the current id when the result arrives, the result is not consumed.
 */
package com.dalveren.bke.biz.user.manager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.HashMap;

public class FaceVerifyManager {
    private static final String TAG = "NativeFVManager";

    public static class FvResult {
        public static final int RESULT_FAILED = 0;
        public static final int RESULT_SUCCEEDED = 1;
    }

    public static final String ENTRYPOINT_ID = "entrypointId";
    // Entry point whose registered callback receives the next face verification result
    private int currentEntrypointId = 0;

    /**
     * The instance is built when this holder class is first initialized, which the JVM does once,
     * on the first getInstance call.
     */
    public static class SingletonHolder {
        private static final FaceVerifyManager INSTANCE = new FaceVerifyManager();

        private SingletonHolder() {}

        public static FaceVerifyManager getInstance() {
            return INSTANCE;
        }
    }

    public static FaceVerifyManager getInstance() {
        return SingletonHolder.getInstance();
    }

    public interface FvResultCallback {
        void onResult(boolean result);
    }

    /**
     * Holds at most one callback per entry point id; registering the same id again replaces the
     * earlier callback.
     */
    private final HashMap<Integer, FvResultCallback> callbacks = new HashMap<>();

    /**
     * Returns true only when a non-null callback exists for the current id and has been called.
     * The callback stays registered afterwards, so later results go to it as well.
     */
    public boolean interceptFvResult(boolean res) {
        AdapterCore.getLogHandler().log(TAG, "interceptFVResult res: " + res);
        if (callbacks.containsKey(currentEntrypointId)) {
            FvResultCallback callback = callbacks.get(currentEntrypointId);

            // A key can map to null because register stores whatever callback it is given.
            if (callback != null) {
                AdapterCore.getLogHandler().log(TAG, "interceptFVResult entrypointid: " + currentEntrypointId);
                callback.onResult(res);
                return true;
            }
        }
        return false;
    }

    public void register(int entrypointId, FvResultCallback callback) {
        AdapterCore.getLogHandler().log(TAG, "register " + entrypointId);
        callbacks.put(entrypointId, callback);
    }

    public void setCurrentEntrypointId(int entrypointId) {
        currentEntrypointId = entrypointId;
    }

    /**
     * The current id is left unchanged, so if that id is removed here, later results return false.
     */
    public void unregister(int entrypointId) {
        AdapterCore.getLogHandler().log(TAG, "unregister " + entrypointId);
        if (callbacks.containsKey(entrypointId)) {
            callbacks.remove(Integer.valueOf(entrypointId));
        }
    }
}

/*
 * Runs security-environment detection through one shared instance. initDetector stores the
 * application context and callback, registers an ISecurityDetector with SecurityDetectManager and
 * starts the native side through DetectorWrapper. Requests come from detect(level, extendParams)
 * or as JSON through the registered detector, and both end in runDetect. While detection is
 * enabled, runDetect queues each request on a single-thread executor, so requests run one at a
 * time in the order they arrive. While it is disabled, runDetect answers the callback at once with
 * empty result lists. The flag and the executor change together under the instance lock.
 */
package com.dalveren.bke.lib.jni.tee;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.processor.tee.api.interfaces.ISecurityDetector;
import com.dalveren.bke.lib.tee.DetectParams;
import com.dalveren.bke.lib.tee.SecurityDetectManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BkeDetector {
    private static final String LOG_TAG = "BkeDetector";
    private Context appContext;
    private DetectCallback callback;
    private ExecutorService executor;

    private boolean detectEnabled;

    private boolean initialized;

    /**
     * Double-checked locking: volatile makes the fully built instance visible to threads that skip
     * the synchronized block.
     */
    private static volatile BkeDetector instance = null;

    public static BkeDetector getInstance() {
        if (instance == null) {
            synchronized (BkeDetector.class) {
                if (instance == null) {
                    instance = new BkeDetector();
                }
            }
        }
        return instance;
    }

    /**
     * A JSON parse failure is logged and leaves params null. runDetect then rejects the null with
     * a warning, so malformed input never reaches the callback.
     */
    private ISecurityDetector detector = new ISecurityDetector() {
        @Override
        public void detect(String detectParams) {
            DetectParams params = null;
            try {
                params = GsonUtils.fromJson(detectParams, DetectParams.class);
            } catch (Exception e) {
                AdapterCore.getLogHandler().error(LOG_TAG, "detect json convert error", e);
            }
            dispatchDetect(getInstance(), params);
        }
    };

    public static void dispatchDetect(BkeDetector detector, DetectParams params) {
        detector.runDetect(params);
    }

    public static Context getContext(BkeDetector detector) {
        return detector.appContext;
    }

    public static DetectCallback getCallback(BkeDetector detector) {
        return detector.callback;
    }

    /**
     * Keeps the executor present exactly while detectEnabled is true; both start as false and
     * null. shutdown lets queued detections finish but refuses new ones, and the next enable
     * creates a fresh executor. Repeating the same value changes nothing.
     */
    private synchronized void setDetectOpen(boolean openDetect) {
        detectEnabled = openDetect;
        if (openDetect) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
        }
        if (!openDetect && executor != null) {
            executor.shutdown();
            executor = null;
        }
    }

    private void runDetect(final DetectParams params) {
        // callback stays null until initDetector has passed its argument check, so there is
        // nowhere to send a result.
        if (callback == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "BkeDetector not been init!!");
            return;
        }
        if (params == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "got null DetectParams!!");
            return;
        }
        // The disabled-case callback runs outside the lock, so it does not hold the lock that
        // setDetectOpen needs.
        boolean submitted = false;
        synchronized (this) {
            if (detectEnabled) {
                // setDetectOpen creates the executor whenever it sets the flag true, and both run
                // under this lock, so it is present here.
                executor.submit(new Runnable() {
                    @Override
                    public void run() {
                        // Context and callback are read when the task runs, not when it was
                        // queued.
                        DetectorWrapper.invokeDetect(getContext(BkeDetector.this), params, getCallback(BkeDetector.this));
                    }
                });
                submitted = true;
            }
        }
        if (!submitted) {
            // Detection off: no findings are reported, and the request's methodConfig and
            // extendParams are passed through unchanged.
            callback.onDetect(new ArrayList<>(), new ArrayList<>(), params.methodConfig, params.extendParams);
        }
    }

    private static final int DEFAULT_LEVEL = 0;

    /**
     * Same as initDetector with detection enabled.
     */
    public boolean init(@NonNull Context context, @NonNull DetectCallback callback) {
        return initDetector(context, callback, true);
    }

    public boolean initDetector(@NonNull Context context, @NonNull DetectCallback callback, boolean openDetect) {
        if (callback == null || context == null) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "init DetectCallback params cannot be null");
            return false;
        }

        // initialized becomes true only when initNative returns 0. After a failed native init, a
        // second call proceeds again and overwrites the context and callback.
        if (initialized) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "has been init, cannot init again");
            return false;
        }

        appContext = context.getApplicationContext();
        this.callback = callback;
        setDetectOpen(openDetect);
        // This is registered before initNative. If native init then fails, JSON requests still
        // reach runDetect, and runDetect serves them because the callback is already set.
        SecurityDetectManager.getInstance().setDetector(detector);

        // Zero means success. DetectorWrapper.initNative returns -1 when the underlying call
        // throws.
        initialized = DetectorWrapper.initNative(this.callback, context.getAssets(), openDetect) == 0;
        return initialized;
    }

    public void detect(int level, String extendParams) {
        DetectParams params = new DetectParams(
                "com.dalveren.bke.lib.jni.tee.BkeDetector.detect", level, extendParams);
        runDetect(params);
    }

    public void setOpenDetect(boolean openDetect) {
        // Before a successful init, the call is only logged; the Java flag and the native side are
        // left untouched.
        if (!initialized) {
            AdapterCore.getLogHandler().warn(LOG_TAG, "has not init success, setOpenDetect(" + openDetect + ") no effect");
            return;
        }
        setDetectOpen(openDetect);
        // Passes the flag just stored, so the native side follows the Java one.
        DetectorWrapper.setNativeOpenDetect(detectEnabled);
        AdapterCore.getLogHandler().info(LOG_TAG, "detect open status:" + openDetect);
    }
}

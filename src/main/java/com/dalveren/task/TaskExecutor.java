/*
 * Gives static access to three Handlers: one on the main looper and two on dedicated threads named
 * light-thread and heavy-thread. Each Handler is created lazily by ensureHandler on first use, and
 * nothing in this class stops or replaces one afterwards. The post helpers ignore null runnables,
 * call ensureHandler, and then queue the task on the chosen thread. runOrPostToMain is the only
 * helper that runs a task in place, when it is already on the main thread.
 */
package com.dalveren.task;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.AnyThread;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TaskExecutor {

    /**
     * Has no members and does no checking; it only marks int parameters that should be one of the
     * three constants below.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ThreadKind {

    }

    public static final int MAIN_THREAD = 0;
    public static final int LIGHT_THREAD = 1;
    public static final int HEAVY_THREAD = 2;

    private static Handler mainThreadHandler;
    private static Handler lightThreadHandler;
    private static Handler heavyThreadHandler;


    /**
     * synchronized so that two first calls racing each other create a single thread for each kind,
     * not two.
     */
    private static synchronized void ensureHandler(@ThreadKind int threadKind) {
        if (threadKind == MAIN_THREAD && mainThreadHandler == null) {
            mainThreadHandler = new Handler(Looper.getMainLooper());
        } else if (threadKind == LIGHT_THREAD && lightThreadHandler == null) {
            lightThreadHandler = new NamedHandlerThread("light-thread").startAndGetHandler();
        } else if (threadKind == HEAVY_THREAD && heavyThreadHandler == null) {
            heavyThreadHandler = new NamedHandlerThread("heavy-thread").startAndGetHandler();
        }
    }

    public static Handler getHandler(@ThreadKind int threadKind) {
        if (threadKind == MAIN_THREAD) {
            ensureHandler(MAIN_THREAD);
            return mainThreadHandler;
        } else if (threadKind == LIGHT_THREAD) {
            ensureHandler(LIGHT_THREAD);
            return lightThreadHandler;
        } else if (threadKind == HEAVY_THREAD) {
            ensureHandler(HEAVY_THREAD);
            return heavyThreadHandler;
        }
        // Any value other than the three constants returns null; for example, getHandler(3) gives
        // null.
        return null;
    }


    /**
     * On the main thread the task runs at once, ahead of any tasks already queued. From another
     * thread it is queued like postToMain.
     */
    @AnyThread
    public static void runOrPostToMain(Runnable runnable) {
        if (runnable == null) {
            return;
        }

        if (isMainThread()) {
            runnable.run();
            return;
        }
        ensureHandler(MAIN_THREAD);
        mainThreadHandler.post(runnable);
    }


    @AnyThread
    public static void postToMain(Runnable runnable) {
        // A null runnable is dropped silently rather than posted.
        if (runnable == null) {
            return;
        }
        ensureHandler(MAIN_THREAD);
        mainThreadHandler.post(runnable);
    }

    @AnyThread
    public static void postToMainDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        ensureHandler(MAIN_THREAD);
        // The delay is in milliseconds, as Handler.postDelayed takes it.
        mainThreadHandler.postDelayed(runnable, delay);
    }


    @AnyThread
    public static void postToLight(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureHandler(LIGHT_THREAD);
        lightThreadHandler.post(runnable);
    }

    @AnyThread
    public static void postToLightDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        ensureHandler(LIGHT_THREAD);
        lightThreadHandler.postDelayed(runnable, delay);
    }


    @AnyThread
    public static void postToHeavy(Runnable runnable) {
        if (runnable == null) {
            return;
        }
        ensureHandler(HEAVY_THREAD);
        heavyThreadHandler.post(runnable);
    }

    @AnyThread
    public static void postToHeavyDelayed(Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        ensureHandler(HEAVY_THREAD);
        heavyThreadHandler.postDelayed(runnable, delay);
    }

    private static boolean isMainThread() {
        // Compares the current thread with the thread owning the main looper, so it is correct
        // from any thread.
        return Thread.currentThread() == Looper.getMainLooper().getThread();
    }
}

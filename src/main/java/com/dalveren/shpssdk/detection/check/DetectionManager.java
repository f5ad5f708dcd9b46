/*
 * Collects device-risk signals and hands them to callers synchronously, asynchronously, or on a
 * repeating schedule. detectTypes and detectExtTypes run numbered checks through CheckRunner and
 * turn matching results into SPSType or SPSExtType entries. The root signal can also come from a
 * bound remote service, reached through queryRemote. The async methods post ResultTask or
 * ExtResultTask to TaskScheduler, which rerun the sync methods and deliver the result on the main
 * thread. configure starts the self-rescheduling checkTask, which feeds results to SdkController's
 * poll methods, and decides whether to bind the remote service.
 */
package com.dalveren.shpssdk.detection.check;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dalveren.shpssdk.ISHPSRemote;
import com.dalveren.shpssdk.PayloadInfo;
import com.dalveren.shpssdk.SPSExtResultCallback;
import com.dalveren.shpssdk.SPSExtType;
import com.dalveren.shpssdk.SPSResultCallback;
import com.dalveren.shpssdk.SPSType;
import com.dalveren.shpssdk.SdkService;
import com.dalveren.shpssdk.CheckRunner;
import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.FrameworkDetector;
import com.dalveren.shpssdk.core.PlatformCheck;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.core.SdkLog;
import com.dalveren.shpssdk.core.TaskScheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Unified entry point for SDK check flows.
 * Handles sync/async checks and periodic scheduling.
 */
public final class DetectionManager {

    private static final String TAG = StringDecoder.decode("040504580619", "wuwuvvuvu");

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile DetectionManager instance;

    /**
     * On the first run of checkTask this flag decides whether checks run at all; after that run it
     * is forced to true. Example: configure(..., true, 0, false) posts the task, the first run
     * only reschedules, and polling begins 60000 ms later.
     */
    private boolean extCallbackEnabled;

    private static final long DEFAULT_INTERVAL_MS = 60000L;
    /**
     * Read again on every reschedule, so a later configure call with cycle checks on changes the
     * spacing of the following runs.
     */
    private long intervalMs = DEFAULT_INTERVAL_MS;
    private final AtomicBoolean cycleStarted = new AtomicBoolean(false);

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            if (extCallbackEnabled) {
                // Each detected type is polled separately; the list is empty, never null, when
                // nothing matched.
                List<SPSType> normalTypes = detectTypes(SdkController.getInstance().getContext());
                if (!normalTypes.isEmpty()) {
                    for (SPSType type : normalTypes) {
                        SdkController.getInstance().pollResult(type);
                    }
                }

                if (SdkController.getInstance().hasExtCallback()) {
                    List<SPSExtType> extTypes = detectExtTypes(SdkController.getInstance().getContext());
                    // Keyed by getType(), so an entry with a repeated type key replaces the
                    // earlier one.
                    Map<Integer, SPSExtType> typeMap = new HashMap<>();
                    for (SPSExtType extType : extTypes) {
                        typeMap.put(extType.getType(), extType);
                    }
                    SdkController.getInstance().pollExtResult(typeMap);
                }
            }

            extCallbackEnabled = true;
            // The task reschedules itself every intervalMs, and nothing in this class removes it.
            // Only the first configure call with cycle checks on posts it.
            TaskScheduler.postDelayed(checkTask, intervalMs);
        }
    };

    /**
     * Stays null until onServiceConnected fires on the binding callback; until then queryRemote
     * returns an empty result.
     */
    private ISHPSRemote remote = null;
    private AtomicBoolean bound = new AtomicBoolean(false);

    // Query the remote service; falls back to an empty result.
    private PayloadInfo queryRemote(int type) {
        // Any Throwable from the remote call, including a dead binder, is logged and treated like
        // a missing result.
        PayloadInfo result = null;
        if (remote != null) {
            try {
                result = remote.queryResult(type);
            } catch (Throwable e) {
                SdkLog.logErrorTrace(e);
            }
        }
        if (result == null) {
            return new PayloadInfo();
        }
        return result;
    }

    // Bind the remote service once.
    private void bindRemote(Context context) {
        // The early return logs only whether a context was given, which tells apart a missing
        // context from an already-bound state.
        if (context == null || bound.get()) {
            SdkLog.logDebug(StringDecoder.decode("0507045B051A4D56170457045B16010F4B", "vwwvuuwvu") + (context != null));
            return;
        }
        // Uses the same class-level lock as getInstance; the second check inside stops two racing
        // callers from both binding.
        synchronized (DetectionManager.class) {
            if (bound.get()) {
                return;
            }
            try {
                long start = SystemClock.elapsedRealtime();
                Intent intent = new Intent(context, SdkService.class);
                ServiceConnection conn = new ServiceConnection() {
                    @Override
                    public void onServiceConnected(ComponentName name, IBinder service) {
                        SdkLog.logDebug(StringDecoder.decode("0406065807194D57150556161A19", "wvuuwvwww"));
                        try {
                            remote = ISHPSRemote.Stub.asInterface(service);
                        } catch (Throwable e) {
                            SdkLog.logErrorTrace(e);
                        }
                    }

                    @Override
                    public void onServiceDisconnected(ComponentName name) {
                        SdkLog.logDebug(StringDecoder.decode("0605055806194F57140755121C05", "uuvuvvuwv"));
                    }
                };
                boolean ret = context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
                if (!ret) {
                    // A failed bindService is paired with unbindService on the same connection
                    // object.
                    context.unbindService(conn);
                }
                long cost = SystemClock.elapsedRealtime() - start;
                SdkLog.logDebug(StringDecoder.decode("0506055B06184F5515044B", "vvvvvwuuw") + ret + StringDecoder.decode("5B57150148", "wwvuuvuuw") + cost);
                // Set after any bindService attempt that did not throw, whether or not it
                // succeeded, so later calls do not retry. Only a thrown Throwable leaves the flag
                // false and allows another attempt.
                bound.set(true);
            } catch (Throwable e) {
                SdkLog.logErrorTrace(e);
            }
        }
    }

    private DetectionManager() {
    }

    public static DetectionManager getInstance() {
        if (instance == null) {
            synchronized (DetectionManager.class) {
                if (instance == null) {
                    instance = new DetectionManager();
                }
            }
        }
        return instance;
    }

    // Run built-in checks immediately in current thread.
    public List<SPSType> detectTypes(Context context) {
        long start = SystemClock.elapsedRealtime();
        SdkController.getInstance().setContext(context);
        List<SPSType> types = new ArrayList<>();

        PayloadInfo rootRet = CheckRunner.runCheck(36);
        // A result counts only when its pageSize matches the expected value and its url is
        // non-empty. Here the expected value is 2, while checks 41, 39, 60, 65 and 66 expect 1.
        if (rootRet.pageSize == 2 && !TextUtils.isEmpty(rootRet.url)) {
            types.add(SPSType.ROOT);
        } else {
            // The remote service is asked the same check id only when the local check did not
            // match. If no service is connected, the empty PayloadInfo simply adds nothing.
            PayloadInfo remoteRootRet = queryRemote(36);
            if (remoteRootRet.pageSize == 2 && !TextUtils.isEmpty(remoteRootRet.url)) {
                types.add(SPSType.ROOT);
            }
        }

        PayloadInfo emuRet = CheckRunner.runCheck(38);
        if (emuRet.pageSize == 2 && !TextUtils.isEmpty(emuRet.url)) {
            types.add(SPSType.EMULATOR);
        } else {
            PayloadInfo hookEmuRet = CheckRunner.runCheck(41);
            if (hookEmuRet.pageSize == 1 && !TextUtils.isEmpty(hookEmuRet.url)) {
                types.add(SPSType.EMULATOR);
            }
        }

        PayloadInfo hookRet = CheckRunner.runCheck(37);

        // Short-circuit evaluation means FrameworkDetector runs only when check 37 did not already
        // match.
        if ((hookRet.pageSize == 2 && !TextUtils.isEmpty(hookRet.url))
            || FrameworkDetector.getInstance().runDetection(null)) {
            types.add(SPSType.HOOK);
        }

        PayloadInfo debugRet = CheckRunner.runCheck(39);
        if (debugRet.pageSize == 1 && !TextUtils.isEmpty(debugRet.url)) {
            types.add(SPSType.DEBUG);
        }

        PayloadInfo ret60 = CheckRunner.runCheck(60);
        if (ret60.pageSize == 1 && !TextUtils.isEmpty(ret60.url)) {
            types.add(SPSType.INSTALL_RISK_APP);
        }

        SdkLog.logDebug(StringDecoder.decode("0407055A07184F571604034B", "wwvwwwuwu") + (SystemClock.elapsedRealtime() - start));
        return types;
    }

    // Run built-in checks on worker thread and deliver result on main thread.
    public void detectTypesAsync(Context context, final SPSResultCallback callback) {
        SdkController.getInstance().setContext(context);
        ResultTask task = new ResultTask(callback);
        // When posting fails, the callback gets null rather than an empty list, so callers can
        // tell "not run" from "nothing found".
        if (!TaskScheduler.post(task)) {
            if (callback != null) {
                callback.result(null);
            }
        }
    }

    /**
     * Uses whatever context SdkController holds when it runs, not a context captured at creation.
     * A null callback makes the task a no-op.
     */
    public static class ResultTask implements Runnable {
        public SPSResultCallback callback;

        public ResultTask(SPSResultCallback cb) {
            this.callback = cb;
        }

        private void deliver(final List<SPSType> types) {
            callback.result(types);
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            Context context = SdkController.getInstance().getContext();
            final List<SPSType> types = DetectionManager.getInstance().detectTypes(context);
            // Detection runs on the scheduler's thread; only delivery is moved to the main thread.
            SdkController.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    deliver(types);
                }
            });
        }
    }

    // Run built-in extension checks immediately in current thread.
    public List<SPSExtType> detectExtTypes(Context context) {
        long start = SystemClock.elapsedRealtime();
        SdkController.getInstance().setContext(context);
        List<SPSExtType> types = new ArrayList<>();
        PayloadInfo tz = CheckRunner.runCheck(65);
        if (tz.pageSize == 1 && !TextUtils.isEmpty(tz.url)) {
            // Each matching check yields one entry whose value is the check's url; at most two
            // entries are returned.
            types.add(new SPSExtType(100, 3, tz.url));
        }

        PayloadInfo wifi = CheckRunner.runCheck(66);
        if (wifi.pageSize == 1 && !TextUtils.isEmpty(wifi.url)) {
            types.add(new SPSExtType(101, 3, wifi.url));
        }

        SdkLog.logDebug(StringDecoder.decode("0407045A05184F57120F035A14060348", "wwwwuwuww")
            + (SystemClock.elapsedRealtime() - start));
        return types;
    }

    // Configure periodic checks and whether to bind the remote service.
    public void configure(boolean enabledJailbreak, boolean enabledCycleCheck, long intervalMs,
        boolean extCallbackEnabled) {
        if (enabledCycleCheck) {
            // Zero or negative intervals fall back to 60000 ms. Example: intervalMs = -5 gives
            // 60000, and 30000 stays 30000.
            this.intervalMs = intervalMs <= 0 ? DEFAULT_INTERVAL_MS : intervalMs;
            // Only the first caller that wins this compare-and-set starts the cycle and sets
            // extCallbackEnabled. A failed post resets the flag so a later call can try again.
            if (cycleStarted.compareAndSet(false, true)) {
                this.extCallbackEnabled = extCallbackEnabled;
                if (!TaskScheduler.post(checkTask)) {
                    cycleStarted.set(false);
                }
            }
        }

        // The bind decision combines three inputs, and an unsupported platform overrides
        // everything. Example: enabledJailbreak false and blocked true gives a bind, unless
        // isSupported() is false.
        boolean shouldBindRemote = enabledJailbreak;
        if (SdkController.getInstance().isBlocked()) {
            SdkLog.logDebug(StringDecoder.decode("0506045A07194C57140456045A0414", "vvwwwvvwv"));
            shouldBindRemote = true;
        }

        // Skip binding when the platform check fails.
        if (!PlatformCheck.isSupported()) {
            SdkLog.logDebug(StringDecoder.decode("0406045807184D56170556045814161902", "wvwuwwwvu"));
            shouldBindRemote = false;
        }

        SdkLog.logDebug(StringDecoder.decode("0607045B061A4C57140757045B1514184A", "uwwvvuvwv") + shouldBindRemote);
        if (shouldBindRemote) {
            // Relies on a context already stored in SdkController, for example by an earlier
            // detect call; with none, bindRemote logs and returns.
            bindRemote(SdkController.getInstance().getContext());
        }
    }

    /**
     Enable periodic checks with the given interval.
     */
    public void start(boolean enabledJailbreak, long intervalMs) {
        // The argument named enabledJailbreak is passed as enabledCycleCheck, so it switches the
        // periodic cycle on. With the jailbreak flag passed as false, binding happens only when
        // SdkController reports it is blocked.
        configure(false, enabledJailbreak, intervalMs, false);
    }

    // Run extension checks on worker thread and deliver result on main thread.
    public void detectExtTypesAsync(Context context, final SPSExtResultCallback callback) {
        SdkController.getInstance().setContext(context);
        ExtResultTask task = new ExtResultTask(callback);
        // As in detectTypesAsync, a post failure reports null to the callback straight away on the
        // calling thread.
        if (!TaskScheduler.post(task)) {
            if (callback != null) {
                callback.result(null);
            }
        }
    }

    /**
     * Mirrors ResultTask for extension checks. It reads SdkController's stored context at run time
     * and skips all work when the callback is null.
     */
    public static class ExtResultTask implements Runnable {
        public SPSExtResultCallback callback;

        public ExtResultTask(SPSExtResultCallback cb) {
            this.callback = cb;
        }

        private void deliver(final List<SPSExtType> extTypes) {
            callback.result(extTypes);
        }

        @Override
        public void run() {
            if (callback == null) {
                return;
            }
            Context context = SdkController.getInstance().getContext();
            final List<SPSExtType> extTypes = DetectionManager.getInstance().detectExtTypes(context);
            // The list computed on the worker thread is captured and handed over unchanged to the
            // main-thread delivery.
            SdkController.getInstance().postToMainThread(new Runnable() {
                @Override
                public void run() {
                    deliver(extTypes);
                }
            });
        }
    }
}

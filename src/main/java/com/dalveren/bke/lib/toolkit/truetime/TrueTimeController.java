/*
 * Keeps a millisecond offset between device time and network time, found by querying every
 * configured host in parallel on the CPU executor. The first host whose request succeeds sets the
 * shared offset, and getTrueTimeMillis adds it to the device clock while the switch is on. A
 * failing host is removed from the in-flight map, and when the map empties, a retry round is
 * posted after the configured delay until the retry budget runs out. setTimeConfig must come
 * first: it stores the config, builds the handler and starts the first round.
 */
package com.dalveren.bke.lib.toolkit.truetime;

import android.os.Handler;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.BkeTask;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtil;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 真实时间计算器
 */
public class TrueTimeController implements NetworkChangeListener {

    public static final String ANDROID_NTP_SERVER = "time.android.com";
    public static final String WINDOWS_NTP_SERVER = "time.windows.com";
    public static final String APPLE_NTP_SERVER = "time.apple.com";
    public static final String ID_NTP_SERVER = "id.pool.ntp.org";
    public static final String SG_NTP_SERVER = "sg.pool.ntp.org";
    public static final String NTP_POOL_CN = "cn.pool.ntp.org";
    private static final String TAG = "TrueTimeControl";
    private static volatile TrueTimeController instance;
    /**
     * Maps each host to its result for the current round. A host leaves only when its request
     * fails, so the map empties only when every host of the round has failed, which gates both
     * retries and immediate syncs.
     */
    private final Map<String, TrueTimeResult> hostResults = Collections.synchronizedMap(new HashMap<>());

    /**
     * Static, so the switch applies to every caller of getTrueTimeMillis; it is set through
     * setConfigSwitch.
     */
    private static boolean enabled = true;

    /**
     * 剩余的重试次数
     */
    private int retryCount;
    /**
     * 首个校准成功的时间结果
     */
    private static volatile TrueTimeResult cachedTime;
    /**
     * 时钟配置
     */
    private TimeConfig config;

    private Handler handler;

    private TrueTimeCallback callback;

    /**
     * Each run spends one retry before starting a round. With config.retryCount 2 and every host
     * failing, round 1 runs, then 2→1 and round 2, then 1→0 and round 3, after which onHostDone
     * reports onSyncFailed: three rounds in all.
     */
    private final Runnable syncRunnable = new Runnable() {
        @Override
        public void run() {
            if (retryCount > 0) {
                retryCount--;
                syncAllHosts();
            }
        }
    };


    private void syncAllHosts() {
        if (null == config || config.hosts.isEmpty()) {
            // can't sync
            return;
        }
        for (String host : config.hosts) {
            // Replacing the entry makes the host count as in flight again, even if an earlier
            // round left a result for it.
            hostResults.remove(host);
            TrueTimeResult result = new TrueTimeResult();
            hostResults.put(host, result);
            AppThreads.executeCpu(new BkeTask<Void>() {
                @Override
                public Void doInBackground() throws Throwable {
                    // 开启同步
                    try {
                        result.requestTime(host, config.rootDelayMax, config.rootDispersionMax, config.serverResponseDelayMax, config.timeout);
                        // The class lock makes the check-then-set on the static cachedTime atomic,
                        // so only the first successful host across the parallel tasks sets the
                        // offset.
                        synchronized (TrueTimeController.class) {
                            if (cachedTime == null) {
                                cachedTime = result;
                                AdapterCore.getLogHandler().info(TAG, "calibrationTime host:" + host + "   timeDifference:" + cachedTime.getTimeDifference());
                                // An offset beyond 100000 ms (100 s) either way is reported as a
                                // clock adjustment; smaller offsets are applied silently.
                                if (cachedTime.getTimeDifference() < -100000L || cachedTime.getTimeDifference() > 100000L) {
                                    AdapterCore.getLogHandler().info(TAG, "isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(AppProxy.getInstance().getContext()));
                                    if (callback != null) {
                                        callback.onTimeAdjusted();
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().error(TAG, "doInBackground:" + Log.getStackTraceString(e));
                        onHostDone(host);
                    }
                    return null;
                }

                @Override
                public void onSuccess(Void result) {

                }

                @Override
                public void onError(Throwable t) {
                    AdapterCore.getLogHandler().error(TAG, "onFail:" + Log.getStackTraceString(t));
                    onHostDone(host);
                }
            });
        }
    }

    /**
     * 获取真实的时间 毫秒数
     */
    public static long getTrueTimeMillis() {
        // Example: a device clock of 1000 and an offset of 250 give 1250. With no cached offset,
        // or with the switch off, device time is returned unchanged.
        if (cachedTime != null && enabled) {
            return System.currentTimeMillis() + cachedTime.getTimeDifference();
        }
        return System.currentTimeMillis();
    }

    /**
     * 获取TrueTimeControl单例
     */
    public static TrueTimeController getInstance() {
        if (instance == null) {
            synchronized (TrueTimeController.class) {
                if (instance == null) {
                    instance = new TrueTimeController();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized so that parallel failures remove hosts and test for an empty map one at a time,
     * letting only the last failing host of a round schedule the retry.
     */
    private synchronized void onHostDone(String host) {
        hostResults.remove(host);
        if (hostResults.isEmpty()) {
            AdapterCore.getLogHandler().info(TAG, "calibrationTime handleRetry:" + retryCount);
            scheduleRetry();
            AdapterCore.getLogHandler().info(TAG, "isNetworkAvailable:" + NetworkUtils.isNetworkAvailable(AppProxy.getInstance().getContext()));
            // scheduleRetry posts nothing once the budget is zero, so at this point the last round
            // has failed for good.
            if (retryCount == 0) {
                if (callback != null) {
                    callback.onSyncFailed();
                }
            }
        }
    }

    private void scheduleRetry() {
        if (config != null && retryCount > 0) {
            // config becomes non-null only in setTimeConfig, which creates the handler before any
            // round starts, so handler is set here.
            handler.postDelayed(syncRunnable, config.retryTime);
        }
    }

    private void ensureHandler() {
        if (handler == null) {
            handler = new ThreadUtil.UiHandler(AppThreads.getWorkerLooper());
        }
    }

    public static void setConfigSwitch(boolean onOff) {
        AdapterCore.getLogHandler().info(TAG, "setConfigSwitch:" + onOff);
        enabled = onOff;
    }

    @Override
    public void onNetworkAvailable(int networkType) {
        // Starts a round early only when retries remain, no round is in flight and no offset is
        // cached. The pending delayed retry is cancelled so that the two rounds do not overlap.
        if (config != null && retryCount > 0 && hostResults.isEmpty() && cachedTime == null) {
            AdapterCore.getLogHandler().info(TAG, "Sync true time immediately when onAvailable was be called.");
            if (handler != null) {
                handler.removeCallbacks(syncRunnable);
            }
            syncAllHosts();
        }
    }

    @Override
    public void onNetworkLost() {

    }

    public void setTimeConfig(TimeConfig timeConfig) {
        this.config = timeConfig;
        retryCount = timeConfig.retryCount;
        AdapterCore.getLogHandler().info(TAG, "timeConfig:" + timeConfig.toString());
        ensureHandler();
        syncAllHosts();
    }

    public void resetTime() {
        AdapterCore.getLogHandler().info(TAG, "resetTime");
        // Clearing the offset lets the next successful host set it again; until then,
        // getTrueTimeMillis returns device time.
        cachedTime = null;
        if (handler != null) {
            handler.removeCallbacks(syncRunnable);
        }
        if (config != null) {
            retryCount = config.retryCount;
        }
        syncAllHosts();
    }

    public void setCallback(TrueTimeCallback tureTimeCallback) {
        this.callback = tureTimeCallback;
    }

    public interface TrueTimeCallback {
        void onSyncFailed();

        void onTimeAdjusted();
    }
}

/*
 * Clears application data and then kills the process. This happens either at once, or only after a
 * per-key countdown stored in MMKV has run out across repeated calls.
 */
package com.dalveren.bke.lib.react.util;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.bke.lib.storage.StorageManager2;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;
import com.tencent.mmkv.MMKV;

@Deprecated
public class ReactExceptionUtils {
    private static final int DEFAULT_COUNTDOWN_TIMES = 3;
    private static final int RESTART_GAP_TIME = 3000;

    @Deprecated
    public static void cleanAndRestartAppImmediately(Context context) {
        if (context == null) return;
        AppDataCleaner.clearAppData(context);
        // The kill waits RESTART_GAP_TIME, 3000 ms, on a worker thread after the data has been
        // cleared.
        AppThreads.postWorkerDelayed(() -> {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }, RESTART_GAP_TIME);
    }

    @Deprecated
    public static void cleanAndRestartAppWithCountdown(Context context, String countdownKey) {
        cleanAndRestartAppWithCountdown(context, countdownKey, DEFAULT_COUNTDOWN_TIMES);
    }

    @Deprecated
    public static void cleanAndRestartAppWithCountdown(Context context, String countdownKey, int defaultTimes) {
        if (TextUtils.isEmpty(countdownKey) || context == null) return;
        MMKV mmkv = StorageManager2.getInstance().getDefaultMMKV();
        // -1 marks a key never written. With the default of 3, successive calls store 2, 1 and 0,
        // and the fourth call reads 0 and clears and kills.
        int countdownTimes = mmkv.decodeInt(countdownKey, -1);
        if (countdownTimes == -1) {
            countdownTimes = defaultTimes;
        }

        if (countdownTimes <= 0) {
            cleanAndRestartAppImmediately(context);
        } else {
            countdownTimes--;
            mmkv.encode(countdownKey, countdownTimes);
        }
    }
}

/*
 * Stamps each launch milestone with the current wall-clock time and stores it in the
 * LaunchInfoManager singleton. markMainActivityStart also queues a one-shot idle callback on the
 * calling thread's message queue, which records the main-activity end and triggers the summary and
 * trace upload.
 */
package com.dalveren.bke.lib.apm.launch;

import android.os.Looper;
import android.os.MessageQueue;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;

/**
 * 统一管理launch过程的计时打点
 */
public class LaunchTimer {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static void markAppCreateEnd() {
        LaunchInfoManager.getInstance().setAppCreateEndTime(now());
    }

    public static void markAttachBaseContext() {
        LaunchInfoManager.getInstance().setAttachBaseTime(now());
    }

    public static void markMainActivityEnd() {
        LaunchInfoManager.getInstance().setMainActivityEndTime(now());
    }

    public static void markMainActivityStart() {
        LaunchInfoManager.getInstance().setMainActivityStartTime(now());
        // The calling thread needs a Looper. The callback fires when that queue first has no
        // pending messages, and that moment is taken as the main activity's end.
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
            @Override
            public boolean queueIdle() {
                AdapterCore.getLogHandler().d("MainActivity", "queueIdle() at " + System.currentTimeMillis());
                AppProxy.getInstance().getRnBundleVersion();
                markMainActivityEnd();
                LaunchInfoManager.getInstance().printLaunchSummary();
                // Returning false removes the handler after this first run, so each
                // markMainActivityStart call yields one summary and one upload.
                return false;
            }
        });
    }

    public static void markSplashActivityStart() {
        LaunchInfoManager.getInstance().setSplashStartTime(now());
    }

    public static void markSplashActivityEnd() {
        LaunchInfoManager.getInstance().setSplashEndTime(now());
    }
}

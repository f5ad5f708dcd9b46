/*
 * Starts the app's startup task chain once the first activity is created. registerStartupCallback
 * adds a lifecycle listener whose onActivityCreated calls initTasks. executeTaskPipeline removes
 * that listener, then builds a PairTask chain of the security, host resource, version control,
 * notice, config sync, one-time and strategy tasks and starts it on the IO executor through
 * PertManager. Because the listener is removed first, later activity creations do not start the
 * chain again.
 */
package com.dalveren.bke.digitalbank.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.digitalbank.task.InitSecurityTask;
import com.dalveren.bke.digitalbank.task.InitStrategyTask;
import com.dalveren.bke.digitalbank.task.InitSyncConfigTask;
import com.dalveren.bke.digitalbank.task.InitVersionControlTask;
import com.dalveren.bke.digitalbank.task.HostResInitTask;
import com.dalveren.bke.digitalbank.task.NoticeTask;
import com.dalveren.bke.digitalbank.task.OneTimeTask;
import com.dalveren.bke.digitalbank.log.PertLogAdapter;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;
import com.dalveren.bke.pert.PertManager;
import com.dalveren.bke.pert.task.extend.PairTask;

public class TaskInitializer {
    private static final String LOG_TAG = "TaskUtils";

    public static void initTasks(Application application) {
        executeTaskPipeline(application);
    }

    private static void executeTaskPipeline(Application application) {
        AdapterCore.getLogHandler().info(LOG_TAG, "goto init tasks");
        // Removing the listener before building the chain stops the next onActivityCreated from
        // starting it a second time.
        application.unregisterActivityLifecycleCallbacks(lifecycleCallbacks);

        InitSyncConfigTask initSyncConfigTask = new InitSyncConfigTask();
        InitSecurityTask initSecurityTask = new InitSecurityTask();
        HostResInitTask hostResInitTask = new HostResInitTask();
        OneTimeTask oneTimeTask = new OneTimeTask();
        InitVersionControlTask initVersionControlTask = new InitVersionControlTask();
        NoticeTask noticeTask=new NoticeTask();
        InitStrategyTask initStrategyTask = new InitStrategyTask();
        // Tasks go to the builder in this order; initSecurityTask is given twice, once by append
        // and once by insert after initSyncConfigTask, and the resulting order is decided by
        // PairTask's builder.
        PairTask.Builder startUpTask = new PairTask.Builder("AfterAppHasStarted")
                .append(initSecurityTask)
                .append(hostResInitTask)
                .append(initVersionControlTask)
                .append(noticeTask)
                .append(initSyncConfigTask)
                .insert(initSecurityTask)
                .append(oneTimeTask)
                .append(initStrategyTask)
        ;
        // Logging and debug are set independently: only non-external builds log, and debug follows
        // the build's debug flag.
        PertManager.create(AppThreads.getIoExecutor())
                .setLogAdapter(new PertLogAdapter())
                .setLogEnabled(!AppProxy.getInstance().isExternal())
                .setDebug(AppProxy.getInstance().isDebug())
                .start(startUpTask.build());
    }

    /**
     * Created once and reused, so calling registerStartupCallback again registers the same
     * instance again.
     */
    private static Application.ActivityLifecycleCallbacks lifecycleCallbacks;
    public static void registerStartupCallback(Application application) {
        if (lifecycleCallbacks == null) {
            lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {

                @Override
                public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
                    // Whichever activity is created first while the listener is registered starts
                    // the chain.
                    initTasks(application);
                }

                @Override
                public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

                }

                @Override
                public void onActivityStarted(@NonNull Activity activity) {

                }

                @Override
                public void onActivityPaused(@NonNull Activity activity) {

                }

                @Override
                public void onActivityResumed(@NonNull Activity activity) {

                }

                @Override
                public void onActivityStopped(@NonNull Activity activity) {

                }

                @Override
                public void onActivityDestroyed(@NonNull Activity activity) {

                }
            };
        }
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
    }
}

/*
 * Shows a loading dialog while the launch strategy runs, then hands control back through a
 * registered StrategyRecoverHandler. onResume starts the strategy once per instance; success,
 * failure, or having no strategy to start all lead to onLaunchStrategyDone. That waits two seconds
 * on the main thread, dismisses the dialog, calls the handler with the intent's extras and data,
 * and finishes the activity.
 */
package com.dalveren.bke.lib.cmd;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.cmd.databean.ReportConfig;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

public class StrategyRecoverActivity extends FragmentActivity {

    private static final String TAG = "StrategyRecoverActivity";
    /**
     * Guards onResume so the strategy starts once per instance; a recreated activity gets a fresh
     * field and tries again.
     */
    private boolean hasLaunched = false;
    /**
     * Static, so one handler serves every instance; when it is unset, recovery only dismisses the
     * dialog and finishes.
     */
    private static StrategyRecoverHandler strategyRecoverImpl;

    public interface StrategyRecoverHandler {
        void onRecover(Activity activity, Bundle bundle, Uri uri);
    }

    public static void onLaunchStrategyDone(StrategyRecoverActivity activity, LoadingDialog loadingDialog) {
        activity.scheduleRecover(loadingDialog);
    }

    /**
     * runOnUiThread lets the dialog be dismissed from any thread; on the main thread it runs at
     * once.
     */
    private void dismissDialog(LoadingDialog loadingDialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.dimiss();
            }
        });
    }

    private void runLaunchStrategy() {
        LoadingDialog loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        // Returns whether a strategy was handed to CommandManager; only then are the callbacks
        // below expected to report completion.
        boolean started = StrategyCacheManager.getInstance().executeLaunchStrategy(
                new CommandManager.StrategyCallback() {
                    @Override
                    public void onStart(ReportConfig strategy) {
                        StrategyCallbackHelper.notifyStrategyStart(this, strategy);
                    }

                    @Override
                    public void onFailure() {
                        AdapterCore.getLogHandler().info(TAG, "executeLaunchStrategy onFail");
                        onLaunchStrategyDone(StrategyRecoverActivity.this, loadingDialog);
                    }

                    @Override
                    public void onSuccess(ReportConfig strategy) {
                        AdapterCore.getLogHandler().info(TAG, "executeLaunchStrategy success");
                        onLaunchStrategyDone(StrategyRecoverActivity.this, loadingDialog);
                    }
                }
        );
        if (!started) {
            // No launch strategy is left to run (e.g. an earlier instance ran it), so no callback
            // comes: recover as after a finished strategy.
            onLaunchStrategyDone(this, loadingDialog);
        }
    }

    private void dismissAndRecover(LoadingDialog loadingDialog) {
        dismissDialog(loadingDialog);
        if (strategyRecoverImpl != null) {
            strategyRecoverImpl.onRecover(
                    StrategyRecoverActivity.this,
                    getIntent().getExtras(),
                    getIntent().getData()
            );
        }
        // Runs whether or not a handler is set, so the activity always closes after recovery.
        finish();
    }

    /**
     * Waits 2 * 1000 = 2000 ms on the main thread before recovering.
     */
    private void scheduleRecover(LoadingDialog loadingDialog) {
        AppThreads.postMainDelayed(
                () -> dismissAndRecover(loadingDialog),
                2 * 1000
        );
    }

    public static void setStrategyRecoverImpl(StrategyRecoverHandler impl) {
        strategyRecoverImpl = impl;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Each lifecycle override brackets its super call with ActivityLifecycleManager begin and
        // end calls.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bke_activity_strategy_recover);
        hasLaunched = false;
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();

        if (!hasLaunched) {
            hasLaunched = true;
            runLaunchStrategy();
        }

        ActivityLifecycleManager.resumeEnd(this);
    }

    /**
     * Back presses are swallowed without calling super, so the user cannot leave while the
     * strategy runs.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}

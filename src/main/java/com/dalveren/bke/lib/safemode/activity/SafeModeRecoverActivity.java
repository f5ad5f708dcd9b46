/*
 * Shows the recover screen and a loading dialog, and runs RecoverTask on a new thread the first
 * time the screen resumes; the upload callback later dismisses the dialog. The OK button exits
 * after a one-second delay by finishing and removing the task and then calling
 * ProcessHelper.killAllAppProcesses. Back presses are ignored, so the button is the way out.
 */
package com.dalveren.bke.lib.safemode.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.safemode.R;
import com.dalveren.bke.lib.safemode.util.ProcessHelper;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

/**
 * SafeMode recover screen: when app cannot running correctly, need to clear dangerous cache and
 * report issues for locating.
 */
public class SafeModeRecoverActivity extends FragmentActivity implements View.OnClickListener {


    private static final String TAG = "SafeModeRecoverActivity";
    private static final String SAFE_MODE_KEY = "android_safe_mode";
    /**
     * Guards onResume so recovery starts once per activity instance; onCreate resets it, so a
     * recreated instance starts recovery again.
     */
    private boolean recoverStarted = false;

    /**
     * Static entry point for RecoverUploadCallback, which only holds the activity and dialog; the
     * actual dismissal is moved to the UI thread.
     */
    public static void hideLoadingDialog(SafeModeRecoverActivity activity, LoadingDialog dialog) {
        activity.dismissDialog(dialog);
    }

    private void finishDelayed(int dimissDelay) {
        AppThreads.postMainDelayed(new Runnable() {
            @Override
            public void run() {
                exitRecovery();
            }
        }, dimissDelay);

    }

    /**
     * Callers such as the upload callback are not guaranteed to be on the main thread, so the
     * dialog is dismissed through runOnUiThread.
     */
    private void dismissDialog(final LoadingDialog dialog) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dialog.dimiss();
            }
        });
    }

    private void startRecovery() {
        LoadingDialog dialog = new LoadingDialog(SafeModeRecoverActivity.this);
        dialog.show();

        // Clearing data and uploading happen on this new thread rather than the main thread; the
        // dialog is handed along so the upload callback can dismiss it.
        Thread recoverThread = new Thread(new RecoverTask(this, dialog));
        recoverThread.start();
    }

    /**
     * Finishing and removing the task comes before ProcessHelper.killAllAppProcesses, which
     * receives this activity.
     */
    private void exitRecovery() {
        finishAndRemoveTask();
        ProcessHelper.killAllAppProcesses(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_ok) {
            // The exit runs 1000 ms later on the main thread via AppThreads.postMainDelayed; each
            // tap schedules another exit.
            finishDelayed(1000);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bke_activity_safe_mode_recover);
        View viewBtn = findViewById(R.id.btn_ok);
        viewBtn.setOnClickListener(this);
        recoverStarted = false;
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        if (!recoverStarted) {
            recoverStarted = true;
            startRecovery();
        }
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onBackPressed() {
        // do not back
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

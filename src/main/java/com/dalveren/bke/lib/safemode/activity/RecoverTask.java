/*
 * Runs the recovery work off the main thread: it clears the safe mode prefs file, then clears app
 * data, then uploads issues with a RecoverUploadCallback that later dismisses the loading dialog.
 */
package com.dalveren.bke.lib.safemode.activity;

import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.safemode.SafeModeManager;
import com.dalveren.bke.lib.toolkit.util.AppDataCleaner;

public class RecoverTask implements Runnable {

    /**
     * Package-private so RecoverUploadCallback can reach the activity and dialog it must dismiss.
     */
    final SafeModeRecoverActivity activity;
    final LoadingDialog loadingDialog;

    public RecoverTask(SafeModeRecoverActivity activity, LoadingDialog loadingDialog) {
        this.activity = activity;
        this.loadingDialog = loadingDialog;
    }

    @Override
    public void run() {
        SafeModeManager.getInstance().clearPrefsFile(activity);
        AppDataCleaner.clearAppData(activity);
        SafeModeManager.getInstance()
                .uploadIssues("android_safe_mode", new RecoverUploadCallback(this));
    }
}

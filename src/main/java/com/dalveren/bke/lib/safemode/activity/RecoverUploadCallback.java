/*
 * Receives the result of the issue upload that RecoverTask starts and logs each stage. On both
 * success and failure it dismisses the recover screen's loading dialog, so the dialog closes
 * whatever the outcome; start only logs.
 */
package com.dalveren.bke.lib.safemode.activity;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;

public class RecoverUploadCallback implements Logger.LogListener {

    /**
     * Holds the task only to reach its activity and dialog fields when the upload finishes.
     */
    private final RecoverTask recoverTask;

    public RecoverUploadCallback(RecoverTask recoverTask) {
        this.recoverTask = recoverTask;
    }

    @Override
    public void failed(String scene) {
        AdapterCore.getLogHandler().logWarn("SafeModeRecoverActivity", "upload fail~");
        SafeModeRecoverActivity.hideLoadingDialog(recoverTask.activity, recoverTask.loadingDialog);
    }

    @Override
    public void start(String scene) {
        AdapterCore.getLogHandler().logWarn("SafeModeRecoverActivity", "upload start~");
    }

    @Override
    public void success(String scene) {
        AdapterCore.getLogHandler().logWarn("SafeModeRecoverActivity", "upload success~");
        SafeModeRecoverActivity.hideLoadingDialog(recoverTask.activity, recoverTask.loadingDialog);
    }
}

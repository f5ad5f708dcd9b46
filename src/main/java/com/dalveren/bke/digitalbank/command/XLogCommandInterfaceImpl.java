/*
 * Uploads one day of logs for a scene. It registers a listener that logs start, success and
 * failure as warnings, then asks LiveLogManager to upload the window that ends now.
 */
package com.dalveren.bke.digitalbank.command;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.cmd.handler.DefaultLogUploadCmdHandler;
import com.dalveren.sz.loguploader.LiveLogManager;

import java.util.concurrent.TimeUnit;

public class XLogCommandInterfaceImpl implements DefaultLogUploadCmdHandler.LogUploadInterface {

    private static final String TAG = "XLogCommandInterfaceImpl";

    @Override
    public void uploadLog(String scene) {
        Logger.LogListener listener = new Logger.LogListener() {
            @Override
            public void start(String taskName) {
                AdapterCore.getLogHandler().logWarn(TAG, "upload start~");
            }

            @Override
            public void success(String taskName) {
                AdapterCore.getLogHandler().logWarn(TAG, "upload success~");
            }

            @Override
            public void failed(String taskName) {
                AdapterCore.getLogHandler().logWarn(TAG, "upload failed~");

            }
        };

        // The listener is registered before the upload call, so it is in place when the upload
        // reports its start.
        LiveLogManager.registerListener(scene, listener);

        long endTime = System.currentTimeMillis();

        // The window is exactly 86,400,000 ms; for example, an end of 90,000,000 gives a start of
        // 3,600,000.
        long startTime = endTime - TimeUnit.DAYS.toMillis(1);

        LiveLogManager.uploadWithTimeRange(scene, startTime, endTime);
    }
}

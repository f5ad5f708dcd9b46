/*
 * Handles react-block reports by writing the whole JSON text to the log in chunks, ignores the
 * count callbacks, and lets every candidate file through.
 */
package com.dalveren.bke.lib.apm.reporter;

import androidx.annotation.NonNull;

import com.dalveren.apm.base.api.react.ReactBlockInfoReporter;

import java.io.File;

public class DefaultReporterProxy implements ReactBlockInfoReporter {

    private static final String LOG_TAG = "[DefaultReporterProxy][react-block]";

    @Override
    public void reportBlockInfo(@NonNull String jsonFile) {
        ChunkedLogger.logInChunks(LOG_TAG, jsonFile);
    }

    @Override
    public void onCountUpdated(int count) {

    }

    @Override
    public void onReported(int count) {

    }

    @NonNull
    @Override
    public File[] filterFiles(@NonNull File[] files) {
        return files;
    }
}

package com.dalveren.shpssdk.network.core.call;

/**
 * the progress listener to get current progress
 */
public interface ProgressListener {

    void onProgress(int type, long current, long total);
}

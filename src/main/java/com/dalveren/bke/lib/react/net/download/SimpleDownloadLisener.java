/*
 * Supplies no-op onStart, onProgress and onFinish, so subclasses only need onSuccess and onFail.
 */
package com.dalveren.bke.lib.react.net.download;

public abstract class SimpleDownloadLisener implements DownloadLisener {
    @Override
    public void onStart(String savaFilePath) {

    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onFinish() {

    }
}

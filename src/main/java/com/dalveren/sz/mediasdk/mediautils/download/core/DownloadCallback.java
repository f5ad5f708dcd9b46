package com.dalveren.sz.mediasdk.mediautils.download.core;

/**
 * Progress of one download; the first argument is the request's uuid.
 */
public interface DownloadCallback {
    void onStart(String uuid);

    void onProgress(String uuid, long currentBytes, long totalBytes);

    void onCompleted(String uuid, long totalBytes);

    void onError(String uuid, long currentBytes, long totalBytes, Exception e);

    void onPause(String uuid, long currentBytes, long totalBytes);

    void onCancel(String uuid, long currentBytes, long totalBytes);
}

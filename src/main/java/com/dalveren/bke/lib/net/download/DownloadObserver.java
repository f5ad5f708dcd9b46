package com.dalveren.bke.lib.net.download;

/**
 * Receives every state change of a download (see DownloadInfo's STATE_ constants).
 */
public interface DownloadObserver {

    void onDownloadStateProgressed(DownloadInfo downloadInfo);
}

/*
 * Callbacks for each bundle download, with onProgress and onFinish covering the whole batch that
 * DownloadManager starts.
 */
package com.dalveren.bke.lib.react.net.download;

public interface DownloadLisener {
    void onStart(String savaFilePath);
    void onSuccess(String saveParentFilePath,String zipPath,String zipName,String bundleName);
    void onProgress(long current, long total);
    void onFail(String message,String bundleName);
    void onFinish();
}

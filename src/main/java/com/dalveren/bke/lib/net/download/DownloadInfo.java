package com.dalveren.bke.lib.net.download;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Map;

/**
 * One download: where from (url, method, headers), where to (folder and file name), and its
 * current state, progress and failure code. The fluent setters return this.
 */
public class DownloadInfo {

    public static final int STATE_NONE = 0;
    public static final int STATE_WAITING = 1;
    public static final int STATE_DOWNLOADING = 2;
    public static final int STATE_PAUSED = 3;
    public static final int STATE_FINISH = 4;
    public static final int STATE_ERROR = 5;
    public static final int STATE_CANCELED = 6;

    public volatile int downloadState = STATE_NONE;
    /** HTTP status of a failed download, or -1 when no response came. */
    public int downloadCode;
    public String downloadMsg;

    private String downloadUrl;
    private String method = "GET";
    private String fileSavePathRoot;
    private String fileName;
    private Map<String, String> headers;
    private boolean overwrite;
    private volatile long currentSize;
    private volatile long totalSize;

    public DownloadInfo() {
    }

    /** Saves into the default download folder; overwrite replaces an existing file. */
    public DownloadInfo(String downloadUrl, String fileName, boolean overwrite) {
        this(downloadUrl, fileName, null, overwrite);
    }

    public DownloadInfo(String downloadUrl, String fileName, String fileSavePathRoot, boolean overwrite) {
        this.downloadUrl = downloadUrl;
        this.fileName = fileName;
        this.fileSavePathRoot = fileSavePathRoot;
        this.overwrite = overwrite;
    }

    public DownloadInfo downloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
        return this;
    }

    public DownloadInfo method(String method) {
        this.method = method;
        return this;
    }

    public DownloadInfo fileSavePathRoot(String fileSavePathRoot) {
        this.fileSavePathRoot = fileSavePathRoot;
        return this;
    }

    public DownloadInfo fileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public DownloadInfo headers(Map<String, String> headers) {
        this.headers = headers;
        return this;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getMethod() {
        return method;
    }

    public String getFileSavePathRoot() {
        return fileSavePathRoot;
    }

    public String getFileName() {
        if (TextUtils.isEmpty(fileName) && downloadUrl != null) {
            String path = android.net.Uri.parse(downloadUrl).getLastPathSegment();
            return TextUtils.isEmpty(path) ? String.valueOf(downloadUrl.hashCode()) : path;
        }
        return fileName;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public boolean isOverwrite() {
        return overwrite;
    }

    /** The target file: the save folder (or the default download folder) plus the file name. */
    public String getFilePath(Context context) {
        String root = TextUtils.isEmpty(fileSavePathRoot) ? DownloadUtils.getDownloadDir(context) : fileSavePathRoot;
        return new File(root, getFileName()).getPath();
    }

    void setProgress(long currentSize, long totalSize) {
        this.currentSize = currentSize;
        this.totalSize = totalSize;
    }

    /** Progress 0-100; 0 while the length is unknown. */
    public int getPercent() {
        return totalSize > 0 ? (int) (currentSize * 100 / totalSize) : 0;
    }
}

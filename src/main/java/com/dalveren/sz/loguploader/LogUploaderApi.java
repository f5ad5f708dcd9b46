package com.dalveren.sz.loguploader;

import android.content.Context;

import androidx.annotation.Nullable;

import com.dalveren.sz.loguploader.net.AppInfoProvider;
import com.dalveren.sz.loguploader.net.OkHttpProvider;

import java.util.List;

/**
 * The log uploader behind LiveLogManager: fetches the upload configs and uploads the log files of
 * each triggered scene.
 */
public interface LogUploaderApi {
    void init(Context context);

    /**
     * Sets the HTTP client and fetches the upload configs for the current user.
     */
    void setListener(@Nullable OkHttpProvider okHttpProvider);

    void setMaxFileSize(long size);

    void setUploadCallback(@Nullable OkHttpProvider okHttpProvider);

    void updateConfigs(UploadConfigParam.Data.Configs configParam);

    void setUploadListener(@Nullable AppInfoProvider appInfoProvider);

    void setTags(List<String> triggerList);

    void setUploadInterval(int second);

    /**
     * Uploads the logs of the given scene around the current time.
     */
    void setUserId(String scene);

    void removeLogs(String scene, long startTime, long endTime);

    void recordLog(String scene, long startTime, long endTime, String ext);
}

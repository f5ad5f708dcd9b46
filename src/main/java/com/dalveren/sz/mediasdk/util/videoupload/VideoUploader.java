package com.dalveren.sz.mediasdk.util.videoupload;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 视频上传工具类
 */
public class VideoUploader {
    private Context context;
    private OkHttpClient httpClient;
    private VideoUploadCallback callback;

    public VideoUploader(Context context) {
        this.context = context;
        // Each uploader gets its own client with 60-second connect, read and write timeouts.
        // setupContext runs only after the client exists.
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        
        setupContext(context);
    }

    public void upload(int uploadType, String remoteUrl, String filePath, VideoUploadCallback callback) {
    }

    /**
     * 报告上传错误
     */
    public void reportError(String errorMessage) {
        // With no callback set the error is dropped; otherwise it is reported with the fixed code
        // -1.
        if (callback != null) {
            callback.onError(-1, errorMessage);
        }
    }

    public void release() {
    }

    private void setupContext(Context context) {
    }
}

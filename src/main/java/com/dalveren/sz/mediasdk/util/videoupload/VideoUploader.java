/*
 * Uploads a recorded video and its cover image in one multipart POST through a shared OkHttp
 * client with 60-second timeouts. Results come back asynchronously through a VideoUploadCallback:
 * a transport failure or a bad URL gives code -1, a non-2xx reply gives the HTTP status, and
 * success wraps the local paths in an UploadVideoResult. Each upload replaces the stored callback
 * that reportError uses.
 */
package com.dalveren.sz.mediasdk.util.videoupload;

import android.content.Context;

import com.dalveren.sz.mediasdk.rn.data.UploadVideoItem;
import com.dalveren.sz.mediasdk.rn.data.UploadVideoResult;
import com.dalveren.sz.mediasdk.upload.MediaUrlConfig;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 视频上传工具类
 */
public class VideoUploader {
    private Context context;
    private OkHttpClient httpClient;
    private VideoUploadCallback callback;

    public VideoUploader(Context context) {
        this.context = context;
        this.httpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        
        setupContext(context);
    }

    /**
     * Posts the video (remoteUrl: its local path) and its cover (filePath) as one multipart body to
     * the bizproxy video address; success gives an UploadVideoResult carrying the local paths.
     */
    public void upload(int uploadType, String remoteUrl, String filePath, VideoUploadCallback callback) {
        // Only reportError reads this field; the async handlers below use the callback parameter,
        // so an upload started later does not redirect an earlier upload's result, but it does
        // redirect reportError.
        this.callback = callback;
        File video = new File(remoteUrl);
        File cover = new File(filePath);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("videoBiz", String.valueOf(uploadType))
                .addFormDataPart("file", video.getName(), RequestBody.create(video, MediaType.parse("video/mp4")))
                .addFormDataPart("cover", cover.getName(), RequestBody.create(cover, MediaType.parse("image/jpeg")))
                .build();
        Request request;
        try {
            // Request.Builder throws IllegalArgumentException when the URL cannot be parsed, so
            // that case is reported at once and no request is sent.
            request = new Request.Builder().url(MediaUrlConfig.VIDEO_URL).post(body).build();
        } catch (IllegalArgumentException e) {
            reportError(e.getMessage());
            return;
        }
        // enqueue returns immediately, and OkHttp calls these handlers on its own worker thread,
        // not on the caller's thread.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onError(-1, e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                String message = response.message();
                int code = response.code();
                // Only the status code and message are used, so the response is closed before the
                // callbacks run, without reading the body.
                response.close();
                // For example, a 201 counts as success, while a 404 reaches onError with 404 and
                // the server's status message.
                if (code < 200 || code >= 300) {
                    callback.onError(code, message);
                    return;
                }
                UploadVideoItem item = new UploadVideoItem();
                item.localVideoFile = remoteUrl;
                item.coverFilePath = filePath;
                callback.onSuccess(new UploadVideoResult(item), message);
            }
        });
    }

    /**
     * 报告上传错误
     */
    public void reportError(String errorMessage) {
        if (callback != null) {
            callback.onError(-1, errorMessage);
        }
    }

    public void release() {
    }

    private void setupContext(Context context) {
    }
}

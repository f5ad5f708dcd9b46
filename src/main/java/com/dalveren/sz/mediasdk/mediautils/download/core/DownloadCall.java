package com.dalveren.sz.mediasdk.mediautils.download.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * One download: fetches the request's url into its file, reporting to a callback. It can be paused
 * (stops, keeps the part) or cancelled (stops, deletes the part).
 */
public class DownloadCall implements Runnable {

    private final OkHttpClient client;
    private final DownloadRequest request;
    private DownloadCallback callback;
    private DownloadClient owner;
    private volatile int stopReason;

    DownloadCall(OkHttpClient client, DownloadRequest request) {
        this.client = client;
        this.request = request;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    void attach(DownloadClient owner, DownloadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    void pause() {
        stopReason = 1;
    }

    void cancel() {
        stopReason = 2;
    }

    @Override
    public void run() {
        File target = request.getTarget();
        long current = 0;
        long total = -1;
        try {
            callback.onStart(request.uuid);
            target.getParentFile().mkdirs();
            Request.Builder builder = new Request.Builder().url(request.url);
            if (request.startPosition > 0) {
                builder.header("Range", "bytes=" + request.startPosition + "-");
            }
            try (Response response = client.newCall(builder.build()).execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code());
                }
                total = body.contentLength();
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream();
                     OutputStream out = new FileOutputStream(target, request.startPosition > 0 && response.code() == 206)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        if (stopReason != 0) {
                            break;
                        }
                        out.write(buffer, 0, n);
                        current += n;
                        callback.onProgress(request.uuid, current, total);
                    }
                }
            }
            if (stopReason == 1) {
                callback.onPause(request.uuid, current, total);
            } else if (stopReason == 2) {
                target.delete();
                callback.onCancel(request.uuid, current, total);
            } else if (request.md5 != null && !request.md5.isEmpty() && !request.md5.equalsIgnoreCase(md5Of(target))) {
                target.delete();
                callback.onError(request.uuid, current, total, new java.io.IOException("md5 mismatch"));
            } else {
                callback.onCompleted(request.uuid, current);
            }
        } catch (Exception e) {
            callback.onError(request.uuid, current, total, e);
        } finally {
            owner.finished(this);
        }
    }

    private static String md5Of(File file) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("MD5");
        try (InputStream in = new java.io.FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                digest.update(buffer, 0, n);
            }
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : digest.digest()) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}

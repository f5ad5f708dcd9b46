package com.dalveren.bke.lib.net.download;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads files over HTTP on DownloadExecutor's pool, reporting each state change to the
 * observer. A download that asks for the host whitelist is refused (STATE_ERROR) unless its host
 * is whitelisted or the manager runs in debug mode.
 */
public class DownLoadManager {

    private static final DownLoadManager INSTANCE = new DownLoadManager();

    private final Set<String> whiteHosts = new CopyOnWriteArraySet<>();
    private volatile Context context;
    private volatile OkHttpClient client = new OkHttpClient();
    private volatile boolean debug;
    private volatile int retryTimes;

    private DownLoadManager() {
    }

    public static DownLoadManager getDownInstance() {
        return INSTANCE;
    }

    /**
     * Starts the pool. In debug mode the whitelist is not checked; retry lets a failed download
     * run once more.
     */
    public void init(Context context, int corePoolSize, int maximumPoolSize, long keepAliveTime,
            boolean debug, boolean allowCoreThreadTimeOut, boolean retry) {
        this.context = context.getApplicationContext();
        this.debug = debug;
        this.retryTimes = retry ? 1 : 0;
        DownloadExecutor.getInstance().init(corePoolSize, maximumPoolSize, keepAliveTime, allowCoreThreadTimeOut);
    }

    /** Uses this client (e.g. the app's TLS-configured one) for later downloads. */
    public void setHttpClient(OkHttpClient client) {
        this.client = client;
    }

    public void addWhitePrefix(String host) {
        if (!TextUtils.isEmpty(host)) {
            whiteHosts.add(host);
        }
    }

    public void startDownload(DownloadInfo info, DownloadObserver observer) {
        startDownload(info, observer, false);
    }

    public void startDownload(DownloadInfo info, DownloadObserver observer, boolean specifyInWhiteList) {
        String host = info.getDownloadUrl() == null ? null : Uri.parse(info.getDownloadUrl()).getHost();
        if (host == null || (specifyInWhiteList && !debug && !whiteHosts.contains(host))) {
            fail(info, observer, -1, "host not in download whitelist: " + host);
            return;
        }
        info.downloadState = DownloadInfo.STATE_WAITING;
        observer.onDownloadStateProgressed(info);
        DownloadTask task = new DownloadTask() {
            @Override
            public void run() {
                download(this, info, observer);
            }
        };
        task.setRetryTimes(retryTimes);
        DownloadExecutor.getInstance().executeTask(task);
    }

    private void download(DownloadTask task, DownloadInfo info, DownloadObserver observer) {
        File target = new File(info.getFilePath(context));
        if (target.exists() && !info.isOverwrite() && target.length() > 0) {
            info.setProgress(target.length(), target.length());
            info.downloadState = DownloadInfo.STATE_FINISH;
            observer.onDownloadStateProgressed(info);
            return;
        }
        Request.Builder builder = new Request.Builder().url(info.getDownloadUrl()).method(info.getMethod(), null);
        Map<String, String> headers = info.getHeaders();
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                if (entry.getKey() != null && entry.getValue() != null) {
                    builder.header(entry.getKey(), entry.getValue());
                }
            }
        }
        File temp = new File(target.getPath() + DownloadUtils.TEMP_SUFFIX);
        try (Response response = client.newCall(builder.build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                fail(info, observer, response.code(), response.message());
                return;
            }
            File parent = target.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            long total = body.contentLength();
            long done = 0;
            info.downloadState = DownloadInfo.STATE_DOWNLOADING;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (task.isCancle()) {
                        info.downloadState = DownloadInfo.STATE_CANCELED;
                        observer.onDownloadStateProgressed(info);
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    info.setProgress(done, total);
                    observer.onDownloadStateProgressed(info);
                }
            }
            if (target.exists()) {
                target.delete();
            }
            DownloadUtils.renameWithoutTempSuffix(temp);
            info.setProgress(done, done);
            info.downloadState = DownloadInfo.STATE_FINISH;
            observer.onDownloadStateProgressed(info);
        } catch (IOException e) {
            temp.delete();
            if (task.getRetryTimes() > 0) {
                task.reduceRetryTimes();
                download(task, info, observer);
                return;
            }
            fail(info, observer, -1, String.valueOf(e.getMessage()));
        }
    }

    private static void fail(DownloadInfo info, DownloadObserver observer, int code, String msg) {
        info.downloadCode = code;
        info.downloadMsg = msg;
        info.downloadState = DownloadInfo.STATE_ERROR;
        observer.onDownloadStateProgressed(info);
    }
}

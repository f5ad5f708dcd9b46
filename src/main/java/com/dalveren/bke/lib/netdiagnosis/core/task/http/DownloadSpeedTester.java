/*
 * Measures download throughput by streaming one GET response into a scratch file in the app cache
 * until the body ends or the time limit passes, then dividing bytes by elapsed milliseconds.
 * download() is the entry point: it stores the url, runs downloadFile and returns the tester's
 * HttpBo in every case, so a failed run yields a result holding only the fields set before the
 * failure.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.http;

import android.annotation.SuppressLint;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.bke.lib.netdiagnosis.core.NetDiagnosis;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.HttpBo;
import com.dalveren.bke.lib.netdiagnosis.core.util.TimeUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a url into a temp file for a limited time and measures the speed.
 */
public class DownloadSpeedTester {
    /**
     * Each read takes up to this many bytes, and the time limit is checked after every read.
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Milliseconds, compared with the time spent reading the body.
     */
    private final int timeout;
    /**
     * Shared by every download() call on this tester, and each call writes into the same object.
     */
    private final HttpBo result;

    public DownloadSpeedTester(int timeout) {
        this.timeout = timeout;
        this.result = new HttpBo();
    }

    /**
     * Download target file to a temp file for testing.
     *
     * @param url target url
     */
    @SuppressLint("DefaultLocale")
    private void downloadFile(String url) throws IOException {
        Response response = null;
        File tempFile;
        InputStream is = null;
        FileOutputStream fos = null;
        BufferedInputStream bis = null;
        try {
            // Synchronous; OkHttp returns once headers arrive, so connecting and waiting for
            // headers fall outside the timed loop.
            response = FirebasePerfOkHttpClient.execute(NetDiagnosis.getInstance().getConfigInfo().getOkHttpClient()
                    .newCall(new Request.Builder().url(url).get().build()));
            tempFile = new File(getTempFilePath());
            if (!tempFile.exists()) {
                tempFile.createNewFile();
            }
            fos = new FileOutputStream(tempFile);
            if (response.isSuccessful() && response.body() != null) {
                is = response.body().byteStream();
            } else {
                throw new IOException("Response msg: " + response.message());
            }

            bis = new BufferedInputStream(is);
            long totalSize = 0;
            long startTime = TimeUtil.nowNanos();
            int costTime = 0;
            byte []buf = new byte[BUFFER_SIZE];
            int len = 0;
            // Because the check follows each write, costTime can pass the limit slightly: with
            // timeout 5000, a read finishing at 5003 ms stops the loop with costTime 5003.
            while ((len = is.read(buf)) != -1) {
                totalSize += len;
                fos.write(buf, 0, len);
                costTime = TimeUtil.elapsedMillisSince(startTime);
                // Stop the download once the timeout has elapsed.
                if (costTime > timeout) {
                    break;
                }
            }
            result.setDownloadSize(totalSize);
            result.setDownloadTime(costTime);
            // Bytes per millisecond approximates kilobytes per second: 2,048,000 bytes in 1000 ms
            // gives 2048.0 and "2048 kbs". At costTime 0 the speed fields stay unset, avoiding a
            // division by zero.
            if (costTime > 0) {
                float speed = totalSize * 1.0f / costTime;
                result.setSpeed(speed);
                result.setDownloadSpeed(String.format("%d kbs", (int) speed));
            }
        } catch (Exception e) {
            // Every failure, including a non-success status, reaches download() as an IOException.
            throw new IOException(e);
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }
            if (bis != null) {
                bis.close();
            }
            if (response != null) {
                response.close();
            }
        }
    }

    private String getTempFilePath() {
        return NetDiagnosis.getInstance().getContext().getCacheDir().getAbsolutePath()
                + File.separator + "download_temp";
    }

    public HttpBo download(String url) {
        result.setDownloadUrl(url);

        try {
            downloadFile(url);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }
}

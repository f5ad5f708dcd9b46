/*
 * Diagnosis task that downloads one url for a bounded time and reports the measured speed. Its
 * builder validates the url and supplies a 5000 ms limit unless setTimeout overrides it.
 */
package com.dalveren.bke.lib.netdiagnosis.core.task.http;

import android.text.TextUtils;

import com.dalveren.bke.lib.netdiagnosis.core.intf.DiagnosisTask;
import com.dalveren.bke.lib.netdiagnosis.core.model.bo.HttpBo;
import com.dalveren.bke.lib.netdiagnosis.core.model.data.DiagnosisType;
import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;

/**
 * Test download resource from target url.
 */
public class HttpTask extends DiagnosisTask<HttpBo> {
    private final String url;
    private final int timeout;

    public static HttpTaskBuilder builder(String url) {
        return new HttpTaskBuilder().setUrl(url);
    }

    @Override
    public HttpBo execute() {
        // A new tester per call, so repeated execute() runs never share an HttpBo.
        HttpBo bo = new DownloadSpeedTester(timeout)
                .download(url);
        NetLog.debug(bo.toString());
        // The callback is optional; the result is returned either way.
        if (callback != null) {
            callback.onResult(bo);
        }

        return bo;
    }

    @Override
    public String getTaskName() {
        return DiagnosisType.HTTP.getName();
    }

    private HttpTask(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public static class HttpTaskBuilder {
        private String url;
        private int timeout = 5_000;

        public HttpTask build() {
            // TextUtils.isEmpty is true for both null and "", so either one fails here at build
            // time rather than later during the download.
            if (TextUtils.isEmpty(url)) {
                throw new IllegalArgumentException("Missing target download url.");
            }

            return new HttpTask(url, timeout);
        }

        public HttpTaskBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        @SuppressWarnings("unused")
        public HttpTaskBuilder setTimeout(int time) {
            this.timeout = time;
            return this;
        }
    }
}

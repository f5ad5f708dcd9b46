/*
 * Posts a batch of ReportEvents plus common fields to an upload URL and reports the outcome
 * through UploadCallback. upload gets a Retrofit instance from RetrofitGenerator and builds a
 * ReportApi proxy from it. It wraps the events and commons in an UploadReport and enqueues the
 * POST, so the method returns before the request finishes. The outcome is delivered later on
 * Retrofit's callback executor.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.netdiagnosis.core.util.NetLog;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * <p>
 * Report uploader.
 */
public class ReportUploader {
    /**
     * upload
     */
    public static void upload(String urlPath,
                              List<ReportEvent> eventReportList,
                              UploadReport.ReportCommons reportCommons,
                              OkHttpClient okHttpClient,
                              final UploadCallback callback) {
        Retrofit retrofit = RetrofitGenerator.getRetrofit(urlPath, okHttpClient);
        ReportApi reportApi = retrofit.create(ReportApi.class);
        UploadReport report = new UploadReport.UploadReportBuilder().setEventsAndCommons(eventReportList, reportCommons).build();
        // urlPath is sent as the @Url argument, so the request targets that full address rather
        // than a path relative to the base URL.
        retrofit2.Call<ReportResp> call = reportApi.postReport(urlPath, report);
        call.enqueue(new Callback<ReportResp>() {
            @Override
            public void onFailure(@NonNull retrofit2.Call<ReportResp> call, @NonNull Throwable t) {
                NetLog.debug(Thread.currentThread().getName());

                // Network or conversion errors go straight to the caller's callback, which must
                // not be null.
                callback.onFailure(t);
            }

            @Override
            public void onResponse(@NonNull retrofit2.Call<ReportResp> call, @NonNull Response<ReportResp> response) {
                NetLog.debug(Thread.currentThread().getName());
                // Only a 2xx HTTP status counts as success; any other status becomes onFailure,
                // with the response's text wrapped in a Throwable.
                if (response.isSuccessful()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure(new Throwable(response.toString()));
                }
            }
        });
    }

    public interface UploadCallback {
        void onSuccess();

        void onFailure(Throwable t);
    }
}

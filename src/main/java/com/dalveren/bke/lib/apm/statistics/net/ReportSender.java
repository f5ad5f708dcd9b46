/*
 * Sends a list of events with common info as one asynchronous POST and reports the outcome through
 * ReportCallback. report fetches a cached Retrofit for the url, builds the body and enqueues the
 * call. The callback therefore runs later, not within the report call.
 */
package com.dalveren.bke.lib.apm.statistics.net;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.apm.statistics.data.ReportBody;
import com.dalveren.bke.lib.apm.statistics.data.ReportResp;

import java.util.List;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReportSender {
    public static void report(String url, List<Event> datas, ReportCallback callback,
                           ReportBody.CommonInfo commons, OkHttpClient okHttpClient) {


        // The same url serves as both the Retrofit base URL and the request's @Url.
        RetrofitFactory.getRetrofit(url, okHttpClient).create(ReportApi.class)
                .postReport(url, new ReportBody.ReportBodyBuilder().setContents(datas, commons).build())
                .enqueue(new Callback<ReportResp>() {
                    @Override
                    public void onResponse(@NonNull Call<ReportResp> call, @NonNull Response<ReportResp> response) {
                        // A non-2xx status or a body whose errors flag is true both count as
                        // failure, and the Throwable carries the Response's text.
                        if (!response.isSuccessful() || response.body().errors) {
                            callback.onFailure(new Throwable(response.toString()));
                        } else {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ReportResp> call, @NonNull Throwable t) {
                        // Network and conversion errors arrive here and go straight to the
                        // caller's callback.
                        callback.onFailure(t);
                    }
                });
    }

    public interface ReportCallback {
        void onSuccess();
        void onFailure(Throwable t);
    }
}

/*
 * Retrofit interface for one JSON POST whose target comes from the @Url argument, resolved against
 * the base URL, with ReportBody as the body.
 */
package com.dalveren.bke.lib.apm.statistics.net;

import com.dalveren.bke.lib.apm.statistics.data.ReportBody;
import com.dalveren.bke.lib.apm.statistics.data.ReportResp;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface ReportApi
{
    @Headers({"Content-Type: application/json"})
    @POST
    Call<ReportResp> postReport(@Url String host, @Body ReportBody data);
}

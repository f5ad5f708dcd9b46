/*
 * Declares the Retrofit endpoint that posts a report body as JSON to a path given at call time and
 * returns the wrapped response as one RxJava Single.
 */
package com.dalveren.bke.digitalbank.security.net;

import com.dalveren.bke.digitalbank.security.net.param.DataReportParam;
import com.dalveren.bke.digitalbank.security.net.resp.DataReportResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface DataReportApi {
    @POST
    Single<BaseV2Resp<DataReportResp>> reportData(@Url String path, @Body DataReportParam param);
}

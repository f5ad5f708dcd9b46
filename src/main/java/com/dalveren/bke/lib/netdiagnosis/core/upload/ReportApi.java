package com.dalveren.bke.lib.netdiagnosis.core.upload;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * <p>
 * Use retrofit to call RESTful API.
 */
public interface ReportApi {
    /**
     * @param urlPath url
     * @param report  upload report
     * @return Call
     */
    @Headers({"Content-Type: application/json"})
    @POST
    Call<ReportResp> postReport(@Url String urlPath,
                               @Body UploadReport report);
}

/*
 * Retrofit service with one POST whose full URL, JSON body and headers all come from the caller,
 * answered as an RxJava Single.
 */
package com.dalveren.bke.lib.cmd.net;

import io.reactivex.Single;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HttpService {
    @POST
    Single<ApiResponse> postRequest(@Url String url, @Body RequestParams body, @HeaderMap Map<String, String> headerMap);

}

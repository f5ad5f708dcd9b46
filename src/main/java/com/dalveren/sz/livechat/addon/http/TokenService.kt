/*
 * Declares two Retrofit endpoints that fetch an access token as an RxJava Observable of
 * GetTokenResponse. One sends identity headers with form fields; the other sends environment and
 * API-token headers with query parameters.
 */
package com.dalveren.sz.livechat.addon.http

import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface TokenService {

    // @FieldMap requires form encoding
    @FormUrlEncoded
    @POST("sprpc/marketing.chatbot.get_access_token")
    fun getAccessToken(
        @Header("x-sp-sdu") sdu: String,
        @Header("x-sp-servicekey") serviceKey: String,
        @FieldMap map: Map<String, String>
    ): Observable<GetTokenResponse>

    /**
     * When tokenSuffix is null, Retrofit leaves that header out of the request.
     */
    @POST("chat/v1/get_access_token")
    fun getAccessTokenV1(
            @Header("env") env: String,
            @Header("cid") cid: String,
            @Header("api-token") apiToken: String,
            @Header("module-name") moduleName: String,
            @Header("token-suffix") tokenSuffix: String?,
            @QueryMap map: Map<String, String>
    ): Observable<GetTokenResponse>
}

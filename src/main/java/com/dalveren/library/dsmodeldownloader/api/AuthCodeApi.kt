package com.dalveren.library.dsmodeldownloader.api

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Retrofit API that posts a JSON body with an auth-code header
 */
internal interface AuthCodeApi {

    @Headers("Content-Type: application/json")
    @POST
    fun postAuthCode(
        @Url url: String,
        @Header("auth-code") authCode: String,
        @Body body: JsonObject
    ): Call<JsonObject>
}

/*
 * Declares a Retrofit call that posts a JSON body to a URL given per call, sends a CSRF token,
 * referer and cookie as headers, and returns the JSON reply as a Call.
 */
package com.dalveren.library.dsmodeldownloader.api

import com.google.gson.JsonObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Interface definition for Retrofit APIs for downloading models
 */
internal interface ModelDownloadApi {

    @Headers("Content-Type: application/json")
    @POST
    fun postRequest(
        @Url url: String,
        @Header("X-CSRFToken") csrftoken: String,
        @Header("Referer") referer: String,
        @Header("cookie") cookie: String,
        @Body jsonBody: JsonObject
    ): Call<JsonObject>
}

/*
 * Declares a Retrofit GET whose full URL is given per call. It returns the raw response body for
 * the caller to stream or save.
 */
package com.dalveren.sz.livechat.addon.http

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface FileDownloadService {
    @GET
    suspend fun downloadFile(@Url fileUrl: String): Response<ResponseBody>
}

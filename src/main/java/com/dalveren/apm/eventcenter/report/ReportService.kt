/*
 * Declares one endpoint that posts an EventReportBody as JSON and parses the reply into
 * ApiResponse. Its relative path is resolved against the Retrofit base URL.
 */
package com.dalveren.apm.eventcenter.report

import com.dalveren.apm.eventcenter.bean.ApiResponse
import com.dalveren.apm.eventcenter.bean.EventReportBody
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

internal interface ReportService {

    @Headers("Content-Type: application/json")
    @POST("v1/apps/event-center/json")
    suspend fun reportEvents(@Body data: EventReportBody): ApiResponse
}

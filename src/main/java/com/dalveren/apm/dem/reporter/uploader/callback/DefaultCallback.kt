/*
 * Handles responses to single-event uploads. A success body is parsed as an EventResponse and its
 * event id is logged. A failure refreshes the token on 401 and schedules a resend for codes 500 to
 * 509, and then the error body is parsed and logged. Exceptions are caught and logged, never
 * rethrown.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import com.google.gson.JsonSyntaxException
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.dem.reporter.auth.TokenManager
import com.dalveren.apm.dem.reporter.data.response.ErrorResponse
import com.dalveren.apm.dem.reporter.data.response.EventResponse
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.net.HttpURLConnection

object DefaultCallback: UploadCallback {
    const val TAG = "DefaultCallback"

    override fun onSuccess(connection: HttpURLConnection) {
        try {
            val stream = BufferedInputStream(connection.inputStream)
            // An empty body yields null from Gson, so reading eventId throws and is logged by the
            // catch.
            val eventResponse = GsonHolder.gson
                    .fromJson(stream.use { FileUtil.readText(it) }, EventResponse::class.java)

            ApmLog.info(TAG, "[dem_report] event id: ${eventResponse.eventId}")
        } catch (e: Exception) {
            ApmLog.errorWithThrowable(TAG, e)
        }
    }

    override fun onFailure(
        connection: HttpURLConnection?,
        demUploader: DemUploader?,
        appName: String?,
        authKey: String?
    ) {
        if (connection == null) return

        var data = ""
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                TokenManager.getToken(true)
                ApmLog.info(TAG, "[dem_report] It will do retry")
                // The resend runs on the IO dispatcher without being awaited, so this method
                // carries on at once; a null demUploader skips the resend, but the token refresh
                // above still runs.
                GlobalScope.launch(ApmDispatchers.ioDispatcher) { demUploader?.reSend(1) }
            }
            // 5xx errors are resent after a delay
            if (connection.responseCode in 500..509) {
                GlobalScope.launch(ApmDispatchers.ioDispatcher) { demUploader?.reSend(2000) }
            }
            // Read after the status checks: a body that is absent or isn't JSON throws here, with
            // the resend already launched.
            val stream = BufferedInputStream(connection.errorStream)
            data = stream.use { FileUtil.readText(it) }
            // The safe calls in the log below allow for Gson returning null when the error body
            // text is empty.
            val errorResponse = GsonHolder.gson.fromJson(data, ErrorResponse::class.java)
            ApmLog.warn(TAG, "[dem_report] error code is: ${errorResponse?.code}," +
                    " url is ${connection.url.host}${connection.url.path}," +
                    " error message is: ${errorResponse?.message}")
        } catch (e: JsonSyntaxException) {
            // data was assigned before parsing, so this logs the raw body that failed to parse.
            ApmLog.warn(TAG, "[dem_report] resp info is: $data")
        } catch (e: Exception) {
            ApmLog.errorWithThrowable(TAG, e)
        }
    }
}

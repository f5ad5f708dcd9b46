/*
 * Handles responses to batch uploads. A success body is parsed as an ItemsResponse and logged. A
 * failure may refresh the token and launch a resend through the given DemUploader, and then its
 * error body is parsed and logged. The object keeps no state beyond its tag, and every exception
 * is caught and logged instead of reaching the uploader.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import com.google.gson.JsonSyntaxException
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.dem.reporter.auth.TokenManager
import com.dalveren.apm.dem.reporter.data.response.ErrorResponse
import com.dalveren.apm.dem.reporter.data.response.ItemsResponse
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.BufferedInputStream
import java.net.HttpURLConnection

object BatchJsonCallBack: UploadCallback {
    const val TAG = "BatchJsonCallBack"

    override fun onSuccess(connection: HttpURLConnection) {
        try {
            val stream = BufferedInputStream(connection.inputStream)
            // use closes the stream once the body is read to text; an empty body parses to null,
            // and the property access below then throws into the catch.
            val itemsResponse = GsonHolder.gson
                    .fromJson(stream.use { FileUtil.readText(it) }, ItemsResponse::class.java)

            // Success is logged as the negation of the response's errors flag.
            ApmLog.info(TAG,
                "[dem_report] success: ${!itemsResponse.errors}, items: ${itemsResponse.items}," +
                        " url is ${connection.url.host}${connection.url.path}")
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
        // Without a connection there is no status to check, so no refresh or resend happens.
        if (connection == null) return

        var data = ""
        try {
            if (connection.responseCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
                TokenManager.getToken(true) // 401 鉴权不通过的时候刷新 token
                ApmLog.info(TAG, "[dem_report] It will do retry")
                GlobalScope.launch(ApmDispatchers.ioDispatcher) { demUploader?.reSend(1) }
            }
            // 5xx errors are resent after a delay
            if (connection.responseCode in 500..509) {
                // The range is inclusive, so 509 is resent but 510 and 511 are not.
                GlobalScope.launch(ApmDispatchers.ioDispatcher) { demUploader?.reSend(2000) }
            }
            // Read and parsed after the status checks, so an absent or non-JSON body still
            // leaves the resend in place.
            val stream = BufferedInputStream(connection.errorStream)
            data = stream.use { FileUtil.readText(it) }
            val errorResponse =
                    GsonHolder.gson.fromJson(data, ErrorResponse::class.java)
            ApmLog.warn(TAG, "[dem_report] error code is: ${errorResponse?.code}," +
                    " url is ${connection.url.host}${connection.url.path}," +
                    " error message is: ${errorResponse?.message}")
        } catch (e: JsonSyntaxException) {
            // Here data already holds the raw body, which is logged in place of the parsed fields.
            ApmLog.warn(TAG, "[dem_report] resp info is: $data")
        } catch (e: Exception) {
            ApmLog.errorWithThrowable(TAG, e)
        }
    }
}

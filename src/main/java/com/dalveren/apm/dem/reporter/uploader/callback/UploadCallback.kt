/*
 * Defines how an upload reports its HTTP result. Success always has a connection; failure may lack
 * one, and its app name and auth key default to global config.
 */
package com.dalveren.apm.dem.reporter.uploader.callback

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.dem.reporter.unit.DemConfig
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import java.net.HttpURLConnection

interface UploadCallback {
    fun onSuccess(connection: HttpURLConnection)

    fun onFailure(
        connection: HttpURLConnection?,
        demUploader: DemUploader? = null,
        appName: String? = ApmContext.params.mdapAppName,
        authKey: String? = DemConfig.appKey
    )
}

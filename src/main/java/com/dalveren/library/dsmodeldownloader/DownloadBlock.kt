/*
 * Sends one performance tracking record after a download batch. It waits for every download job
 * and reads the shared success and failure flags. It then needs the tracking init status and both
 * config lookups to succeed before it builds the body and uploads it. Any gate that fails ends the
 * function quietly, and nothing is returned to the caller. Every timing value comes from the
 * caller except the completion time, which is taken here once the jobs finish.
 */
package com.dalveren.library.dsmodeldownloader

import android.util.Log
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll

/**
 * Waits for all download jobs, then uploads a download performance tracking log
 * once both the app config and product config endpoints are resolved.
 */
internal suspend fun downloadBlock(
    allDownloadJobs: ArrayList<Job>,
    fail1Check: Ref.BooleanRef,
    success1Check: Ref.BooleanRef,
    productLine: String,
    appnameRegion: String,
    modelType: String?,
    downloadTriggerTime: Long,
    overallDlStartTime: Long,
    filesInfoList: JsonArray,
    downloaderSettings: JsonObject,
    trackingData: String,
) {
    try {
        // The download jobs write the BooleanRef flags, so the flags are read only after every job
        // has finished.
        allDownloadJobs.joinAll()

        // Taken before the config fetches so their network time is not counted in the download
        // duration.
        val downloadCompleteTime = System.currentTimeMillis()

        val localFailTimeLog = DSModelDownloader.genLocalFailTimeLog(
            fail1Check.element,
            success1Check.element
        )

        // A fresh random ID is made on each call, so each upload carries its own identifier.
        val uniqueID = UUID.randomUUID().toString()

        val fetchDownloaderInitMD5Status = DSModelDownloader.trackingInitStatus
        val fetchDownloaderInitMD5Successful = fetchDownloaderInitMD5Status.statusCode == Code.success
        // Without a successful tracking init nothing else runs, including the two config fetches.
        if (!fetchDownloaderInitMD5Successful) {
            return
        }

        // Both config fetches run before either result is checked, so both calls are made even
        // when the first one fails.
        val appConfigInitMD5Status = DSModelDownloader.fetchAppConfig(
            DSModelDownloader.config.region,
            DSModelDownloader.config.environment
        )

        val fetchProductConfigStatus = DSModelDownloader.fetchProductConfig(
            DSModelDownloader.productId,
            productLine,
            DSModelDownloader.config.region,
            DSModelDownloader.config.environment
        )

        val appConfigInitSuccessful = (appConfigInitMD5Status.statusCode == Code.success)

        // The lambda is invoked at once, which is the same as evaluating the null test directly.
        val fetchAppConfigFeatureSuccessful = {
            appConfigInitMD5Status.output.endpointUrlOrNull != null
        }()

        val fetchProductConfigRegionSuccessful = (fetchProductConfigStatus.statusCode == Code.success)

        val fetchProductConfigEndpointSuccessful = {
            fetchProductConfigStatus.output.endpointUrlOrNull != null
        }()

        // Tracking needs both config lookups to succeed with an endpoint.
        if (appConfigInitSuccessful && fetchAppConfigFeatureSuccessful &&
            fetchProductConfigRegionSuccessful && fetchProductConfigEndpointSuccessful
        ) {
            // The conditions above have already checked both endpoints for null.
            val scopeID = appConfigInitMD5Status.output.endpointUrlOrNull!!
            val configEndPoint = fetchProductConfigStatus.output.endpointUrlOrNull!!

            // App type "other" uses a fixed token string. Every other type hashes an input built
            // from the app config endpoint.
            fun trackingSource(): String? = when (DSModelDownloader.config.appType) {
                "other" -> {
                    "YOUR_TRACKING_TOKEN"
                }

                else -> {
                    DSModelDownloader.generateTrackingSourceSHA256Hash(
                        DSModelDownloader.buildTrackingSourceInput(scopeID)
                    )
                }
            }

            val trackingSource = trackingSource()

            // When the source is null the upload is skipped, and nothing is logged.
            if (trackingSource != null) {
                // A null modelType is sent as an empty string.
                val downloadLogBody = DSModelDownloader.genDownloadTrackingBody(
                    uniqueID,
                    DSModelDownloader.config.clientId,
                    appnameRegion,
                    productLine,
                    modelType ?: "",
                    downloadTriggerTime,
                    overallDlStartTime,
                    downloadCompleteTime,
                    localFailTimeLog,
                    filesInfoList,
                    DSModelDownloader.config.version,
                    downloaderSettings,
                    trackingData
                )

                DSModelDownloader.uploadDownloadMetric(
                    trackingSource,
                    configEndPoint,
                    downloadLogBody
                )
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the coroutine still stops when its scope is cancelled. Only
        // other exceptions fall through to the log below.
        throw e
    } catch (e: Exception) {
        // Every other exception in tracking is only logged, so a tracking error never reaches the
        // caller.
        Log.i(
            "dsmodeldownloader",
            "Unknown error while processing download perf tracking logs. Error - $e"
        )
    }
}

package com.dalveren.library.dsmodeldownloader

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/**
 * Waits for the init and pending download jobs, then downloads all models for the
 * given feature, returning a [Deferred] that resolves to the [DownloadResult].
 */
fun downloadAllModelsDeferred(
    appnameRegion: String,
    ivFeature: String,
    trackingData: String,
): Deferred<DownloadResult> {
    // Also waits for downloadJob, so this run never overlaps a download that is already pending.
    return DSModelDownloader.scope.async {
        DSModelDownloader.initJob.join()
        DSModelDownloader.downloadJob.join()
        DSModelDownloader.downloadAllModels(appnameRegion, ivFeature, trackingData = trackingData)
    }
}

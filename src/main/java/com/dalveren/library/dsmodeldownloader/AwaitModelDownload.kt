package com.dalveren.library.dsmodeldownloader

// Waits for both initialization jobs before downloading the model
suspend fun awaitModelDownload(
    appnameRegion: String,
    ivFeature: String,
    productLine: String,
    modelType: String,
    trackingData: String
) : DownloadResponse {
    // Job.join returns even if a job failed or was cancelled, so both jobs end before the load.
    DSModelDownloader.configJob.join()
    DSModelDownloader.endpointJob.join()
    return DSModelDownloader.loadModelFiles(appnameRegion, ivFeature, productLine, modelType, trackingData)
}

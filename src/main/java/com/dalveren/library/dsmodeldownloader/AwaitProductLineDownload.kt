package com.dalveren.library.dsmodeldownloader

// Waits for both initialization jobs before downloading the product line models
suspend fun awaitProductLineDownload(
    appnameRegion: String,
    ivFeature: String,
    productLine: String,
    trackingData: String
): DownloadResponse {
    // Both jobs must complete first. join also returns normally after a job failure or
    // cancellation.
    DSModelDownloader.configJob.join()
    DSModelDownloader.endpointJob.join()
    return DSModelDownloader.downloadProductLineFiles(
        appnameRegion,
        ivFeature,
        productLine,
        trackingData = trackingData
    )
}

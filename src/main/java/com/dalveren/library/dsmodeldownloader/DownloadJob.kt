package com.dalveren.library.dsmodeldownloader

import kotlinx.coroutines.Deferred

/**
 * Pairs a file name with the pending download that yields its DownloadResult.
 */
data class DownloadJob (
        var fileName: String,
        var deferredResponse: Deferred<DownloadResult>
)

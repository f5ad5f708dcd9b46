package com.dalveren.library.dsmodeldownloader

/**
 * Status of a downloader call, carried by [DownloadResult.statusCode].
 */
enum class Code {
    success,
    failure,
    initFailure,
    loadFailure,
    checksumFailure,
    checkSuccessDownloadNeeded,
    configJSONFailure,
    configJSONParseFailure,
    kycCacheCreateFailure,
    downloadFailure,
    downloadAlreadyInProgress,
    cleanSuccess,
    cleanSuccessFileEmpty,
    cleanFailure
}

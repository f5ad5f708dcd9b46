package com.dalveren.library.dsmodeldownloader

/**
 * Only statusCode is required. Message and payload fall back to empty defaults.
 */
data class DownloadResult (
        val statusCode: Code,
        val statusMessage: String = "",
        val payload: ResultPayload = ResultPayload()
)

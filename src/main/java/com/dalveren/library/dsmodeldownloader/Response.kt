package com.dalveren.library.dsmodeldownloader

/**
 * Only statusCode is required. Message and output fall back to empty defaults.
 */
data class Response (
        val statusCode: Code,
        val statusMessage: String = "",
        val output: ResponseOutput = ResponseOutput()
)

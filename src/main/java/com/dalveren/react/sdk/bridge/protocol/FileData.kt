package com.dalveren.react.sdk.bridge.protocol

/**
 * A loaded text file: its content, and status 1 when it loaded or 0 when it did not.
 */
data class FileData(
    val data: String?,
    val status: Int
)

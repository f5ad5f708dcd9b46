package com.dalveren.react.sdk.bridge.protocol

/**
 * Asks for the newest image taken within maxAge seconds.
 */
data class GetRecentImageRequest(
    val maxAge: Long = 0
)

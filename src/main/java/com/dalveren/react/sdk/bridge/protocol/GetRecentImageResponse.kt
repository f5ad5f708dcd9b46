package com.dalveren.react.sdk.bridge.protocol

/**
 * The newest image taken within the request's time.
 */
data class GetRecentImageResponse(
    val image: ImageData?
)

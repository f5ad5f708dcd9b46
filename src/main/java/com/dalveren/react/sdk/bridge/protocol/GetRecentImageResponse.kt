package com.dalveren.react.sdk.bridge.protocol

/**
 * The newest recent image, or null when there is none.
 */
data class GetRecentImageResponse(
    val image: ImageData?
)

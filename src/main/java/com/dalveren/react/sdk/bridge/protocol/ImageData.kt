package com.dalveren.react.sdk.bridge.protocol

/**
 * A picked image: its path and size in pixels.
 */
data class ImageData(
    val path: String?,
    val width: Int,
    val height: Int
)

package com.dalveren.react.sdk.bridge.protocol

/**
 * An image or video item as a page sends it: where it is, its thumbnail, and its playback state.
 */
data class MediaData(
    val path: String?,
    val thumb: String?,
    val isVideo: Boolean,
    val duration: Int,
    val curTime: Double,
    val isDummy: Boolean,
    val status: Int,
    val startTime: Int,
    val trackingData: String?
)

/*
 * Parameters for a media selection, which MediaSelectBridge copies into the SDK job's general,
 * album and camera config.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaSelectRequest(
    val source: Int,
    val mediaType: Int,
    val bizIdForMediaSDK: String,
    val videoMiniDuration: Int,
    val videoMaxDuration: Int,
    val videoMaxSize: Int,
    val maxSelectCount: Int,
    val videoCoverMaxWidthOrHeight: Int,
    val videoCoverCompressionQuality: Int
)

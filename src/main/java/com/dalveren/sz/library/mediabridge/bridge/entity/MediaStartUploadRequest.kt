/*
 * Upload request whose id MediaStartUploadBridge checks against finished ids and the stored
 * status.
 */
package com.dalveren.sz.library.mediabridge.bridge.entity

import androidx.annotation.Keep

@Keep
data class MediaStartUploadRequest(
        val id: String,
        val tokenForUpload: String,
        val bizIdForUpload: Int,
)

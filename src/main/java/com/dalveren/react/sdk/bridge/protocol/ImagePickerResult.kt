package com.dalveren.react.sdk.bridge.protocol

/**
 * The result of picking images: the images (or an error message) and a status, 0 when it worked.
 */
data class ImagePickerResult(
    val error: String?,
    val images: List<ImageData>?,
    val status: Int
) {
    constructor(status: Int) : this(null, null, status)
}

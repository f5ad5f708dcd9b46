package com.dalveren.react.sdk.bridge.protocol

/**
 * Options of the image picker.
 */
data class ImagePickerData(
    val allowMultiple: Boolean = false,
    val allowCrop: Boolean = false,
    val cropRatio: CropData? = null,
    val imageOption: ImageOption? = null
) {
    /**
     * The crop aspect ratio, width to height.
     */
    data class CropData(val width: Int = 1, val height: Int = 1)

    /**
     * The size and quality of the output image and of its thumbnail.
     */
    data class ImageOption(
        val width: Int = 800,
        val height: Int = 800,
        val quality: Int = 80,
        val tnWidth: Int = 0,
        val tnHeight: Int = 0
    )
}

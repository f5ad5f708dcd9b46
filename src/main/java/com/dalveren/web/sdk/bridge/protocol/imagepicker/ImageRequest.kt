/*
 * Holds two sets of width, height and quality values, each read from a named JSON key.
 */
package com.dalveren.web.sdk.bridge.protocol.imagepicker

import com.google.gson.annotations.SerializedName

/**
 * Renaming a property leaves its annotated JSON key unchanged.
 */
data class ImageRequest(
        @SerializedName("width")
        val width: Int,
        @SerializedName("height")
        val height: Int,
        @SerializedName("quality")
        val quality: Int,
        @SerializedName("tnWidth")
        val tnWidth: Int,
        @SerializedName("tnHeight")
        val tnHeight: Int,
        @SerializedName("tnQuality")
        val tnQuality: Int
)

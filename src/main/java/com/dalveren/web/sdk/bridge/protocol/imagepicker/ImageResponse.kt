/*
 * Pairs a thumb string with an image string, serialized under those JSON key names.
 */
package com.dalveren.web.sdk.bridge.protocol.imagepicker

import com.google.gson.annotations.SerializedName
import com.dalveren.navigator.JsonModel

data class ImageResponse(
        @SerializedName("thumb")
        val thumb: String,
        @SerializedName("image")
        val image: String
) : JsonModel()

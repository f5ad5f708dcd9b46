package com.dalveren.react.sdk.bridge.protocol

import com.google.gson.JsonObject

/**
 * How many pages to pop and the data handed to the page shown next.
 */
data class PopData(
    val count: Int = 1,
    val data: JsonObject? = null
) {
    val dataAsJson: JsonObject?
        get() = data
}

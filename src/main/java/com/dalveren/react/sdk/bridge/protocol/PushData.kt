package com.dalveren.react.sdk.bridge.protocol

/**
 * The props (as JSON text) of a pushed page and how many pages to pop first.
 */
data class PushData(
    val propsString: String? = null,
    val popCount: Int = 0
)

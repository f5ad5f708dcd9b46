package com.dalveren.react.sdk.bridge.protocol

/**
 * The animation a page is pushed with and how many pages to pop first.
 */
data class PushExtra(
    val enterType: Int = 0,
    val popCount: Int = 0
)

package com.dalveren.react.sdk.bridge.protocol

/**
 * A response that is only a status.
 */
class SimpleResponse private constructor(val status: Int) {
    companion object {
        @JvmStatic
        fun with(status: Int): SimpleResponse = SimpleResponse(status)
    }
}

package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.WritableMap

/**
 * A result that is handed to JavaScript as a map.
 */
interface WritableResult {
    val writableMap: WritableMap
}

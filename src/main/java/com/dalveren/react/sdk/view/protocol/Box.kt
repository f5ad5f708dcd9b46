/*
 * Carries a box's id, position and size and exposes them as a React Native map keyed by those
 * property names.
 */
package com.dalveren.react.sdk.view.protocol

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableMap

data class Box(
    val boxId: Int,
    val top: Int,
    val left: Int,
    val width: Int,
    val height: Int,
) : WritableResult {
    /**
     * A new map is built on every read, so each caller gets its own instance.
     */
    override val writableMap: WritableMap
        get() =
            Arguments.createMap().apply {
                putInt("boxId", boxId)
                putInt("top", top)
                putInt("left", left)
                putInt("width", width)
                putInt("height", height)
            }
}

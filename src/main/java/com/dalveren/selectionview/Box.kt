/*
 * Mutable box id, position and size; EMPTY uses id -1 and zero geometry.
 */
package com.dalveren.selectionview

data class Box(
    val boxId: Int,
    var top: Int,
    var left: Int,
    var width: Int,
    var height: Int
) {
    companion object {
        val EMPTY = Box(-1, 0, 0, 0, 0)
    }
}

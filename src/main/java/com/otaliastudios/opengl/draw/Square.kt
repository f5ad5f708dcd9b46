package com.otaliastudios.opengl.draw

import kotlin.math.sqrt

/**
 * A square, drawn as a four-sided [Polygon].
 */
open class Square : Polygon(4) {

    init {
        setRotation(45F)
        // sqrt(2) is the half-diagonal of a 2x2 square, and the 45 degree rotation aligns the
        // vertices with the corners.
        setRadius(sqrt(2.0).toFloat())
    }

}

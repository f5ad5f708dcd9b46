/*
 * Builds a triangle-fan vertex buffer for a rectangle whose corners are each a sharp point or a
 * 20-point elliptical arc. setBounds, setRect and the radius setters update private fields and
 * each calls rebuild, which rewrites the whole buffer and calls onBufferUpdated. The fan starts at
 * the center, walks the corners clockwise from top-left and repeats its first perimeter point;
 * draw renders it in one glDrawArrays call.
 */
package com.otaliastudios.opengl.draw

import android.graphics.RectF
import android.opengl.GLES20
import com.otaliastudios.opengl.core.GlUtils
import com.otaliastudios.opengl.internal.DrawMode
import com.otaliastudios.opengl.types.BufferAllocator
import java.nio.FloatBuffer
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * A rectangle whose corners can each be rounded with a given radius.
 */
open class RoundedRectangle : Shape() {

    companion object {
        private const val ARC_SEGMENTS = 20
    }

    private var topLeftRadius = 0F
    private var topRightRadius = 0F
    private var bottomLeftRadius = 0F
    private var bottomRightRadius = 0F
    private var top = 1F
    private var bottom = -1F
    private var left = -1F
    private var right = 1F

    // Center point, ARC_SEGMENTS points for each corner and the closing point
    override var buffer = BufferAllocator.allocateFloatBuffer(vertexCapacity * (ARC_SEGMENTS * 4 + 2))

    /**
     * Runs after buffer is assigned above, since initializers and init blocks execute in
     * declaration order.
     */
    init {
        rebuild()
    }

    private fun addArc(array: FloatBuffer, pivotX: Float, pivotY: Float, width: Float, height: Float, startAngle: Int) {
        // This is a step in t, not in degrees: 1/19, so the 20 points cover t = 0 to 1 and include
        // both arc ends.
        val degreesPerIteration = 1F / (ARC_SEGMENTS - 1)
        // Each arc sweeps 90 degrees by decreasing angle; top-left goes from 180 (left edge) to 90
        // (top edge).
        val endAngle = startAngle - 90
        var t = 0F
        for (i in 0 until ARC_SEGMENTS) {
            val interpolatedAngle = ((startAngle + (endAngle - startAngle) * t) * Math.PI / 180).toFloat()
            // Distance of the ellipse point at this angle from its center
            val scale = width * height / sqrt((sin(interpolatedAngle) * width).pow(2) + (cos(interpolatedAngle) * height).pow(2))
            array.put(pivotX + cos(interpolatedAngle) * scale)
            array.put(pivotY + sin(interpolatedAngle) * scale)
            t += degreesPerIteration
        }
    }

    private fun rebuild() {
        // Prepare buffer
        buffer.clear()
        buffer.put((right + left) / 2)
        buffer.put((top + bottom) / 2)
        // Prepare glCoords for each spot (even it has no radius)
        val isValid = width > 0 && height > 0
        if (isValid && topLeftRadius > 0) {
            // For width 200, height 100 and radius 10, rx is 0.1 and ry is 0.2, so unequal sides
            // give an elliptical arc in these coordinates.
            val rx = topLeftRadius / width * 2
            val ry = topLeftRadius / height * 2
            addArc(buffer, left + rx, top - ry, rx, ry, 180)
        } else {
            buffer.put(left)
            buffer.put(top)
        }
        if (isValid && topRightRadius > 0) {
            val rx = topRightRadius / width * 2
            val ry = topRightRadius / height * 2
            addArc(buffer, right - rx, top - ry, rx, ry, 90)
        } else {
            buffer.put(right)
            buffer.put(top)
        }
        if (isValid && bottomRightRadius > 0) {
            val rx = bottomRightRadius / width * 2
            val ry = bottomRightRadius / height * 2
            addArc(buffer, right - rx, bottom + ry, rx, ry, 0)
        } else {
            buffer.put(right)
            buffer.put(bottom)
        }
        if (isValid && bottomLeftRadius > 0) {
            val rx = bottomLeftRadius / width * 2
            val ry = bottomLeftRadius / height * 2
            addArc(buffer, left + rx, bottom + ry, rx, ry, -90)
        } else {
            buffer.put(left)
            buffer.put(bottom)
        }
        // Append the first point to close
        val x0 = buffer.get(2)
        val y0 = buffer.get(3)
        buffer.put(x0)
        buffer.put(y0)
        // Flip
        buffer.flip()
        onBufferUpdated()
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        rebuild()
    }

    override fun draw() {
        GLES20.glDrawArrays(DrawMode.triangleFan, 0, vertexCount)
        GlUtils.checkError("glDrawArrays")
    }

    override fun onReset() {
        super.onReset()
        // Refills the buffer after the base reset.
        rebuild()
    }

    fun setRect(rect: RectF) {
        setBounds(rect.left, rect.top, rect.right, rect.bottom)
    }

    fun setCornerRadius(radius: Int) {
        setCornerRadii(radius, radius, radius, radius)
    }

    /**
     * Parameters come in top-left, top-right, bottom-left, bottom-right order, unlike the
     * clockwise walk in rebuild; all four are set before a single rebuild.
     */
    fun setCornerRadii(
        topLeftRadius: Int,
        topRightRadius: Int,
        bottomLeftRadius: Int,
        bottomRightRadius: Int
    ) {
        this.topLeftRadius = topLeftRadius.toFloat()
        this.topRightRadius = topRightRadius.toFloat()
        this.bottomLeftRadius = bottomLeftRadius.toFloat()
        this.bottomRightRadius = bottomRightRadius.toFloat()
        rebuild()
    }

}

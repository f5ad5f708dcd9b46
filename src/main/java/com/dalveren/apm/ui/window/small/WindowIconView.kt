/*
 * Draws the small window's header: a stroked border around the view bounds and a centred "Apm"
 * label, with stroke width and text size scaled by dipScale. Positions come from the current width
 * and height on every draw.
 */
package com.dalveren.apm.ui.window.small

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/**
 * 悬浮窗的头部
 */
class WindowIconView : View {
    private val textPaint = Paint()
    private val borderPaint = Paint()

    private var centerX = 0
    private var centerY = 0
    private var textY = 0
    private val dipScale: Float

    constructor(context: Context, dipScale: Float) : super(context) {
        this.dipScale = dipScale
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        centerY = height / 2
        centerX = width / 2
        textY = height / 2 - (2 * dipScale).toInt()
        borderPaint.isAntiAlias = true
        borderPaint.color = 0xFF29A600.toInt()
        borderPaint.style = Paint.Style.STROKE
        borderPaint.strokeWidth = 2 * dipScale
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), borderPaint)
        textPaint.color = 0xFF29A600.toInt()
        textPaint.strokeWidth = 2 * dipScale
        textPaint.textSize = 12 * dipScale
        textPaint.textAlign = Paint.Align.CENTER
        val fontMetrics = textPaint.fontMetrics
        // Subtracting half of top plus bottom centres the glyph box vertically; for example,
        // centerY 30, top -30 and bottom 8 give a baseline of 41.
        val baseLineY = (centerY - fontMetrics.top / 2 - fontMetrics.bottom / 2).toInt()
        canvas.drawText("Apm", centerX.toFloat(), baseLineY.toFloat(), textPaint)
    }

}

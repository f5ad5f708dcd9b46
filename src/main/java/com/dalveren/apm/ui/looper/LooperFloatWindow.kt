package com.dalveren.apm.ui.looper

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.looper.LooperMonitor
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * An overlay chart of a looper's recent messages, refreshed every second while it is attached
 * to the window.
 */
class LooperFloatWindow(private val context: Context, private val looper: Looper) {

    private val chartView = MsgChartView(context)

    /**
     * Adds the overlay; false when the window manager refuses it (e.g. no overlay permission).
     */
    fun show(): Boolean {
        val density = context.resources.displayMetrics.density
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT,
            (160 * density).toInt(),
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.BOTTOM }
        try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(chartView, params)
        } catch (e: Exception) {
            return false
        }
        GlobalScope.launch(ApmDispatchers.mainHandler) {
            while (chartView.isAttachedToWindow) {
                LooperMonitor.fetch(looper)?.rollingMessages?.let {
                    chartView.updateChart(it, "Looper:${looper.thread.id}")
                }
                delay(1000)
            }
        }
        return true
    }
}

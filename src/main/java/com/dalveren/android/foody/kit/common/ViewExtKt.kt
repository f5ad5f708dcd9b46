package com.dalveren.android.foody.kit.common

import android.os.SystemClock
import android.view.View

/**
 * 仅改变 View 的显示状态
 * Set the visibility state of the given view to [View.VISIBLE].
 */
fun View.show() = apply {
    visibility = View.VISIBLE
}

/**
 * 仅改变 View 的显示状态
 * Set the visibility state of the given view to [View.GONE].
 */
fun View.hide() = apply {
    visibility = View.GONE
}

/**
 * 仅改变 View 的显示状态
 * Convenience method to set the visibility state of the given view to
 * [View.INVISIBLE]
 */
fun View.invisible() = apply {
    visibility = View.INVISIBLE
}

fun View.setThrottledClickListener(
    throttleMs: Long = 600,
    action: (View?) -> Unit
) {
    // Each call builds its own listener, so the throttle state belongs to one view.
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0
        override fun onClick(v: View?) {
            // The window counts from when the previous action returned, because lastClickTime is
            // set after action runs.
            if (SystemClock.elapsedRealtime() - lastClickTime < throttleMs) return
            action(v)
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

private const val MIN_CLICK_INTERVAL = 600L

fun View.setThrottledClickListener(listener: View.OnClickListener, intervalMs: Long = MIN_CLICK_INTERVAL) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime = 0L
        override fun onClick(v: View?) {
            val currentTime = SystemClock.elapsedRealtime()
            if (currentTime - lastClickTime < intervalMs) return
            // Passes the view this listener was set on, not the v argument.
            listener.onClick(this@setThrottledClickListener)
            // Stamped after the listener returns, so a slow handler extends the blocked window.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

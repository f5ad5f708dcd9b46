package com.dalveren.apm.ui.window

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.ui.ButtonItem
import com.dalveren.apm.ui.window.big.BigFloatWindowView
import com.dalveren.apm.ui.window.small.StatusPanel
import com.dalveren.apm.ui.window.small.WindowIconView

/**
 * The debug tool's overlay window: a small icon with the module status rows, which opens the big
 * window (messages and buttons) when tapped and closes it on a tap on the big window. Buttons,
 * messages and status may be set before the window is shown; all view work runs on the main
 * thread.
 */
class FloatWindowManager {
    private val handler = Handler(Looper.getMainLooper())
    private val context: Context get() = ApmContext.appContext
    private val dipScale: Float get() = context.resources.displayMetrics.density

    private val bigView by lazy { BigFloatWindowView(context, dipScale).apply { visibility = View.GONE } }
    private val statusPanel = StatusPanel()
    private val root by lazy {
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            val icon = WindowIconView(context, dipScale)
            addView(icon, LinearLayout.LayoutParams((40 * dipScale).toInt(), (40 * dipScale).toInt()))
            val status = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
            addView(status)
            statusPanel.init(context, status)
            addView(bigView)
            icon.setOnClickListener { bigView.visibility = View.VISIBLE }
            bigView.setOnBigCallback { bigView.visibility = View.GONE }
        }
    }

    @Volatile
    private var shown = false

    private fun onMain(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    /**
     * Adds the overlay; false when the window manager refuses it (e.g. no overlay permission).
     */
    fun show(): Boolean {
        if (shown) return true
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            @Suppress("DEPRECATION")
            WindowManager.LayoutParams.TYPE_PHONE
        }
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.TOP or Gravity.END }
        shown = try {
            (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).addView(root, params)
            true
        } catch (e: Exception) {
            false
        }
        return shown
    }

    fun dismiss() {
        if (!shown) return
        shown = false
        onMain {
            try {
                (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).removeView(root)
            } catch (ignore: Exception) {
            }
        }
    }

    fun updateButton(buttonItem: ButtonItem) = onMain { bigView.addButton(buttonItem) }

    fun updateButtons(buttonItems: List<ButtonItem>) = onMain { bigView.addButtons(buttonItems) }

    fun updateMsg(key: String, msg: String) = onMain { bigView.setModuleMessage(key, msg) }

    fun updateStatus(key: String, status: String) = onMain {
        // The status panel's container belongs to the root view, so it is built first.
        root.let { statusPanel.setStatus(key, status) }
    }
}

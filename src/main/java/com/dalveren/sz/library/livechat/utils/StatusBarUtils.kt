package com.dalveren.sz.library.livechat.utils

import android.app.Activity
import android.os.Build
import android.view.View

/**
 * Status bar appearance for the chat screens.
 */
object StatusBarUtils {
    /**
     * Dark mode draws dark status bar icons, for light page backgrounds.
     */
    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity, dark: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return
        val decor = activity.window.decorView
        val flags = decor.systemUiVisibility
        decor.systemUiVisibility = if (dark) {
            flags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            flags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }
}

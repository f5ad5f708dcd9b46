/*
 * Tracks two flags: attached says whether its page-state listener is registered, and windowShown
 * mirrors the result of the last show or dismiss. attach tries to show the window at once, but it
 * registers the listener only the first time. After that, the listener dismisses the window on
 * BACKGROUND and shows it again on any other state, without ever prompting for permission. detach
 * dismisses the window and unregisters the listener, so attach can be called again afterwards.
 */
package com.dalveren.apm.ui.preview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.annotation.RequiresApi

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.activity.LifecycleManager
import com.dalveren.apm.base.activity.PageState
import com.dalveren.apm.base.activity.PageStateListener
import com.dalveren.apm.ui.window.FloatWindowManager

/**
 * Shows the [FloatWindowManager] window while the app is in the foreground and dismisses it in the
 * background. The overlay permission is requested only when [attach] is called with
 * requirePermission = true and an activity.
 */
class FloatWindowController(
    private val floatWindowManager: FloatWindowManager
) {

    companion object {
        private const val REQUEST_CODE: Int = 2
    }

    private var attached = false

    private var windowShown = false

    private fun dismissWindow() {
        floatWindowManager.dismiss()
        windowShown = false
    }

    /** Shows the float window if overlays are allowed; returns whether it is shown. */
    private fun showWindow(activity: Activity?, requirePermission: Boolean): Boolean {
        // When overlays are denied, nothing is shown and windowShown is left as it was; the caller
        // only gets false.
        if (needsOverlayPermission()) {
            if (requirePermission && activity != null) {
                requestOverlayPermission(activity)
            }
            return false
        }
        // windowShown takes the result of show, so a failed show lets the listener try again on
        // the next page-state change.
        windowShown = floatWindowManager.show()
        return windowShown
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    private fun requestOverlayPermission(ctx: Activity) {
        ctx.startActivityForResult(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:${ApmContext.appContext.packageName}")),
            REQUEST_CODE
        )
    }

    /**
     * Below API 23 this is always false, so requestOverlayPermission, which needs API 23, is only
     * reached on 23 or later.
     */
    private fun needsOverlayPermission() =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(ApmContext.appContext)

    /**
     * Dismisses the window even when not attached, but removes the listener only if attach
     * registered it.
     */
    fun detach() {
        dismissWindow()
        if (attached) {
            attached = false
            LifecycleManager.removePageStateListener(lifecycleListener)
        }
    }

    fun attach(activity: Activity?, requirePermission: Boolean) {
        showWindow(activity, requirePermission)
        if (!attached) {
            attached = true
            LifecycleManager.addPageStateListener(lifecycleListener)
        }
    }

    /**
     * Initialised with the instance, before any call to attach or detach can use it.
     */
    private val lifecycleListener = object : PageStateListener {
        override fun onPageStateChanged(from: PageState, to: PageState) {
            if (to == PageState.BACKGROUND) {
                if (windowShown) {
                    dismissWindow()
                }
            } else if (!windowShown) {
                showWindow(null, false)
            }
        }
    }
}

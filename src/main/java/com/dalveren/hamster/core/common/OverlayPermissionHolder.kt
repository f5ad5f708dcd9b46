/*
 * Shows and hides the floating debug window and asks for the overlay permission it needs. start
 * shows the window if drawing overlays is allowed; only then does it register a UI-stack listener,
 * at most once. That listener hides the window when the app goes to background and shows it again
 * on return, without asking for permission. Two flags hold the shared state: listening tracks
 * registration with the page-stack monitor, and monitoring tracks whether this holder last showed
 * the window. stop hides the window and unregisters the listener.
 */
package com.dalveren.hamster.core.common

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.annotation.RequiresApi
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.pagestack.UIStackMonitor
import com.dalveren.hamster.base.pagestack.UIStackState

/**
 * 用来处理 debug window 的显隐和权限申请
 */
class OverlayPermissionHolder {
    /**
     * True while stateListener is registered with pageStackMonitor; it prevents a second
     * registration and makes stop unregister only once.
     */
    private var listening = false
    /**
     * True after this holder showed the debug window and until it hides it again; the listener
     * reads it to avoid showing or hiding twice.
     */
    private var monitoring = false

    companion object {
        private const val TAG = "OverlayPermissionHolder"
        /**
         * The request code passed to startActivityForResult; the result arrives in the calling
         * activity, not in this class.
         */
        private const val REQUEST_CODE = 2
    }

    private val stateListener = object : UIStackMonitor.UIStackListener {
        // Only currentState is checked. Any state other than BACKGROUND counts as foreground, and
        // there a missing permission is never requested again because activity is null.
        override fun onStateChanged(uiStackState: UIStackState, currentState: UIStackState) {
            if (currentState != UIStackState.BACKGROUND) {
                if (!monitoring) {
                    tryShowOverlay(null, false)
                }
            } else {
                if (monitoring) {
                    hideOverlay()
                }
            }
        }
    }

    private fun hideOverlay() {
        HamsterBase.instance.debugWindow.hideWindow()
        monitoring = false
    }

    /**
     * 返回是否已显示 Overlay
     */
    private fun tryShowOverlay(activity: Activity?, requirePermission: Boolean): Boolean {
        // When permission is missing, nothing is shown and monitoring is left unchanged, so start
        // does not register the listener. The caller must call start again once permission has
        // been granted.
        if (needsOverlayPermission()) {
            if (requirePermission && activity != null) {
                requestOverlayPermission(activity)
            }
            return false
        } else {
            HamsterBase.instance.debugWindow.showWindow()
            monitoring = true
            return true
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    private fun requestOverlayPermission(ctx: Activity) {
        val intent = Intent(
            Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            Uri.parse("package:${HamsterBase.instance.appContext.packageName}"),
        )
        ctx.startActivityForResult(intent, REQUEST_CODE)
    }

    private fun needsOverlayPermission(): Boolean {
        // The comparison means API 22 and below show the window without a check. It also
        // keeps the API-23-only requestOverlayPermission from running below M.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                !Settings.canDrawOverlays(HamsterBase.instance.appContext)
    }

    /**
     * hideOverlay runs even if nothing was shown, so stop also resets monitoring and hides the
     * shared debug window unconditionally.
     */
    fun stop() {
        hideOverlay()
        if (listening) {
            listening = false
            HamsterBase.instance.pageStackMonitor.removeStateListener(stateListener)
        }
    }

    /**
     * If the window could not be shown, this method returns without registering, so background and
     * foreground changes have no effect until a later successful start.
     */
    fun start(activity: Activity, requirePermission: Boolean) {
        if (tryShowOverlay(activity, requirePermission)) {
            if (!listening) {
                listening = true
                HamsterBase.instance.pageStackMonitor.addStateListener(stateListener)
            }
        }
    }
}

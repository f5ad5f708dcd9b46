/*
 * Web chrome client that lets a page use the camera or microphone only when the app already holds
 * the matching Android permission. onPermissionRequest checks each requested resource with
 * hasPermission, keeps the allowed ones and grants just those, denying the request otherwise.
 * Console messages go on to the default handling.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.webkit.ConsoleMessage
import android.webkit.PermissionRequest
import android.webkit.WebChromeClient
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat

internal open class FilePickerChromeClient(private val appContext: Context) : WebChromeClient() {

    /**
     * Checked against the application context on every request, so a permission granted or revoked
     * at runtime takes effect on the next request.
     */
    private fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(appContext, permission) == PackageManager.PERMISSION_GRANTED

    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage?.messageLevel() == ConsoleMessage.MessageLevel.ERROR) {
            "${consoleMessage?.sourceId()}:${consoleMessage?.lineNumber()}"
        }
        return super.onConsoleMessage(consoleMessage)
    }

    @RequiresApi(21)
    override fun onPermissionRequest(request: PermissionRequest?) {
        if (request == null) {
            // A null request has nothing to grant, so it falls back to the default handling.
            return super.onPermissionRequest(request)
        }
        // Allowed resources; e.g. a request for video and audio with only CAMERA granted ends up
        // holding just the video resource.
        val ret = ArrayList<String>()
        for (resource in request.resources) {
            when (resource) {
                android.webkit.PermissionRequest.RESOURCE_VIDEO_CAPTURE -> {
                    // If the app was granted camera permission, allow access through WebView.
                    if (hasPermission(Manifest.permission.CAMERA)) {
                        ret.add(resource)
                    }
                }
                android.webkit.PermissionRequest.RESOURCE_AUDIO_CAPTURE -> {
                    // If the app was granted audio permission, allow access through WebView.
                    if (hasPermission(Manifest.permission.RECORD_AUDIO)) {
                        ret.add(resource)
                    }
                }
                else -> {
                    // Any other resource is not granted to the page.
                }
            }
        }
        // With nothing allowed, the whole request is denied rather than granted with an empty
        // list.
        if (ret.isEmpty()) {
            return request.deny()
        }
        return request.grant(ret.toTypedArray())
    }
}

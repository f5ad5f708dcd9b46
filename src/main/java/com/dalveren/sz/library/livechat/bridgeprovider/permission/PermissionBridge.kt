package com.dalveren.sz.library.livechat.bridgeprovider.permission

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalveren.sz.livechat.addon.permission.PermissionProvider
import com.dalveren.sz.livechat.addon.permission.proto.CheckPermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction

/**
 * Answers the chat page's permission bridges with Android runtime permissions. The page names
 * permissions by the keys in [PermissionKeys]. A permission the user already refused for good is
 * not asked again: a pop-up offers the app's settings instead.
 */
class PermissionBridge(private val tracker: PermissionRequestTracker) : PermissionProvider {
    private var pendingKeys: List<String> = emptyList()
    private var pendingListener: PermissionProvider.PermissionResultListener? = null

    override fun showPermissionPopup(
        activity: Activity,
        request: PermissionRequest,
        listener: PermissionProvider.PermissionResultListener
    ) {
        val keys = request.permissionList.orEmpty()
        if (keys.all { isGranted(activity, it) }) {
            report(activity, keys, listener, PopupTapAction.NONE)
            return
        }
        val refused = keys.any {
            tracker.wasPermissionRequested(it) && !isGranted(activity, it) &&
                androidPermissions(it).none { p -> ActivityCompat.shouldShowRequestPermissionRationale(activity, p) }
        }
        if (refused && !request.popupText.isNullOrEmpty()) {
            AlertDialog.Builder(activity)
                .setMessage(request.popupText)
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    activity.startActivity(
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + activity.packageName))
                    )
                    report(activity, keys, listener, PopupTapAction.SETTINGS)
                }
                .setNegativeButton(android.R.string.cancel) { _, _ ->
                    report(activity, keys, listener, PopupTapAction.CANCEL)
                }
                .show()
            return
        }
        pendingListener?.let { report(activity, pendingKeys, it, PopupTapAction.NONE) }
        pendingKeys = keys
        pendingListener = listener
        keys.forEach { tracker.markPermissionRequested(it) }
        ActivityCompat.requestPermissions(activity, keys.flatMap { androidPermissions(it) }.toTypedArray(), REQUEST_CODE)
    }

    override fun requestAuthorization(
        context: Context,
        request: CheckPermissionRequest,
        listener: PermissionProvider.PermissionResultListener?
    ) {
        listener?.let { report(context, request.permissionList.orEmpty(), it, PopupTapAction.NONE) }
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        val listener = pendingListener ?: return
        pendingListener = null
        report(activity, pendingKeys, listener, PopupTapAction.NONE)
    }

    override fun refreshPermissions(context: Context) {
    }

    private fun report(
        context: Context,
        keys: List<String>,
        listener: PermissionProvider.PermissionResultListener,
        action: PopupTapAction
    ) {
        val granted = keys.map { isGranted(context, it) }
        val statuses = keys.mapIndexed { i, key ->
            when {
                granted[i] -> STATUS_AUTHORIZED
                tracker.wasPermissionRequested(key) -> STATUS_DENIED
                else -> STATUS_NOT_DETERMINED
            }
        }
        listener.onPopupResult(granted, statuses, action)
    }

    private fun isGranted(context: Context, key: String): Boolean =
        androidPermissions(key).all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /** The Android permissions behind a page key; an unknown key is taken as a permission name. */
    private fun androidPermissions(key: String): List<String> = when (key) {
        PermissionKeys.RECORD_AUDIO -> listOf(Manifest.permission.RECORD_AUDIO)
        PermissionKeys.STORAGE, PermissionKeys.GALLERY -> listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        PermissionKeys.CONTACT -> listOf(Manifest.permission.READ_CONTACTS)
        PermissionKeys.CALENDAR -> listOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        PermissionKeys.CAMERA -> listOf(Manifest.permission.CAMERA)
        PermissionKeys.FOREGROUND_LOCATION, PermissionKeys.LOCATION -> listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        PermissionKeys.BACKGROUND_LOCATION ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) listOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            else listOf(Manifest.permission.ACCESS_FINE_LOCATION)
        else -> listOf(key)
    }

    private companion object {
        const val REQUEST_CODE = 0x1c4
        const val STATUS_NOT_DETERMINED = 0
        const val STATUS_DENIED = 1
        const val STATUS_AUTHORIZED = 2
    }
}

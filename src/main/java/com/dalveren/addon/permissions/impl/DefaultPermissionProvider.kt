package com.dalveren.addon.permissions.impl

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.dalveren.addon.permissions.PermissionProvider
import com.dalveren.addon.permissions.proto.CheckPermissionRequest
import com.dalveren.addon.permissions.proto.PermissionResponseData
import com.dalveren.addon.permissions.proto.PopupTapAction
import com.dalveren.addon.permissions.proto.RequestAppPermissionRequest

/**
 * Checks and requests Android runtime permissions by name; a request's answer comes back through
 * onRequestPermissionsResult.
 */
class DefaultPermissionProvider : PermissionProvider {
    private var pending: PermissionProvider.ResultListener? = null

    override fun setup(context: Context) {
    }

    override fun checkPermissions(
        context: Context,
        request: CheckPermissionRequest,
        listener: PermissionProvider.ResultListener?
    ) {
        val granted = request.permissionList.map {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }
        listener?.onResult(granted, statuses(granted), PopupTapAction.NONE)
    }

    override fun requestPermissions(
        activity: Activity,
        request: RequestAppPermissionRequest,
        listener: PermissionProvider.ResultListener
    ) {
        pending = listener
        ActivityCompat.requestPermissions(activity, request.permissionList.orEmpty().toTypedArray(), REQUEST_CODE)
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode != REQUEST_CODE) return
        val listener = pending ?: return
        pending = null
        val granted = grantResults.map { it == PackageManager.PERMISSION_GRANTED }
        listener.onResult(granted, statuses(granted), PopupTapAction.NONE)
    }

    private fun statuses(granted: List<Boolean>): List<Int> = granted.map {
        if (it) PermissionResponseData.STATUS_AUTHORIZED else PermissionResponseData.STATUS_DENIED
    }

    private companion object {
        const val REQUEST_CODE = 0x5a1
    }
}

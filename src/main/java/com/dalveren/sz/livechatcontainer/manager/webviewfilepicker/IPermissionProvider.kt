/*
 * Single-method interface that asks an activity for a list of permissions; the listener gets
 * per-permission results and statuses, either possibly null, plus the popup tap action.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.app.Activity

fun interface IPermissionProvider {

    enum class PopupTapAction {
        NONE,
        CANCEL,
        SETTINGS,
    }

    interface PermissionResultListener {
        fun onResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction,
        )
    }

    fun requestPermissions(
        activity: Activity,
        request: List<String>,
        listener: PermissionResultListener,
    )
}

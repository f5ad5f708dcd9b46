/*
 * Lets the host decide how toasts with an icon type are shown.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

import android.content.Context

/**
 * Toast display delegate
 */
interface ToastDisplay {
    fun showToast(context: Context, msg: String, duration: Int, iconType: String)
}

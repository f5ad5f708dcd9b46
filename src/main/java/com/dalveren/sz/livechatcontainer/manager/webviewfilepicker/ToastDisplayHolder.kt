/*
 * Nullable global slot holding the registered ToastDisplay; null until assigned.
 */
package com.dalveren.sz.livechatcontainer.manager.webviewfilepicker

object ToastDisplayHolder {
    var toastDisplay: ToastDisplay? = null
}

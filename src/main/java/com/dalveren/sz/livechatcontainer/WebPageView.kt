/*
 * Page host that exposes its Activity and WebView and takes a bridge; the loading, reload and URL
 * hooks do nothing by default, and canReload returns false.
 */
package com.dalveren.sz.livechatcontainer

import android.app.Activity
import android.webkit.WebView

interface WebPageView {
    val activity: Activity

    fun showLoading() {
    }

    fun setShouldEnableReload(enable: Boolean) {
    }

    fun loadUrl(url: WebUrl) {
    }

    fun hideLoading() {
    }

    fun setBridge(bridge: WebPageBridge)

    fun canReload(): Boolean {
        return false
    }

    val view: WebView?
}

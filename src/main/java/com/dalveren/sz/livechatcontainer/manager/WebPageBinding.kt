/*
 * Base for helpers that act on one page view: attach and detach set and clear the reference, and
 * activity and webView are read through it, so both are null while detached.
 */
package com.dalveren.sz.livechatcontainer.manager

import android.app.Activity
import android.webkit.WebView
import com.dalveren.sz.livechatcontainer.DefaultWebPageView

abstract class WebPageBinding {
    var webPageView: DefaultWebPageView? = null
        private set

    val activity: Activity?
        get() {
            return webPageView?.activity
        }

    val webView: WebView?
        get() {
            return webPageView?.view
        }

    open fun detach() {
        webPageView = null
    }

    open fun attach(webPageView: DefaultWebPageView) {
        this.webPageView = webPageView
    }
}

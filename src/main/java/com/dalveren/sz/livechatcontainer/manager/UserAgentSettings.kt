/*
 * Builds a user-agent string for a chat web view from settable tokens and applies a fixed set of
 * WebSettings to the view held by the binding. The setters must run before applySettings, because
 * the composed agent is cached on the page view's mUserAgent and is only built while that is
 * empty, so later setter calls never change an agent that is already set. applySettings returns
 * without doing anything if no page view is attached or it has no view.
 */
package com.dalveren.sz.livechatcontainer.manager

import android.annotation.SuppressLint
import android.os.Build
import android.text.TextUtils
import android.webkit.WebSettings
import com.dalveren.bke.lib.livechatbase.LogProvider

class UserAgentSettings : WebPageBinding() {
    private var locale: String = "id"
    private var version: String = "1"

    fun setAppver(appver: String) {
        this.appver = appver
    }

    fun setExtension(extension: String) {
        this.extension = extension
    }

    fun setRnver(rnver: String) {
        this.rnver = rnver
    }

    fun setVersion(version: String) {
        this.version = version
    }

    fun setLivechatver(livechatver: String) {
        this.livechatver = livechatver
    }

    fun setLocale(locale: String) {
        this.locale = locale
    }

    /**
     * These defaults, together with locale and version above, are what the agent carries when the
     * setters are never called.
     */
    private var appver: String = "0.0.1"
    private var rnver: String = "0.0.1"
    private var livechatver: String = "10100"
    private var extension: String = ""

    @SuppressLint("SetJavaScriptEnable")
    fun applySettings() {
        val webPageView = webPageView ?: return
        LogProvider.getLogger().info("livechat", "applySettings")
        val webSettings: WebSettings = webPageView.view?.settings ?: return

        // With defaults and an empty extension, a base agent "X" becomes "X LiveChat locale/id
        // version=1 appver=0.0.1 rnver=0.0.1 livechatver=10100"; extension is appended with no
        // separator, so it needs its own leading space.
        if (TextUtils.isEmpty(webPageView.mUserAgent)) {
            webPageView.mUserAgent =
                webSettings.userAgentString + extension + " LiveChat locale/" + locale + " version=" + version + " appver=" + appver + " rnver=" + rnver + " livechatver=" + livechatver
            LogProvider.getLogger().info("livechat", "userAgent:" + webPageView.mUserAgent)
        }
        // Assigned on every call, so an agent cached on the page view is applied to the settings
        // even when it was built earlier.
        webSettings.userAgentString = webPageView.mUserAgent

        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = false
        webSettings.useWideViewPort = false

        webSettings.setSupportMultipleWindows(true)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH)

        // Set media playback to require no user gesture
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.mediaPlaybackRequiresUserGesture = false
        }

        // Mixed-content mode is only set on API 21 and above.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }

        webSettings.domStorageEnabled = true
        webSettings.allowFileAccess = true
        webSettings.cacheMode = WebSettings.LOAD_DEFAULT
    }
}

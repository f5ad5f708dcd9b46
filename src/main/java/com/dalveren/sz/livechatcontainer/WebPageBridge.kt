/*
 * Contract for forwarding a host Activity's result, new-intent, resume, pause and back-press
 * callbacks to logic tied to a bound WebView.
 */
package com.dalveren.sz.livechatcontainer

import android.app.Activity
import android.content.Intent
import android.webkit.WebView

interface WebPageBridge {
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?)

    fun onNewIntent(intent: Intent)

    fun onResume()

    fun onPause()

    fun bindWebView(webView: WebView)

    fun onBackPressed(): Boolean
}

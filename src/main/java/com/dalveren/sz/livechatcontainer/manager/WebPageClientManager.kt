/*
 * Supplies a WebViewClient that drives the page view's loading indicator and error view and sends
 * certain URLs to other apps instead of loading them. onPageStarted clears the flags and runs
 * showLoadingTask, and onPageFinished cancels that task, hides loading and shows the web view
 * unless an error was recorded. onReceivedError for a main-frame request records the error and
 * swaps the web view for the error view. Both shouldOverrideUrlLoading overloads apply the same
 * ordered URL checks, with the first match winning.
 */
package com.dalveren.sz.livechatcontainer.manager

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.RequiresApi
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.MainThreadDispatcher

class WebPageClientManager : WebPageBinding() {
    /**
     * Returns null while detached; each call builds a new client, and clients share no state.
     */
    fun createWebViewClient(): WebViewClient? {
        val webPageView = webPageView ?: return null
        return WebPageViewClient(webPageView)
    }

    class WebPageViewClient constructor(private val webPageView: DefaultWebPageView) : WebViewClient() {
        /**
         * pageLoaded becomes true only in onPageFinished after a navigation was marked in
         * shouldOverrideUrlLoading, and onPageStarted clears it again.
         */
        private var pageLoaded = false
        private var userNavigated = false
        private var loadError = false
        /**
         * Any URL whose parsed host equals this value is consumed and never loaded.
         */
        private val queueMessageHost = "__WVJB_QUEUE_MESSAGE__"

        /**
         * A single runnable instance is kept so that removeCallbacks can cancel the exact task
         * that was posted.
         */
        private val showLoadingTask = Runnable { showLoadingIfNoError() }

        private fun showLoadingIfNoError() {
            // Loading is not shown over an error view that is already visible.
            if (webPageView.mErrorView.visibility != View.VISIBLE) {
                webPageView.showLoading()
            }
        }

        private fun hideLoadingInPage() {
            webPageView.hideLoading()
        }
        private fun showErrorState() {
            // Order matters: the error view is refreshed and shown first, then the web view is
            // hidden and loading is cleared.
            webPageView.mLoadListener?.onLoadStart()
            webPageView.mErrorView.updateErrorContent()
            webPageView.mErrorView.visibility = View.VISIBLE
            val webView: WebView? =
                webPageView.view
            webView?.visibility = View.GONE
            webPageView.hideLoading()
        }

        override fun onPageFinished(view: WebView, url: String) {
            if(userNavigated) {
                pageLoaded = true
                userNavigated = false
            }
            // loadError is only reset in onPageStarted, so a page that finishes after a main-frame
            // error keeps the error view up and the web view hidden.
            if (!loadError) {
                webPageView.mErrorView.visibility = View.GONE
                val webView: WebView? =
                    webPageView.view
                webView?.visibility = View.VISIBLE
            }
            // Removes showLoadingTask if it is still pending on MainThreadDispatcher, so that
            // loading is not shown after this finish hides it.
            MainThreadDispatcher.instance?.removeCallbacks(showLoadingTask)
            webPageView.runOnMainThread(Runnable { hideLoadingInPage() })
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            pageLoaded = false
            loadError = false
            webPageView.runOnMainThread(showLoadingTask)
        }

        override fun onReceivedError(
            view: android.webkit.WebView?,
            request: android.webkit.WebResourceRequest?,
            error: android.webkit.WebResourceError?
        ) {
            super.onReceivedError(view, request, error)
            // Below API 21, or when the request is null, every error counts as a main-frame
            // failure. On API 21 and above only main-frame failures show the error state, so a
            // failing subresource leaves the page in place.
            if (if (Build.VERSION.SDK_INT >= 21 && request != null) request.isForMainFrame else true) {
                loadError = true
                MainThreadDispatcher.instance?.removeCallbacks(showLoadingTask)
                webPageView.runOnMainThread(Runnable { showErrorState() })
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // A URL checked before the page finishes loading counts as user navigation, and the
            // next onPageFinished then sets pageLoaded.
            if(!pageLoaded){
                userNavigated = true
            }
            if (url != null) {
                if (queueMessageHost == Uri.parse(url).host) {
                    return true
                }
                // tel: opens the dialer and mailto: opens a compose screen. If no app handles the
                // intent, it is ignored, and the URL is still consumed.
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    try {
                        webPageView.activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                if (url.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    try {
                        webPageView.activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                // sms: URLs are consumed with no action taken.
                if (url.startsWith("sms:")) {
                    return true
                }
                // The prefix has no colon, so any URL that starts with these letters matches,
                // whatever follows them.
                val dynamicLinkPrefix = "shopeeid"
                if (url.startsWith(dynamicLinkPrefix)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    webPageView.activity.startActivity(intent)
                    return true
                }
                // URLs that WebUrl.isPdfUrl accepts are handed to an external viewer instead of
                // being loaded.
                if (com.dalveren.sz.livechatcontainer.WebUrl.isPdfUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webPageView.activity.startActivity(intent)
                    return true
                }
                // Any exception from launching is swallowed here, and the URL is consumed either
                // way.
                val scbeasyaPrefix = "scbeasy:"
                if (url.startsWith(scbeasyaPrefix)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        webPageView.activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true
                }
            }
            // URLs that match no check fall through to the default WebViewClient behaviour, which
            // lets the web view load them.
            return super.shouldOverrideUrlLoading(view, url)
        }

        /**
         * This API 21+ overload runs the same checks on the request's URL string. A null request
         * or URL skips straight to the default.
         */
        @RequiresApi(21)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: android.webkit.WebResourceRequest?
        ): Boolean {
            if(!pageLoaded){
                userNavigated = true
            }
            val url = request?.url?.toString()
            if(url != null) {
                if (queueMessageHost == Uri.parse(url).host) {
                    return true
                }
                if (url.startsWith("tel:")) {
                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                    try {
                        webPageView.activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                if (url.startsWith("mailto:")) {
                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                    try {
                        webPageView.activity.startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                    }
                    return true
                }
                if (url.startsWith("sms:")) {
                    return true
                }
                val dynamicLinkPrefix = "shopeeid"
                if (url.startsWith(dynamicLinkPrefix)) {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(url)
                    webPageView.activity.startActivity(intent)
                    return true
                }
                if (com.dalveren.sz.livechatcontainer.WebUrl.isPdfUrl(url)) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    webPageView.activity.startActivity(intent)
                    return true
                }
                val scbeasyaPrefix = "scbeasy:"
                if (url.startsWith(scbeasyaPrefix)) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        webPageView.activity.startActivity(intent)
                    } catch (e: Exception) {
                    }
                    return true
                }
            }
            return super.shouldOverrideUrlLoading(view, request)
        }
    }
}

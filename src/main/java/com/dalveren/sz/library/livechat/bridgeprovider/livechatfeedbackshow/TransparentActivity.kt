/*
 * Shows the URL from the "url" extra in a transparent web page with no transition animations.
 * onCreate builds the web page view first, then the bridge that wraps it, and wires the bridge
 * back into the view. It then loads the URL and lays an invisible full-screen overlay on top of
 * the page. Each lifecycle callback reports begin and end markers to ActivityLifecycleManager
 * around its super call, and pause and resume are passed on to the web view.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.sz.library.livechat.LiveChatManager
import com.dalveren.sz.library.livechat.bridgeprovider.permission.PermissionBridge
import com.dalveren.sz.library.livechat.bridgeprovider.permission.PermissionRequestTracker
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.LiveChatWebView
import com.dalveren.sz.livechatcontainer.R
import com.dalveren.sz.livechatcontainer.WebPageBridge
import com.dalveren.sz.livechatcontainer.WebUrl

class TransparentActivity : FragmentActivity() {
    var bridge: WebPageBridge? = null
    var webPageView: DefaultWebPageView? = null
    var overlayView: ImageView? = null
    /**
     * Resets the LiveChatManager addon builder and installs a permission provider backed by the
     * private "permissionRequestedStore" preferences before creating the bridge. It dereferences
     * webPageView with !!, so createWebPageView must have run first.
     */
    private fun createBridge(): WebPageBridge {
        LiveChatManager.resetAddonBuilder()
        LiveChatManager.setPermissionProvider(
            PermissionBridge(
                PermissionRequestTracker(
                    this
                        .applicationContext
                        .getSharedPreferences("permissionRequestedStore", MODE_PRIVATE)
                )
            )
        )
        return LiveChatManager.create(this, webPageView!!)
    }

    private fun createWebPageView(): DefaultWebPageView {
        val defaultWebPageView = DefaultWebPageView.Builder(this)
            .withWebView(LiveChatWebView(this).apply {
                // Gives the web view a transparent background, so it paints nothing opaque behind
                // the page content.
                setBackgroundColor(resources.getColor(R.color.transparent))
            })
            .withExtension(" Example Marketplace")
            .build()
        return defaultWebPageView
    }

    override fun finish() {
        // 禁用 Activity 間的過渡動畫
        super.finish()
        // Runs after super.finish() so that the closing animation is suppressed as well.
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)

        // 禁用 Activity 間的過渡動畫
        overridePendingTransition(0, 0)
        val url = intent.getStringExtra("url")
        if (url == null) {
            finish()
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // The view must exist before createBridge is called, because createBridge passes it to
        // LiveChatManager.create.
        webPageView = createWebPageView()
        bridge = createBridge()
        webPageView?.setBridge(bridge!!)
        webPageView?.disableReload()
        webPageView?.setShowProgress(false)
        // Only a non-null URL is loaded, and reload stays disabled for that page.
        url?.let {
            webPageView?.loadUrl(WebUrl(it))
            webPageView?.setShouldEnableReload(false)
        }

        setContentView(webPageView)
        // A fully transparent overlay is added above the page as a second content view. It covers
        // the whole screen and finishes the activity on any tap, until a load finishes and hides
        // it.
        overlayView = ImageView(this);
        overlayView?.alpha = 0f
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT
        )
        addContentView(overlayView, params)
        overlayView?.setOnClickListener {
            finish()
        }
        // The activity closes as soon as a load starts. When a load finishes, the overlay is set
        // to GONE so that taps reach the page underneath.
        webPageView?.setLoadListener(object : DefaultWebPageView.LoadListener {
            override fun onLoadStart() {
                this@TransparentActivity.finish()
            }

            override fun onLoadShow() {
            }

            override fun onLoadFinish() {
                if (overlayView != null) {
                    overlayView?.visibility = View.GONE
                }
            }

        })
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onPause() {
        super.onPause()
        webPageView?.pauseWebView()
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        webPageView?.resumeWebView()
        ActivityLifecycleManager.resumeEnd(this)
    }

    /**
     * Back presses are swallowed, so the back key never closes this activity.
     */
    override fun onBackPressed() {
      //do nothing
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }
}

/*
 * Hosts a chat web page inside an activity as a FrameLayout. It inflates a layout holding an error
 * view, a swipe-to-refresh container and a root frame, puts a WebView and a progress wheel into
 * that root, and attaches user-agent, client and chrome managers to itself. Callers create it
 * through Builder and then call loadUrl, which creates the swipe manager, installs the retry
 * handler and requests the page's viewerUrl. The loading, reload and error methods depend on that
 * call having run first. Messages reach the page as JavaScript run on the main thread, and the
 * pause, resume and detach methods keep the WebView in step with the host's lifecycle.
 */
package com.dalveren.sz.livechatcontainer

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonObject
import com.pnikosis.materialishprogress.ProgressWheel
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechatcontainer.manager.SwipeRefreshManager
import com.dalveren.sz.livechatcontainer.manager.UserAgentSettings
import com.dalveren.sz.livechatcontainer.manager.WebChromeManager
import com.dalveren.sz.livechatcontainer.manager.WebPageClientManager
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.Locale

/**
 * The constructor is private, so instances come only from Builder. Property initializers run in
 * textual order before the trailing init block, so mReloadAllowed and mShowProgress start false
 * and are then set to true by init.
 */
class DefaultWebPageView private constructor(
    activity: Activity,
    config: ChatPageState?,
    webView: WebView?,
    locale: String?,
    version: String?,
    appver: String?,
    rnver: String?,
    livechatver: String?,
    extension: String?
) : FrameLayout(activity), WebPageView, SwipeRefreshLayout.OnRefreshListener {
    private val mActivity: Activity
    private var mBridge: WebPageBridge? = null
    private val mConfig: ChatPageState?
    private lateinit var mViewRoot: FrameLayout
    /**
     * Assigned in initView from the inflated layout, so it is usable once construction finishes.
     */
    lateinit var mErrorView: WebPageErrorView
    /**
     * May be supplied through Builder; if it is null, initView creates a LiveChatWebView before
     * adding it to the root.
     */
    private var mWebView: WebView?
    private lateinit var mProgressBar: ProgressWheel
    private lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    private lateinit var mSwipeRefreshManager: SwipeRefreshManager
    private lateinit var mWebPopupManager: WebChromeManager
    private lateinit var mWebViewSettingManager: UserAgentSettings
    private lateinit var mWebViewClientManager: WebPageClientManager
    /**
     * Only disableReload clears this after construction. It caps mReloadEnabled and is checked
     * once in loadUrl.
     */
    private var mReloadAllowed = false
    /**
     * The value canReload reports. For example, setShouldEnableReload(true) after disableReload
     * leaves it false.
     */
    private var mReloadEnabled = false
    /**
     * Set by a successful detachWebView and cleared by resumeWebView, which re-adds the view only
     * when this is true.
     */
    private var mViewDetached = false
    private var mPaused = false
    private var mPageUrl: String? = null
    /**
     * Set by loadUrl. Its viewerUrl is the target of a full reload and the fallback for both retry
     * and refresh.
     */
    var mPageModel: WebUrl? = null
    private var mShowProgress = false
    /**
     * Replaced with a new empty list on every loadUrl call.
     */
    lateinit var mDialogs: List<Dialog>
    private val mLocale: String?
    private val mVersion: String?
    private val mAppver: String?
    private val mRnver: String?
    private val mLivechatver: String?
    var mUserAgent: String? = null
    private val mExtension: String?
    var mPreviousUrl: String? = null
    var mLoadListener: LoadListener? = null
    /**
     * The error content is refreshed before it becomes visible. The WebView is hidden through the
     * view getter, and hideLoading then notifies the listener and stops both indicators.
     */
    private fun showError() {
        mErrorView!!.updateErrorContent()
        mErrorView!!.visibility = View.VISIBLE
        view?.visibility = View.GONE
        hideLoading()
    }

    /**
     * Must run after the layout is inflated into this view, or the findViewById lookups return
     * nothing. The WebView is added before the progress wheel, so the wheel is drawn above the
     * page.
     */
    private fun initView(context: Context) {
        LogProvider.getLogger().info("livechat", "initview")
        mErrorView = findViewById(R.id.error)
        mViewRoot = findViewById(R.id.webview_root)
        mSwipeRefreshLayout = findViewById(R.id.swipe_container)
        if (mWebView == null) {
            createWebView()
        }
        mViewRoot.addView(mWebView)
        mProgressBar = inflate(context, R.layout.default_livechat_progress_wheel, null) as ProgressWheel
        if (!mShowProgress) {
            mProgressBar!!.stopSpinning()
            mProgressBar!!.visibility = View.GONE
        }
        mViewRoot.addView(mProgressBar)
        // Only the values given to Builder are forwarded; a null value leaves that setting
        // untouched on the manager.
        mWebViewSettingManager = UserAgentSettings()
        if (mLocale != null) {
            mWebViewSettingManager.setLocale(mLocale!!)
        }
        if (mVersion != null) {
            mWebViewSettingManager.setVersion(mVersion!!)
        }
        if (mAppver != null) {
            mWebViewSettingManager.setAppver(mAppver!!)
        }
        if (mRnver != null) {
            mWebViewSettingManager.setRnver(mRnver!!)
        }
        if (mLivechatver != null) {
            mWebViewSettingManager.setLivechatver(mLivechatver!!)
        }
        if (mExtension != null) {
            mWebViewSettingManager.setExtension(mExtension)
        }
        // The three managers get a reference to this view here. Their settings and clients are
        // applied only later, in loadPage.
        mWebViewSettingManager.attach(this)
        mWebViewClientManager = WebPageClientManager()
        mWebViewClientManager.attach(this)
        mWebPopupManager = WebChromeManager()
        mWebPopupManager.attach(this)
        if (isInEditMode) {
        }
    }

    override val view: WebView?
        get() = mWebView

    override val activity: Activity
        get() = mActivity

    /**
     * Uses the activity rather than the application context.
     */
    private fun createWebView() {
        mWebView = LiveChatWebView(mActivity)
    }

    /**
     * URLEncoder form-encodes text, which turns spaces into "+". Replacing each "+" with "%20"
     * lets decodeURIComponent restore real spaces: "a b" becomes "a+b", then "a%20b". A literal
     * "+" is already "%2B", so the replacement leaves it alone.
     */
    private fun encodeUrl(url: String): String {
        var url = url
        url = try {
            URLEncoder.encode(url, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            URLEncoder.encode(url)
        }
        url = url.replace("+", "%20")
        return url
    }

    /**
     * Empty scripts are ignored. Off the main thread the script is posted, and it is silently
     * dropped if MainThreadDispatcher.instance is null.
     */
    private fun runScript(script: String) {
        if (TextUtils.isEmpty(script)) {
            return
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            evaluateScript(script)
        } else {
            MainThreadDispatcher.instance?.post { evaluateScript(script) }
        }
    }

    private fun evaluateScript(script: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Runs the script with no result callback, so any return value is discarded.
            mWebView?.evaluateJavascript(script, null)
        } else {
            // Older WebViews cannot evaluate scripts directly, so run it through a javascript: URL
            var scriptString = script
            if (scriptString.startsWith("javascript:")) {
                // Strips the 11-character "javascript:" prefix so it is not repeated inside the
                // eval wrapper.
                scriptString = scriptString.substring(11)
            }
            scriptString = encodeUrl(scriptString)
            val javascriptUrl = "javascript:eval(decodeURIComponent(\"$scriptString\"))"
            mWebView?.loadUrl(javascriptUrl)
        }
    }

    override fun loadUrl(data: WebUrl) {
        LogProvider.getLogger().info("livechat", "attach webview")
        // Each load starts with a fresh, empty dialog list.
        mDialogs = ArrayList()
        // initView has already made sure mWebView exists, so the assertion holds once construction
        // completes.
        mBridge?.bindWebView(mWebView!!)
        // The swipe manager is only created here. showLoading, hideLoading, showError and
        // setShouldEnableReload use it, so calling them before loadUrl throws
        // UninitializedPropertyAccessException.
        mSwipeRefreshManager = SwipeRefreshManager(mSwipeRefreshLayout)
        mSwipeRefreshManager.attach(this)
        // mReloadAllowed is only checked here, so disableReload has to be called before loadUrl
        // to turn off swipe-to-refresh.
        if (!mReloadAllowed) {
            mSwipeRefreshManager.setRefreshEnabled(false)
        }
        // The retry button checks connectivity first and stays on the error view when offline.
        mErrorView.setOnRetryClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!isNetworkAvailable(context)) {
                    showError()
                    return
                }
                val uri = getUri()
                // A blank page with a remembered URL retries that URL. Otherwise getUri returns
                // "", and the page model's viewerUrl is used instead.
                val url = if (TextUtils.isEmpty(uri)) mPageModel?.viewerUrl else uri
                showLoading()
                if (url != null) {
                    // Cache and history are cleared so the retry does not show stale content.
                    mWebView?.clearCache(true)
                    mWebView?.clearHistory()
                    mWebView?.requestFocus()
                    mWebView?.loadUrl(url)
                }
            }

            // The previous url is only reused when the web view is showing a blank page
            private fun getUri(): String? {
                return if ("about:blank" == mWebView?.url && !TextUtils.isEmpty(mPreviousUrl)) {
                    mPreviousUrl
                } else {
                    ""
                }
            }
        })
        // The model is stored only after the listener is installed, then a full reload is started.
        mPageModel = data
        mPageUrl = data.resolvedUrl
        loadPage(true)
    }

    /**
     * When offline, this only switches to the error view. The settings and clients are still
     * applied and the page is still requested.
     */
    private fun loadPage(fullReload: Boolean) {
        if (!isNetworkAvailable(context)) {
            showError()
        }
        mWebViewSettingManager.applySettings()
        // New clients are created on every call. The assertion throws if the client manager
        // returns null.
        mWebView?.webViewClient = mWebViewClientManager.createWebViewClient()!!
        mWebView?.webChromeClient = mWebPopupManager.createWebChromeClient()
        // With fullReload false, only the settings and clients are refreshed and nothing is
        // loaded.
        if (fullReload) {
            if (mPageModel != null) {
                mWebView?.clearCache(true)
                mWebView?.clearHistory()
                mWebView?.requestFocus()
                mWebView?.loadUrl(mPageModel!!.viewerUrl)
            }
        }
    }

    fun isActivityFinishing(): Boolean {
        return mActivity.isFinishing()
    }

    // Returns false when the validated capability cannot be checked (before Android M)
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            if (networkCapabilities != null) {
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            }
        }
        return false
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, intent: Intent?) {
        // The host activity must forward its results here so the page's file chooser receives the
        // picked files.
        mWebPopupManager!!.requireFilePicker().picker
            .onActivityResult(activity, requestCode, resultCode, intent)
    }

    fun sendMessage(message: String) {
        // Escape backslashes, single quotes and line terminators for the single-quoted JS string
        val jsonMessage = escapeForSingleQuotedJs(message)
        // The call does nothing unless the page defines WebViewJavascriptBridge. Locale.ENGLISH
        // keeps the formatting independent of the device locale.
        val javascriptCommand = String.format(
            Locale.ENGLISH,
            "if(typeof(WebViewJavascriptBridge) != 'undefined'){WebViewJavascriptBridge._handleMessageFromObjC('%s');}",
            jsonMessage
        )
        runScript(javascriptCommand)
    }

    /**
     * Keeps the message inside a single-quoted JavaScript literal. For example, it's becomes
     * it\'s. U+2028 and U+2029 are escaped because older JavaScript engines treat them as line
     * breaks inside string literals. The builder reserves 16 extra characters for escapes.
     */
    private fun escapeForSingleQuotedJs(value: String): String {
        val sb = StringBuilder(value.length + 16)
        for (c in value) {
            when (c) {
                '\\' -> sb.append("\\\\")
                '\'' -> sb.append("\\'")
                '\n' -> sb.append("\\n")
                '\r' -> sb.append("\\r")
                '\u2028' -> sb.append("\\u2028")
                '\u2029' -> sb.append("\\u2029")
                else -> sb.append(c)
            }
        }
        return sb.toString()
    }

    override fun canReload(): Boolean {
        return mReloadEnabled
    }

    override fun onRefresh() {
        // reload() on about:blank would only reload the blank page, so the previous URL is loaded
        // instead, falling back to viewerUrl. mPageModel must be set by loadUrl, or the !!
        // throws.
        if ("about:blank" != mWebView?.url) {
            mWebView?.reload()
        } else {
            var uri = ""
            if (!TextUtils.isEmpty(mPreviousUrl)) {
                uri = mPreviousUrl!!
            }
            if (TextUtils.isEmpty(uri)) {
                uri = mPageModel!!.viewerUrl
            }
            mWebView?.setVisibility(View.VISIBLE)
            mErrorView!!.visibility = View.GONE
            mWebView?.clearCache(true)
            mWebView?.clearHistory()
            mWebView?.requestFocus()
            mWebView?.loadUrl(uri)
        }
    }

    override fun showLoading() {
        // While the swipe indicator is already spinning, the listener is not notified and the
        // wheel stays hidden.
        if (mSwipeRefreshManager.isRefreshing) {
            return
        }
        if (mLoadListener != null) {
            mLoadListener!!.onLoadShow()
        }
        if (mShowProgress) {
            mProgressBar!!.visibility = View.VISIBLE
            mProgressBar!!.spin()
        }
    }

    /**
     * Runs whatever mShowProgress is set to, so both the wheel and the swipe indicator are cleared
     * every time.
     */
    override fun hideLoading() {
        if (mLoadListener != null) {
            mLoadListener!!.onLoadFinish()
        }
        mProgressBar!!.visibility = View.GONE
        mSwipeRefreshManager.hideRefreshing()
        mProgressBar!!.stopSpinning()
    }

    override fun setShouldEnableReload(enabled: Boolean) {
        // Reload stays off once disableReload has run, whatever the caller passes in.
        mReloadEnabled = enabled && mReloadAllowed
        mSwipeRefreshManager!!.setRefreshEnabled(mReloadEnabled)
    }

    override fun setBridge(bridge: WebPageBridge) {
        mBridge = bridge
    }

    fun callHandler(name: String, data: JsonObject) {
        // Produces an envelope such as {"handlerName":"x","data":{}} for callHandler("x",
        // JsonObject()).
        val message = JsonObject()
        message.addProperty("handlerName", name)
        message.add("data", data)
        sendMessage(message.toString())
    }

    fun disableReload() {
        // Besides the loadUrl check, this keeps every later setShouldEnableReload(true) from
        // enabling refresh.
        mReloadAllowed = false
    }

    fun setLoadListener(listener: LoadListener) {
        mLoadListener = listener
    }

    fun detachWebView() {
        // Any exception is swallowed. If removal throws, mViewDetached stays false and
        // resumeWebView will not re-add the view.
        try {
            mViewRoot.removeView(mWebView)
            // Dropping the layer type releases any hardware layer while the view is out of the
            // hierarchy.
            mWebView?.setLayerType(View.LAYER_TYPE_NONE, null)
            mViewDetached = true
        } catch (e: Exception) {
        }
    }

    fun setShowProgress(enable: Boolean) {
        // Affects only later showLoading calls, because the wheel's initial state is set during
        // construction.
        mShowProgress = enable
    }

    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run()
        } else {
            // As with runScript, the runnable is dropped if MainThreadDispatcher.instance is null.
            MainThreadDispatcher.instance?.post(runnable)
        }
    }

    fun setPermissionProvider(provider: IPermissionProvider) {
        // Requires the chrome manager from initView. The provider is passed on to the file picker
        // it exposes.
        mWebPopupManager!!.requireFilePicker().setPermissionProvider(provider)
    }

    fun pauseWebView() {
        // The bridge is paused before the WebView. pauseTimers pauses JavaScript timers for every
        // WebView in the process, not only this one.
        mBridge?.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView?.onPause()
        }
        mWebView?.pauseTimers()
    }

    fun resumeWebView() {
        // Re-attach the web view if it was detached earlier
        if (mViewDetached) {
            // The view is re-added with full-size layout params, because its earlier params are
            // not kept here.
            mViewRoot.addView(
                mWebView,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            )
        }
        // These flags reset even when the view was never detached, so calling resume twice is
        // harmless to the flags.
        mViewDetached = false
        mPaused = false
        mBridge?.onResume()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            mWebView?.onResume()
        }
        mWebView?.resumeTimers()
    }

    /**
     * showLoading calls onLoadShow and hideLoading calls onLoadFinish; onLoadStart is not called
     * from this class.
     */
    interface LoadListener {
        fun onLoadStart()
        fun onLoadFinish()
        fun onLoadShow()
    }

    /**
     * Every setter is optional and returns the builder for chaining. Unset values reach the
     * constructor as null, and build inflates and wires the views immediately.
     */
    class Builder(private val activity: Activity) {
        private var config: ChatPageState? = null
        private var webView: WebView? = null
        private var locale: String? = null
        private var version: String? = null
        private var mRnver: String? = null
        private var appver: String? = null
        private var livechatver: String? = null
        private var extension: String? = null
        fun withConfig(config: ChatPageState): Builder {
            this.config = config
            return this
        }

        fun withWebView(webView: WebView): Builder {
            this.webView = webView
            return this
        }

        fun withLocale(locale: String): Builder {
            this.locale = locale
            return this
        }

        fun withVersion(version: String): Builder {
            this.version = version
            return this
        }

        fun withRnver(rnver: String): Builder {
            this.mRnver = rnver
            return this
        }

        fun withAppver(appver: String): Builder {
            this.appver = appver
            return this
        }

        fun withLivechatver(livechatver: String): Builder {
            this.livechatver = livechatver
            return this
        }

        fun withExtension(extension: String): Builder {
            this.extension = extension
            return this
        }

        fun build(): DefaultWebPageView {
            return DefaultWebPageView(
                activity,
                config,
                webView,
                locale,
                version,
                appver,
                mRnver,
                livechatver,
                extension
            )
        }

    }

    init {
        mReloadAllowed = true
        mShowProgress = true
        this.mActivity = activity
        this.mConfig = config
        mWebView = webView
        this.mLocale = locale
        this.mVersion = version
        this.mAppver = appver
        this.mRnver = rnver
        this.mLivechatver = livechatver
        this.mExtension = extension
        // Passing this as the root attaches the layout's children to this view, which initView's
        // lookups rely on. The progress wheel is inflated with the application context.
        inflate(activity, R.layout.web_page_layout, this)
        initView(activity.applicationContext)
    }
}

/*
 * Hosts the live chat web page full-screen. onCreate builds a DefaultWebPageView, then a
 * WebPageBridge wired to a PermissionBridge that is backed by a private SharedPreferences file,
 * and then loads the URL from the intent. The view must exist before createBridge runs, because
 * createBridge dereferences webPageView with !!. Lifecycle, back, activity-result and permission
 * callbacks are forwarded to the bridge, the view and the permission bridge, mostly with !!, so
 * they assume onCreate has finished. Permission popup results are translated into the container's
 * tap-action values, and a relaunch through onNewIntent can tell the page it was opened from a
 * push notification.
 */
package com.dalveren.sz.library.livechat

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonObject
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.sz.library.livechat.bridgeprovider.permission.PermissionBridge
import com.dalveren.sz.library.livechat.bridgeprovider.permission.PermissionRequestTracker
import com.dalveren.sz.library.livechat.utils.StatusBarUtils
import com.dalveren.sz.livechat.addon.permission.PermissionProvider
import com.dalveren.sz.livechat.addon.permission.proto.PermissionRequest
import com.dalveren.sz.livechat.addon.permission.proto.PopupTapAction
import com.dalveren.sz.livechatcontainer.DefaultWebPageView
import com.dalveren.sz.livechatcontainer.WebPageBridge
import com.dalveren.sz.livechatcontainer.WebUrl
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.IPermissionProvider
import com.dalveren.sz.chatbot.provider.ChatBotProvider

class DefaultLiveChatActivity : FragmentActivity() {
    /**
     * Public getters expose the intent extra names while the backing constants stay private;
     * launchers put the URL and the notification flag under these keys.
     */
    companion object {
        val urlKey
            get() = KEY_URL
        val fromNotiKey
            get() = KEY_FROM_NOTI

        private val KEY_URL = "url"
        private val KEY_FROM_NOTI = "from_noti"
    }

    /**
     * All three are assigned in onCreate and read with !! by later callbacks, so they are null
     * only before onCreate runs.
     */
    var webPageView: DefaultWebPageView? = null
    var bridge: WebPageBridge? = null
    var permissionBridge: PermissionBridge? = null

    private fun createWebPageView(): DefaultWebPageView {
        val builder = DefaultWebPageView.Builder(this)
        builder.withLivechatver("10100")
        // The builder also receives the host app version from LiveChatSdk, which the
        // DefaultWebActivity builder does not set.
        builder.withAppver(LiveChatSdk.getAppVersion())
        return builder.build()
    }

    private fun createBridge(): WebPageBridge {
        // The reset runs before setPermissionProvider and addBridgePackages below, so those
        // registrations come after it and are not cleared by it.
        LiveChatManager.resetAddonBuilder()
        val sharedPreferences = this
            .applicationContext
            .getSharedPreferences("permissionRequestedStore", MODE_PRIVATE)
        // The tracker is given the app-level "permissionRequestedStore" preferences, the same file
        // DefaultWebActivity opens, so both screens hand it the same stored state.
        permissionBridge = PermissionBridge(PermissionRequestTracker(sharedPreferences))
        LiveChatManager.setPermissionProvider(permissionBridge!!)
        // The page's permission requests are wrapped in the add-on PermissionRequest type and
        // answered through an adapter that converts the result back to the container's listener
        // type.
        webPageView!!.setPermissionProvider { activity, request, listener ->
            permissionBridge!!.showPermissionPopup(
                activity = activity,
                request = PermissionRequest(request),
                listener = PermissionResultListener(listener)
            )
        }
        // Only the first bridge returned by ChatBotProvider is registered; an empty list would
        // throw IndexOutOfBoundsException here.
        LiveChatManager.addBridgePackages(ChatBotProvider().getWebBridges(this)[0])
        // Called last, after the reset and both registrations, and with the view that was already
        // built.
        return LiveChatManager.create(this, webPageView!!)
    }

    /**
     * Adapts the add-on's popup callback to the container's IPermissionProvider listener.
     */
    private class PermissionResultListener(
        val listener: IPermissionProvider.PermissionResultListener,
    ) : PermissionProvider.PermissionResultListener {
        override fun onPopupResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
        ) {
            // NONE and CANCEL map to their namesakes, and every other value becomes SETTINGS;
            // results and statuses pass through unchanged, nulls included.
            when (popupTapAction) {
                PopupTapAction.NONE -> {
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.NONE
                    )
                }
                PopupTapAction.CANCEL -> {
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.CANCEL
                    )
                }
                else -> {
                    listener.onResult(
                        permissionResults,
                        authorizationStatuses,
                        IPermissionProvider.PopupTapAction.SETTINGS
                    )
                }
            }
        }
    }

    // Tells the web page that the chat was opened from a push notification.
    private fun notifyCsChatOpenedViaPn(intent: Intent?, url: String?) {
        // The safe call combined with == true treats a null intent or a missing extra as false, so
        // nothing is sent unless from_noti was set to true.
        if (intent?.getBooleanExtra(fromNotiKey, false) == true) {
            val jsonObject = JsonObject()
            // The payload is {"url": url}, using the same "url" key as the intent extra.
            jsonObject.addProperty(KEY_URL, url)
            webPageView?.callHandler("didOpenCSChatViaPN", jsonObject)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bridge sees each result before the view does, and both receive every result whatever
        // its requestCode.
        bridge!!.onActivityResult(this, requestCode, resultCode, data)
        webPageView!!.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // The activity handles back itself only when the bridge returns false.
        if (!bridge!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this);
        // Window features must be requested before setContentView, which is called further down.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBarDarkMode(this, true)
        val url = intent?.getStringExtra(urlKey)

        webPageView = createWebPageView()

        // The view is built first because createBridge dereferences webPageView.
        bridge = createBridge()
        webPageView!!.setBridge(bridge!!)

        if (url != null) {
            // Without a url extra, the view is shown with no page loaded.
            webPageView!!.loadUrl(WebUrl(url))
        }
        webPageView?.setShouldEnableReload(false)
        setContentView(webPageView)

        ActivityLifecycleManager.createEnd(this);
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // DefaultWebActivity.urlKey is also "url", so this reads the same extra that onCreate
        // reads.
        val url = intent?.getStringExtra(DefaultWebActivity.urlKey)
        if (url != null && !TextUtils.isEmpty(url) && url.matches("https://chatbot.*example.*".toRegex())) {
            notifyCsChatOpenedViaPn(intent, url)
        }
        intent?.let {
            // The bridge receives every non-null intent, whether or not the URL matched.
            bridge?.onNewIntent(it)
        }
    }

    override fun onPause() {
        super.onPause()
        webPageView!!.pauseWebView()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionBridge!!.onRequestPermissionsResult(
            activity = this,
            requestCode = requestCode,
            permissions = permissions,
            grantResults = grantResults
        )
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume()
        webPageView!!.resumeWebView()
        ActivityLifecycleManager.resumeEnd(this);
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart()
        // The flag is true between onStart and onStop, that is, while this activity is started.
        LiveChatSdk.setInChatActivity(true)
        ActivityLifecycleManager.startEnd(this);
    }

    override fun onStop() {
        super.onStop()
        LiveChatSdk.setInChatActivity(false)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this);
    }
}

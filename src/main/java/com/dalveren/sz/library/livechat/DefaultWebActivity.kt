/*
 * Shows a general web page with an action bar and builds the same view, bridge and permission
 * wiring as the live chat screen, then loads the intent's URL. A page_type of bank, with or
 * without surrounding double quotes, gives a titled bar with a white background and a back icon;
 * any other value, including none, gives an untitled bar with only the up arrow. Callbacks forward
 * to the bridge, the view and the permission bridge with !!, so they rely on onCreate having run.
 * Tapping home finishes the activity.
 */
package com.dalveren.sz.library.livechat

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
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

class DefaultWebActivity : AppCompatActivity() {
    companion object {
        /**
         * Public getters expose the extra names, while the constants behind them stay private.
         */
        val urlKey
            get() = KEY_URL
        val pageTypeKey
            get() = KEY_PAGE_TYPE

        private val KEY_URL: String = "url"
        private val KEY_PAGE_TYPE: String = "page_type"
    }

    /**
     * All three are assigned in onCreate and read with !! afterward, so they are null only before
     * onCreate.
     */
    var webPageView: DefaultWebPageView? = null
    var bridge: WebPageBridge? = null
    var permissionBridge: PermissionBridge? = null

    private fun createWebPageView(): DefaultWebPageView {
        val builder = DefaultWebPageView.Builder(this)
        // Unlike the chat screen, no app version is set on this builder.
        builder.withLivechatver("10100")
        return builder.build()
    }

    private fun createBridge(): WebPageBridge {
        // The reset precedes both registrations below, so they are made on the freshly reset
        // state.
        LiveChatManager.resetAddonBuilder()
        val sharedPreferences = this
            .applicationContext
            .getSharedPreferences("permissionRequestedStore", MODE_PRIVATE)
        // Opens the same "permissionRequestedStore" file as DefaultLiveChatActivity, so the
        // tracker gets the same stored state on both screens.
        permissionBridge = PermissionBridge(PermissionRequestTracker(sharedPreferences))
        LiveChatManager.setPermissionProvider(permissionBridge!!)
        webPageView!!.setPermissionProvider { activity, request, listener ->
            permissionBridge!!.showPermissionPopup(
                activity = activity,
                request = PermissionRequest(request),
                listener = PermissionResultListener(listener)
            )
        }
        // Only element 0 is registered; an empty bridge list throws here.
        LiveChatManager.addBridgePackages(ChatBotProvider().getWebBridges(this)[0])
        return LiveChatManager.create(this, webPageView!!)
    }

    /**
     * Converts the add-on popup callback into the container's listener call.
     */
    private class PermissionResultListener(
        val listener: IPermissionProvider.PermissionResultListener,
    ) : PermissionProvider.PermissionResultListener {
        override fun onPopupResult(
            permissionResults: List<Boolean>?,
            authorizationStatuses: List<Int>?,
            popupTapAction: PopupTapAction
        ) {
            // NONE and CANCEL keep their meaning, and any other tap action is reported as
            // SETTINGS; both lists pass through unchanged, including null.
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

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The bridge gets the result first and the view second, for every requestCode.
        bridge!!.onActivityResult(this, requestCode, resultCode, data)
        webPageView!!.onActivityResult(this, requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // super handles back only when the bridge reports it did not.
        if (!bridge!!.onBackPressed()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState)
        // Either extra may be missing: a null url skips loading, and a null pageType falls to the
        // untitled branch.
        val url = intent?.getStringExtra(urlKey)
        val pageType = intent?.getStringExtra(pageTypeKey)

        // Matches both the bare word bank and the same word wrapped in literal double quotes.
        if (pageType == "\"bank\"" || pageType == "bank") {
            supportActionBar?.setDisplayShowTitleEnabled(true)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            // In this branch the title is always the privacy-policy string resource, whatever the
            // URL is.
            supportActionBar?.title = resources.getString(R.string.seabank_sdk_label_privacy_policy)
            supportActionBar?.setIcon(R.drawable.function_arrow_back);

            supportActionBar?.setBackgroundDrawable(
                resources.getDrawable(
                    R.drawable.action_bar_background_white
                )
            )
        } else {
            // Keeps the up arrow but hides the title and the home icon.
            supportActionBar?.setDisplayShowTitleEnabled(false)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(false)
        }

        StatusBarUtils.setStatusBarDarkMode(this, true)

        webPageView = createWebPageView()

        // The view must exist first because createBridge dereferences it.
        bridge = createBridge()
        webPageView!!.setBridge(bridge!!)

        if (url != null) {
            webPageView!!.loadUrl(WebUrl(url))
        }
        webPageView?.setShouldEnableReload(false)
        setContentView(webPageView)

        ActivityLifecycleManager.createEnd(this);
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow finishes the activity directly; super is still called and its result
            // returned.
            finish()
        }

        return super.onOptionsItemSelected(item)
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

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this);
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart()
        // Unlike DefaultLiveChatActivity, this screen does not set LiveChatSdk's in-chat flag in
        // onStart or onStop.
        ActivityLifecycleManager.startEnd(this);
    }
}

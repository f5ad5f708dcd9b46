/*
 * Keeps one shared bridge builder that callers extend with modules and packages, and that create
 * turns into a WebPageBridge for a chat container view. create records the application and adds
 * the built-in addon packages. It also adds media packages when a FragmentActivity is found, and
 * the location package when a permission provider was set. It then builds the WebBridge and wraps
 * it in ContainerViewDelegate, which forwards lifecycle, intent, result and back events to it.
 * setPermissionProvider therefore has to run before create to take effect. create adds to the
 * builder in place, so resetAddonBuilder is what gives a later create a fresh builder.
 */
package com.dalveren.sz.library.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.webkit.WebView
import com.ixtefen.android.appkit.tools.ApplicationHolder
import com.dalveren.addon.datastore.impl.DiskStorage
import com.dalveren.sz.library.livechat.bridgeprovider.checkversion.CheckVersionProvider
import com.dalveren.sz.library.livechat.bridgeprovider.configurepage.ConfigurePageProvider
import com.dalveren.sz.library.livechat.bridgeprovider.datastore.DataStoreProvider
import com.dalveren.sz.library.livechat.bridgeprovider.fullscreenimage.DefaultFullScreenProvider
import com.dalveren.sz.library.livechat.bridgeprovider.getlocation.LocationProvider
import com.dalveren.sz.library.livechat.bridgeprovider.getlocation.LocationPrompt
import com.dalveren.sz.library.livechat.bridgeprovider.getnetworkinfo.NetworkInfoBridge
import com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow.FeedbackShowBridge
import com.dalveren.sz.library.livechat.bridgeprovider.navigate.NavigateBridge
import com.dalveren.sz.library.livechat.bridgeprovider.navigateapprl.NavigateAppRlBridge
import com.dalveren.sz.library.livechat.bridgeprovider.permission.PermissionBridge
import com.dalveren.sz.library.livechat.bridgeprovider.popwebview.PopWebViewBridge
import com.dalveren.sz.library.livechat.bridgeprovider.showtoast.ShowToastBridge
import com.dalveren.sz.library.livechat.bridgeprovider.trackbievent.TrackBiEventBridge
import com.dalveren.sz.library.livechat.bridgeprovider.viewdiddisappear.ViewDidDisappearBridge
import com.dalveren.sz.library.livechat.utils.findFragmentActivity
import com.dalveren.sz.library.mediabridge.provider.DefaultBridgeFactory
import com.dalveren.sz.livechat.addon.AuthenticationAddon
import com.dalveren.sz.livechat.addon.CheckVersionAddon
import com.dalveren.sz.livechat.addon.ConfigurePageAddon
import com.dalveren.sz.livechat.addon.DataStoreAddon
import com.dalveren.sz.livechat.addon.FilePreviewAddon
import com.dalveren.sz.livechat.addon.FullScreenImageAddon
import com.dalveren.sz.livechat.addon.GetNetworkInfoAddon
import com.dalveren.sz.livechat.addon.LiveChatFeedbackShowAddon
import com.dalveren.sz.livechat.addon.LiveChatGetTokenAddon
import com.dalveren.sz.livechat.addon.LocationAddon
import com.dalveren.sz.livechat.addon.NavigateAddon
import com.dalveren.sz.livechat.addon.NavigateAppRlAddon
import com.dalveren.sz.livechat.addon.NavigateFvAddon
import com.dalveren.sz.livechat.addon.PopWebViewAddon
import com.dalveren.sz.livechat.addon.ShowToastAddon
import com.dalveren.sz.livechat.addon.TrackBiEventAddon
import com.dalveren.sz.livechat.addon.ViewDidDisappearAddon
import com.dalveren.sz.livechat.addon.ViewWillReappearAddon
import com.dalveren.sz.livechat.addon.common.BridgePackage
import com.dalveren.sz.livechat.addon.common.WebBridge
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.authentication.AuthenticationProvider
import com.dalveren.sz.livechat.addon.authentication.proto.LoginRequest
import com.dalveren.sz.livechat.addon.filepreview.FilePreviewProvider
import com.dalveren.sz.livechat.addon.filepreview.FilePreviewProvider.FilePreviewProviderFactory
import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenProvider
import com.dalveren.sz.livechat.addon.manager.CallbackManager
import com.dalveren.sz.livechat.addon.util.WhiteListUtils
import com.dalveren.sz.livechatcontainer.WebPageBridge
import com.dalveren.sz.livechatcontainer.WebPageView
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry
import java.io.File
import java.io.IOException

object LiveChatManager {
    /**
     * Shared by every configuration call and every create, and replaced only in resetAddonBuilder,
     * so packages pile up across create calls until then.
     */
    private var addonBuilder = WebBridge.WebBridgeBuilder()
    /**
     * Filled through WhiteListUtils on each addModule and addPackages call. The internal-module
     * and internal-package adders leave it untouched, and resetAddonBuilder does not clear it.
     */
    private val modules: MutableList<String> = mutableListOf()

    /**
     * Stays null unless setPermissionProvider runs; if it is null at create time, no location
     * package is added.
     */
    private var permissionProvider: PermissionBridge? = null

    /**
     * Like the other adders, returns this object so calls chain, e.g. addModule(a).addPackages(p).
     */
    fun addModule(module: WebModule<*, *>): LiveChatManager = apply {
        addonBuilder.addModule(module)
        WhiteListUtils.addModuleName(modules, module)
    }

    fun addBridgeModule(module: BridgeModule<*, *>): LiveChatManager = apply {
        addonBuilder.addInternalModule(module)
    }

    fun addPackages(packages: BridgePackage): LiveChatManager = apply {
        addonBuilder.addPackage(packages)
        WhiteListUtils.addWebBridgeModules(modules, packages)
    }

    /**
     * Returns Unit, unlike the adders, so it cannot sit in a call chain.
     */
    fun setPermissionProvider(permissionProvider: PermissionBridge) {
        this.permissionProvider = permissionProvider
    }

    fun addBridgePackages(packages: ModuleRegistry): LiveChatManager = apply {
        addonBuilder.addInternalPackage(packages)
    }

    /**
     * Registers the built-in addons for the given container view and builds its bridge.
     */
    fun create(context: Context, view: WebPageView): WebPageBridge {
        // Throws ClassCastException if applicationContext is not an Application; it is set before
        // any addon package is created.
        ApplicationHolder.application = context.applicationContext as Application
        // Built-ins are added after whatever the caller put on the builder earlier.
        registerAddons(context, view)
        val bridge = addonBuilder.build()
        return ContainerViewDelegate(bridge)
    }

    /**
     * Paths nest under the app cache: e.g. a cacheDir of /c gives /c/LiveChat/images, and
     * DiskStorage opens /c/LiveChat/images/cache.
     */
    private fun registerAddons(context: Context, webView: WebPageView) {
        val baseFolder =
            context.cacheDir.absolutePath + File.separator + "LiveChat"
        val imageFolderPath = baseFolder + File.separator + "images"
        // Creates that cache directory before DiskStorage.open is called on it below.
        ensureCacheDir(imageFolderPath)
        // Every provider here is newly created on each create call, several of them bound to this
        // context or webView. The DiskStorage third argument works out to 4,194,304 as a Long. The
        // NavigateFv addon gets whatever CallbackManager.get returns for its key at the moment of
        // this call.
        addonBuilder
            .addPackage(CheckVersionAddon(CheckVersionProvider()).createPackage(context))
            .addPackage(ConfigurePageAddon(ConfigurePageProvider(webView)).createPackage(context))
            .addPackage(PopWebViewAddon(PopWebViewBridge(webView)).createPackage(context))
            .addPackage(NavigateAddon(NavigateBridge(webView)).createPackage(context))
            .addPackage(ShowToastAddon(ShowToastBridge()).createPackage(context))
            .addPackage(
                DataStoreAddon(
                    DataStoreProvider(
                        DiskStorage.open(
                            File(imageFolderPath, "cache"),
                            1,
                            4L * 1024 * 1024
                        )
                    )
                )
                    .createPackage(context)
            )
            .addPackage(GetNetworkInfoAddon(NetworkInfoBridge()).createPackage(context))
            .addPackage(
                FilePreviewAddon(FilePreviewFactory()).createPackage(context)
            )
            .addPackage(
                NavigateFvAddon(CallbackManager.get("lcFacialVerification"))
                    .createPackage(context)
            )
            .addPackage(
                FullScreenImageAddon(DefaultFullScreenProvider(context))
                    .createPackage(context)
            )
            .addPackage(
                NavigateAppRlAddon(NavigateAppRlBridge()).createPackage(context)
            )
            .addPackage(
                LiveChatFeedbackShowAddon(FeedbackShowBridge(context)).createPackage(context)
            )
            .addPackage(ViewDidDisappearAddon().createPackage(context))
            .addPackage(
                ViewWillReappearAddon(ViewDidDisappearBridge()).createPackage(
                    context
                )
            )
            .addPackage(TrackBiEventAddon(TrackBiEventBridge()).createPackage(context))
            .addPackage(AuthenticationAddon(AuthenticationDelegate()).createPackage(context))
            .addPackage(
                LiveChatGetTokenAddon(LiveChatTokenProvider()).createPackage(
                    context
                )
            )

        // media bridges need a FragmentActivity behind the context
        val activity = context.findFragmentActivity()
        // With no FragmentActivity found, the media packages are skipped without error.
        activity?.let {
            addonBuilder.addInternalPackage(DefaultBridgeFactory().createBridgeProvider(it))
        }
        // Read at create time, so a provider set afterwards only affects a later create.
        if (permissionProvider != null) {
            addonBuilder.addPackage(
                LocationAddon(
                    LocationProvider(LocationPrompt()),
                    permissionProvider!!
                ).createPackage(
                    context
                )
            )
        }
    }

    /**
     * Makes sure the storage directory exists, on a best-effort basis. An existing directory
     * returns at once, and a failed or refused mkdirs leaves things as they are, e.g. when a plain
     * file already has that path.
     */
    private fun ensureCacheDir(imageFolderPath: String) {
        val cacheDir = File(imageFolderPath, "cache")
        if (cacheDir.isDirectory && cacheDir.exists()) {
            return
        }
        val result = cacheDir.mkdirs()
        // Only after a fresh creation is an empty journal.tmp added, and only if it is not there
        // yet.
        if (result) {
            // An IOException is swallowed, so create goes on even without the file.
            try {
                val journalFile = File(cacheDir.path + File.separator + "journal.tmp")
                if (!journalFile.exists()) {
                    journalFile.createNewFile()
                }
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Gives the next create an empty builder; the collected module names and the permission
     * provider are kept.
     */
    fun resetAddonBuilder() {
        addonBuilder = WebBridge.WebBridgeBuilder()
    }

    /**
     * Adapts container callbacks onto the WebBridge one to one: resume shows, pause hides,
     * bindWebView attaches, and the rest pass through unchanged.
     */
    class ContainerViewDelegate(private val bridge: WebBridge) :
        WebPageBridge {

        override fun onResume() {
            bridge.onShowView()
        }

        override fun onPause() {
            bridge.onHideView()
        }

        override fun bindWebView(view: WebView) {
            bridge.attachView(view)
        }

        override fun onNewIntent(intent: Intent) {
            bridge.onNewIntent(intent)
        }

        override fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ) {
            bridge.onActivityResult(activity, requestCode, resultCode, data)
        }

        /**
         * Whether back is consumed is decided by the bridge's return value.
         */
        override fun onBackPressed(): Boolean {
            return bridge.onBackPressed()
        }

    }

    /**
     * Token requests from the page are recorded in LiveChatSdk and then passed to its token
     * provider; with no provider set, the callback is never invoked here.
     */
    class LiveChatTokenProvider : GetTokenProvider {
        override fun requestToken(sdkParam: String, callback: GetTokenProvider.GetTokenCallback) {
            // The parameter and the web flag are stored first, so they are already set when the
            // SDK's provider runs.
            LiveChatSdk.setSdkParam(sdkParam)
            LiveChatSdk.setTokenCallFromWeb(true)
            LiveChatSdk.getTokenProvider()?.requestToken(sdkParam, callback)
        }

    }

    /**
     * Login state comes from LiveChatSdk's provider and is false when none is set; login and
     * logout do nothing here.
     */
    class AuthenticationDelegate : AuthenticationProvider {
        override fun isLoggedIn(): Boolean {
            return LiveChatSdk.getAuthenticationProvider()?.isAuthenticated() ?: false
        }

        override fun login(activity: Activity, request: LoginRequest) {}

        override fun logout() {
        }

    }

    /**
     * Builds the concrete provider from the bridgeprovider package, written with its full name
     * because the imported addon FilePreviewProvider type has the same simple name.
     */
    class FilePreviewFactory : FilePreviewProviderFactory {
        override fun init(context: Context): FilePreviewProvider {
            return com.dalveren.sz.library.livechat.bridgeprovider.filepreview.FilePreviewProvider(context)
        }

    }
}

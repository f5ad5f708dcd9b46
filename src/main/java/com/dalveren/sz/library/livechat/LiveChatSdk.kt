package com.dalveren.sz.library.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dalveren.base.FeatureRegistry
import com.dalveren.sdk.Sdk
import com.dalveren.sdk.modules.ModuleRegistry
import com.dalveren.sdk.modules.ui.dialog.MaterialDialogProvider
import com.dalveren.sdk.modules.ui.navigator.NavigationPath
import com.dalveren.sdk.modules.ui.navigator.Navigator
import com.google.gson.JsonObject
import com.dalveren.sz.chatbot.ChatBotConstants
import com.dalveren.sz.chatbot.ChatBotManager
import com.dalveren.sz.chatbot.network.NetworkConstants
import com.dalveren.sz.chatbot.provider.ChatBotProvider
import com.dalveren.sz.chatbot.token.TokenManager
import com.dalveren.sz.chatbot.util.FloatingBubbleTracker
import com.dalveren.sz.library.livechat.model.ApplicationInfo
import com.dalveren.sz.library.livechat.module.ActivityLifecycleListener
import com.dalveren.sz.library.livechat.module.AppInfoModule
import com.dalveren.sz.library.livechat.module.NetworkModule
import com.dalveren.sz.library.livechat.module.TrackerModule
import com.dalveren.sz.library.livechat.module.UserInfoModule
import com.dalveren.sz.library.livechat.view.chatbot.ChatBotLauncher
import com.dalveren.sz.library.livechat.view.chatbot.ChatBotNavigator
import com.dalveren.sz.livechat.addon.http.GetTokenResponse
import com.dalveren.sz.livechat.addon.fullscreenimage.proto.FullscreenImageMessage
import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenProvider
import com.dalveren.sz.livechat.addon.manager.CallbackManager
import com.dalveren.sz.livechat.addon.manager.CallbackProvider
import com.dalveren.sz.livechatcontainer.manager.webviewfilepicker.ToastDisplay

/**
 * Entry point of the live chat SDK: the host app sets its providers, then init wires the host
 * SDK modules, the chat bubble and the chat host; startLiveChatActivity opens the chat page.
 */
object LiveChatSdk {

    /** Tells whether the host app's user is signed in. */
    interface AuthenticationProvider {
        fun isAuthenticated(): Boolean
    }

    /** Shows a full-screen image in the host app's own viewer. */
    interface FullImageProvider {
        fun showFullImage(context: Context, message: FullscreenImageMessage)
    }

    private var application: Application? = null
    private var authenticationProvider: AuthenticationProvider? = null
    private var tokenProvider: GetTokenProvider? = null
    private var toastProvider: ToastDisplay? = null
    private var popUpProvider: ChatBotManager.ChatLauncher? = null
    private var fullImageProvider: FullImageProvider? = null
    private val userInfoModule = UserInfoModule()
    private var chatHost: String = ""
    private var inChatActivity = false
    private var sdkParam: String? = null
    private var tokenCallFromWeb = false
    private var chatBotProvider: ChatBotProvider? = null

    /** Receives the page's tracking events; when null the host SDK tracker is used. */
    var trackerProvider: FloatingBubbleTracker.EventLogger2? = null
        private set

    /**
     * Builds the host SDK config from the live chat modules, hands the pop-up provider to the chat
     * bubble and sets the chat host "chatbot.<domain>" (the domain from the region setting, else
     * from the country). The first call also registers and starts the chat bubble plugin.
     */
    fun init(
        app: Application,
        userId: String,
        appInfo: ApplicationInfo,
        openChat: ChatBotLauncher,
        region: String
    ) {
        application = app
        updateUserId(userId)
        val appInfoModule = AppInfoModule()
        appInfoModule.setApplicationInfo(appInfo)
        Sdk.setConfig(
            ModuleRegistry.Builder()
                .setApplication(appInfoModule)
                .setNetwork(NetworkModule(app))
                .setTracker(TrackerModule())
                .setUserInfo(userInfoModule)
                .setLifecycle(ActivityLifecycleListener())
                .setDialog(MaterialDialogProvider())
                .setNavigator(navigatorOf(ChatBotNavigator(openChat)))
                .build()
        )
        val domain = BankDomainResolver.resolveDomain(appInfo.country, region)
        chatHost = "https://chatbot.$domain/"
        val chatBot = ChatBotManager.getInstance()
        popUpProvider?.let { chatBot.setLauncher(it) }
        chatBot.setChatUrl(chatHost)
        NetworkConstants.setRegion(chatHost)
        trackerProvider?.let { FloatingBubbleTracker.getInstance().setEventLogger(it) }
        // The chat bubble is the app's one feature plugin; it starts with the chat SDK.
        if (chatBotProvider == null) {
            chatBotProvider = ChatBotProvider().also {
                FeatureRegistry.registerPlugin(it)
                it.init(app)
                it.onWorkerStart()
            }
        }
        TokenManager.setRefresher(object : TokenManager.TokenRefresher {
            override fun getToken() {
                tokenProvider?.requestToken(sdkParam ?: "", object : GetTokenProvider.GetTokenCallback {
                    override fun onSuccess(token: GetTokenResponse?) {
                        TokenManager.setToken(token?.mData?.mAccessToken, token?.mData?.mMaxTtl)
                    }

                    override fun onError(error: GetTokenResponse?) {
                        TokenManager.retryRefresh()
                    }
                })
            }
        })
    }

    /** The host SDK's navigator module, pushing each path through the chat bot's navigator. */
    private fun navigatorOf(handler: ChatBotNavigator): Navigator = object : Navigator {
        override fun navigate(activity: Activity?, path: NavigationPath?, params: JsonObject?) {
            handler.push(activity, path, params)
        }

        override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
            handler.onActivityResult(activity, requestCode, resultCode, data)
        }
    }

    /**
     * Opens the chat page at the chat host with the map as query parameters.
     */
    fun startLiveChatActivity(activity: Activity, map: Map<String, String>, isFromPush: Boolean) {
        val uri = Uri.parse(chatHost).buildUpon()
        map.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        val intent = Intent(activity, DefaultLiveChatActivity::class.java)
        intent.putExtra(DefaultLiveChatActivity.urlKey, uri.build().toString())
        intent.putExtra(DefaultLiveChatActivity.fromNotiKey, isFromPush)
        activity.startActivity(intent)
    }

    fun setAuthenticationProvider(provider: AuthenticationProvider) {
        authenticationProvider = provider
    }

    fun getAuthenticationProvider(): AuthenticationProvider? = authenticationProvider

    fun setTokenProvider(provider: GetTokenProvider) {
        tokenProvider = provider
    }

    fun getTokenProvider(): GetTokenProvider? = tokenProvider

    fun setToastProvider(provider: ToastDisplay) {
        toastProvider = provider
    }

    fun getToastProvider(): ToastDisplay? = toastProvider

    fun setPopUpProvider(provider: ChatBotManager.ChatLauncher) {
        popUpProvider = provider
        ChatBotManager.getInstance().setLauncher(provider)
    }

    fun setTrackerProvider(provider: FloatingBubbleTracker.EventLogger2) {
        trackerProvider = provider
        FloatingBubbleTracker.getInstance().setEventLogger(provider)
    }

    fun setFullImageProvider(provider: FullImageProvider?) {
        fullImageProvider = provider
    }

    fun getFullImageProvider(): FullImageProvider? = fullImageProvider

    /** Makes a host callback answer the page's bridge of that name. */
    fun registerAddon(name: String, provider: CallbackProvider) {
        CallbackManager.register(name, provider)
    }

    /** Texts keyed by resource name; they override the chat bubble's own strings. */
    fun putChatParams(map: Map<String, String>) {
        ChatBotConstants.keyTextMap.putAll(map)
    }

    fun updateUserId(userId: String) {
        userId.toIntOrNull()?.let { userInfoModule.setUserId(it) }
    }

    /** Drops the chat token and the bubble's stored sessions. */
    fun logout() {
        TokenManager.clearToken()
        ChatBotManager.getInstance().onDestroy()
    }

    fun setInChatActivity(inChat: Boolean) {
        inChatActivity = inChat
    }

    fun setSdkParam(param: String?) {
        sdkParam = param
    }

    fun setTokenCallFromWeb(fromWeb: Boolean) {
        tokenCallFromWeb = fromWeb
    }

    fun getAppVersion(): String {
        val app = application ?: return ""
        return app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
    }

    fun getPackageName(): String = application?.packageName ?: ""
}

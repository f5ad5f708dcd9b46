/*
 * Connects the chat bot feature to the host app: init passes the Application to ChatBotManager,
 * onWorkerStart calls its startup, and each Activity gets one bridge registry whose single module
 * forwards web page calls to the chat bot. The other lifecycle callbacks only write a log line.
 */
package com.dalveren.sz.chatbot.provider

import android.app.Activity
import android.app.Application
import com.dalveren.base.BaseFeatureProvider
import com.dalveren.base.app.AppLifecycleCallbacks
import com.dalveren.base.web.WebBridgeProvider
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.chatbot.ChatBotManager
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.ModuleRegistry

class ChatBotProvider : BaseFeatureProvider(), WebBridgeProvider, AppLifecycleCallbacks {
    override fun init(app: Application) {
        ChatBotManager.getInstance().init(app)
    }

    override fun onMainThreadStart() {
        LogProvider.getLogger().info(TAG, "onAppInBackground")
    }

    override fun onMainThreadStop() {
        LogProvider.getLogger().info(TAG, "onAppInBackground")
    }

    override fun onWorkerStart() {
        LogProvider.getLogger().info(TAG, "onAppInBackground")
        // This is the only lifecycle callback that does work beyond logging; it uses the
        // ChatBotManager singleton that init set up with the Application.
        ChatBotManager.getInstance().startup()
    }

    override fun onWorkerStop() {
        LogProvider.getLogger().info(TAG, "onAppInBackground")
    }

    /**
     * Each call builds a fresh registry for the given Activity, so bridges are not shared between
     * activities.
     */
    override fun getWebBridges(activity: Activity): List<ModuleRegistry> {
        return listOf(
            ChatBubbleBridgeProvider(activity)
        )
    }

    /**
     * The bridge module receives the application context, not the Activity, so it does not keep
     * the Activity itself.
     */
    class ChatBubbleBridgeProvider(
        val activity: Activity
    ) : ModuleRegistry() {
        override fun getModules(): MutableList<BridgeModule<*, *>> {
            return mutableListOf(
                FloatingChatBubbleBridge(activity.applicationContext)
            )
        }
    }

    companion object{
        private const val TAG = "chatbot_ChatBotProvider"
    }
}

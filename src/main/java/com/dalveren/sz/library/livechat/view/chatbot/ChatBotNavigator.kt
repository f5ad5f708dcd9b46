/*
 * Maps push requests to one of three actions: starting a native activity for an app path, handing
 * a web path to the injected ChatBotLauncher, or pushing a React Native route through the React
 * SDK navigator. Each push overload goes through handlePush, which can drop the request by
 * consuming the option's exit-animation count, before openPage picks a branch by path kind.
 */
package com.dalveren.sz.library.livechat.view.chatbot

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.bke.lib.react.ReactSDKEnvironment
import com.dalveren.navigator.NavigationPath as AppNavigationPath
import com.dalveren.navigator.options.PushOption as AppPushOption
import com.dalveren.sdk.modules.ui.navigator.NavigationHandler
import com.dalveren.sdk.modules.ui.navigator.NavigationIntents
import com.dalveren.sdk.modules.ui.navigator.NavigationPath
import com.dalveren.sdk.modules.ui.navigator.options.JumpOption
import com.dalveren.sdk.modules.ui.navigator.options.PopOption
import com.dalveren.sdk.modules.ui.navigator.options.PushOption
import com.dalveren.sdk.util.GsonHolder

class ChatBotNavigator(val provider: ChatBotLauncher) : NavigationHandler {

    private fun openPage(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
        // Branches are tried in order and the first match wins; a null path, or an app or React
        // path with no activity, falls through and nothing happens.
        when {
            navigationPath?.isAppPath() == true && activity != null -> {
                val i = NavigationIntents.createIntent(activity, navigationPath.path, data)
                activity.startActivityForResult(i, 1021)
            }
            // This branch needs no activity, since a null activity is passed straight to the
            // launcher; missing data yields a default ChatBotTabInfo.
            navigationPath?.isWebPath() == true -> {
                val msg = data?.let {
                    GsonHolder.GSON.fromJson(it, ChatBotTabInfo::class.java)
                } ?: ChatBotTabInfo()
                provider.openChatBot(activity, msg, navigationPath.url)
            }
            navigationPath?.isReactNativePath() == true && activity != null -> {
                // The app's React route opens the module that the path names, with the data as its
                // props.
                ReactSDKEnvironment.get().navigator?.push(activity,
                    AppNavigationPath.fromAppRL("rn/" + navigationPath.path), data ?: JsonObject(), AppPushOption.defaults())
            }
        }
    }

    private fun handlePush(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: PushOption?
    ) {
        // A positive count is consumed by this push instead of opening the page
        val exitAnim = option?.getExitAnim() ?: 0
        // Example: an option carrying 2 is lowered to 1 and the page stays closed; the next push
        // with the same option lowers it to 0 and is also dropped; only the third opens the page.
        // A null option counts as 0.
        if(exitAnim >= 1) {
            option?.setExitAnim( exitAnim - 1)
            return
        }

        openPage(activity, navigationPath, data)
    }

    override fun push(activity: Activity?, navigationPath: NavigationPath?) {
        // Both shorter overloads pass a new PushOption.empty() on each call, so a count can only
        // carry across calls through the overload that takes an option.
        handlePush(activity, navigationPath, JsonObject(), PushOption.empty())
    }

    override fun push(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
        handlePush(activity, navigationPath, data, PushOption.empty())
    }

    override fun replace(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?
    ) {
    }

    override fun pop(activity: Activity?, data: JsonObject?) {
    }

    override fun jump(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: JumpOption?
    ) {
    }

    override fun pop(activity: Activity?, data: JsonObject?, option: PopOption?) {
    }

    override fun pop(activity: Activity?) {
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
    }

    override fun push(
        activity: Activity?,
        navigationPath: NavigationPath?,
        data: JsonObject?,
        option: PushOption?
    ) {
        handlePush(activity, navigationPath, data, option)
    }
}

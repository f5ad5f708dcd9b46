/*
 * Turns a live chat navigation request into a DefaultWebActivity launch carrying the request's URL
 * and a page type read from its navbar JSON. The type is the navbar's "liveChatPageType" string;
 * for example, {"liveChatPageType":"x"} passes "x". A navbar that parses to null, or one without
 * that key, gives an empty string. A null request does nothing.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.navigate

import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.sdk.util.GsonHolder
import com.dalveren.sz.library.livechat.DefaultWebActivity
import com.dalveren.sz.livechat.addon.navigate.NavigateProvider
import com.dalveren.sz.livechatcontainer.MainThreadDispatcher
import com.dalveren.sz.livechatcontainer.WebPageView
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

class NavigateBridge constructor(private val mWebPageView: WebPageView) : NavigateProvider {

    override fun onNavigate(context: Context, data: NavigateRequest?) {
        if (data != null) {
            val intent = Intent(context, DefaultWebActivity::class.java)
            intent.putExtra(DefaultWebActivity.urlKey, data.url)
            // Gson returns null for a null navbar string, which falls through to the empty type.
            val navbarJson: JsonObject? = GsonHolder.gson.fromJson(data.navbarStr, JsonObject::class.java)
            val type = if (navbarJson != null && navbarJson.has("liveChatPageType")) {
                navbarJson.get("liveChatPageType").asString
            } else {
                ""
            }
            intent.putExtra(DefaultWebActivity.pageTypeKey, type)
            context.startActivity(intent)

            // The new page is started before the current one finishes, so it replaces it.
            // The main-thread dispatcher is cleared first.
            if (data.popSelf()) {
                MainThreadDispatcher.instance?.clear()
                mWebPageView.activity.finish()
            }
        }
    }
}

/*
 * Answers "getAppVersion" calls with the provider's version string; the request carries no data,
 * which is why it is typed Void.
 */
package com.dalveren.sz.livechat.addon.getappversion.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.getappversion.AppVersionProvider

/**
 * This bridge can get the app version.
 */
class GetAppVersionBridge(
    context: Context, private val provider: AppVersionProvider
) : WebModule<Void, String>(
    context, Void::class.java, String::class.java
) {

    override fun getModuleName(): String {
        return "getAppVersion"
    }

    override fun onBridgeCalled(request: Void?) {
        // If webPromise is null, nothing is delivered and the call stays unanswered.
        provider.appVersion?.let { webPromise?.deliver(it) }
    }
}

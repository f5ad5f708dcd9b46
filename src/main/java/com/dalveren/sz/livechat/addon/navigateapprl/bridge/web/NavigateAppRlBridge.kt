package com.dalveren.sz.livechat.addon.navigateapprl.bridge.web

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.navigateapprl.NavigateAppRlProvider
import com.dalveren.sz.livechat.addon.navigateapprl.proto.NavigateAppPayload

class NavigateAppRlBridge(context: Context, private val provider: NavigateAppRlProvider) : WebModule<NavigateAppPayload, Void>(context, NavigateAppPayload::class.java, Void::class.java) {
    override fun getModuleName(): String {
        return "navigateAppRL"
    }

    /**
     * Every activity result goes straight to the provider, with null activity or data passed
     * through.
     */
    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        provider.onActivityResult(activity, requestCode, resultCode, data)
    }

    override fun onBridgeCalled(request: NavigateAppPayload?) {
        request?.let {
            // This module never asks to pop the current page. A request without a label is ignored;
            // a missing data object is sent as an empty one.
            provider.navigate(it.label ?: return, it.data ?: JsonObject(), false)
        }
    }
}

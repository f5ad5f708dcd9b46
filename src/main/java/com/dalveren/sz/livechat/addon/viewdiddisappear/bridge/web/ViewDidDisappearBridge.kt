/*
 * Sends a "viewDidDisappear" event with no payload through the module's emitter each time the host
 * view is hidden; calls into this module from the web side are accepted and ignored.
 */
package com.dalveren.sz.livechat.addon.viewdiddisappear.bridge.web

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

class ViewDidDisappearBridge(context: Context) :
    WebModule<Void, JsonObject>(context, Void::class.java, JsonObject::class.java) {
    override fun onHideView() {
        super.onHideView()
        emitter?.emit(BridgeMessage.forEvent(moduleName, null))
    }

    override fun getModuleName(): String = "viewDidDisappear"

    override fun onBridgeCalled(request: Void?) {
        // do nothing
    }
}

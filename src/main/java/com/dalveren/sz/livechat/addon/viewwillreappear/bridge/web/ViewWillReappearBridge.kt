/*
 * Emits a "viewWillReappear" event each time the host view is shown, with a payload fetched from
 * the supplied ReappearDataProvider at that moment; calls into this module from the web side do
 * nothing.
 */
package com.dalveren.sz.livechat.addon.viewwillreappear.bridge.web

import android.content.Context
import com.google.gson.JsonObject
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.viewwillreappear.ReappearDataProvider
import com.dalveren.web.sdk.bridge.internal.BridgeMessage

class ViewWillReappearBridge(
    context: Context,
    private val provider: ReappearDataProvider
) :
    WebModule<Void, JsonObject>(
        context,
        java.lang.Void::class.java,
        JsonObject::class.java
    ) {
    override fun onShowView() {
        super.onShowView()
        // A null result from the provider is passed through as the event payload.
        emitter?.emit(BridgeMessage.forEvent(moduleName, provider.getReappearData()))
    }

    override fun getModuleName(): String = "viewWillReappear"

    override fun onBridgeCalled(request: Void?) {
        // do nothing
    }
}

/*
 * Forwards every bridge call, new intent and hide event of the "brizziCard" module to the injected
 * BrizziCardProvider. Calls and intents also pass along the inherited webPromise, so the provider
 * decides when and how to answer with a WebDataResponse of BrizziCard.
 */
package com.dalveren.web.sdk.bridge.module.brizzi

import android.content.Context
import android.content.Intent
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCard
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCommandParams

class BrizziCardModule(context: Context, val brizziCardProvider: BrizziCardProvider) :
    BridgeModule<BrizziCommandParams, WebDataResponse<BrizziCard>>(
        context, BrizziCommandParams::class.java,
        WebDataResponse::class.java as Class<WebDataResponse<BrizziCard>>
    ) {
    override fun getModuleName(): String {
        return "brizziCard"
    }

    override fun onNewIntent(intent: Intent?) {
        brizziCardProvider.handleNewIntent(context, intent, webPromise)
    }

    /**
     * Base hide handling runs first, then the provider's onHide.
     */
    override fun onHideView() {
        super.onHideView()
        brizziCardProvider.onHide()
    }

    public override fun onBridgeCalled(request: BrizziCommandParams?) {
        brizziCardProvider.handleBridgeCall(request, webPromise)
    }
}

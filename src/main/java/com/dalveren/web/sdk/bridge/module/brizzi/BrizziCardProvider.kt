/*
 * Contract the Brizzi bridge module delegates to: handleBridgeCall gets the parsed request and
 * handleNewIntent an incoming intent, each with a nullable promise typed to WebDataResponse of
 * BrizziCard, while onHide takes no arguments.
 */
package com.dalveren.web.sdk.bridge.module.brizzi

import android.content.Context
import android.content.Intent
import com.dalveren.web.sdk.bridge.internal.BridgePromise
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCard
import com.dalveren.web.sdk.bridge.protocol.brizzi.BrizziCommandParams

interface BrizziCardProvider {
    fun handleBridgeCall(
        request: BrizziCommandParams?,
        webPromise: BridgePromise<WebDataResponse<BrizziCard>>?
    )

    fun handleNewIntent(
        context: Context,
        intent: Intent?,
        webPromise: BridgePromise<WebDataResponse<BrizziCard>>?
    )

    fun onHide()
}

/*
 * Declares the "startShakeDetection" bridge module, which parses a StartShakeDetectionRequest and
 * replies with a WebDataResponse typed over DownloadResult; handling stays abstract.
 */
package com.dalveren.web.sdk.bridge.module.shake

import android.content.Context
import com.dalveren.navigator.DownloadResult
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.shake.StartShakeDetectionRequest

abstract class StartShakeDetectionModule(context: Context) :
        BridgeModule<StartShakeDetectionRequest,WebDataResponse<DownloadResult>>(
                context,
                StartShakeDetectionRequest::class.java,
                WebDataResponse::class.java as Class<WebDataResponse<DownloadResult>>
        ) {

    companion object {
         const val SHAKE_EVENT_TYPE = "SHAKE_EVENT"
    }

    override fun getModuleName(): String = "startShakeDetection"

}

/*
 * Counterpart of the start module under the name "stopShakeDetection": its request type is Void,
 * so no payload is declared, and its reply type and unchecked class-token cast match the start
 * module.
 */
package com.dalveren.web.sdk.bridge.module.shake

import android.content.Context
import com.dalveren.navigator.DownloadResult
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse

abstract class StopShakeDetectionModule(context: Context) :
        BridgeModule<Void, WebDataResponse<DownloadResult>>(
                context,
                Void::class.java,
                WebDataResponse::class.java as Class<WebDataResponse<DownloadResult>>
        ) {


    override fun getModuleName(): String = "stopShakeDetection"
}

/*
 * Declares the "transformText" bridge module: requests parse into TransformTextParams and replies
 * are typed WebDataResponse<TransformTextResponse>, with the class token cast because erased
 * generics have no parameterized class literal. Subclasses implement the handling.
 */
package com.dalveren.web.sdk.bridge.module.transform

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.transform.TransformTextParams
import com.dalveren.web.sdk.bridge.protocol.transform.TransformTextResponse

abstract class TransformTextModule(context: Context) :
        BridgeModule<TransformTextParams, WebDataResponse<TransformTextResponse>>(
                context,
                TransformTextParams::class.java,
                WebDataResponse::class.java as Class<WebDataResponse<TransformTextResponse>>
        ) {

    override fun getModuleName(): String = "transformText"

}

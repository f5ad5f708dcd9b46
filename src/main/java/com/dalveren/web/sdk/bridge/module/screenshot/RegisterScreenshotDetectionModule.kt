/*
 * Binds the bridge name "registerScreenshotDetection" to a base module whose request type is Void,
 * so no payload object is declared, and whose reply is a WebDataJsonObjectResponse; subclasses
 * supply the handling.
 */
package com.dalveren.web.sdk.bridge.module.screenshot

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

abstract class RegisterScreenshotDetectionModule(context: Context) :
        BridgeModule<Void, WebDataJsonObjectResponse>(
                context,
                Void::class.java,
                WebDataJsonObjectResponse::class.java
        ) {

    override fun getModuleName(): String = "registerScreenshotDetection"
}

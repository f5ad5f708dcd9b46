/*
 * Mirror of the register module under the name "unregisterScreenshotDetection", with the same Void
 * request and WebDataJsonObjectResponse reply types, left abstract so a subclass implements the
 * call.
 */
package com.dalveren.web.sdk.bridge.module.screenshot

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.protocol.common.WebDataJsonObjectResponse

abstract class UnregisterScreenshotDetectionModule(context: Context) :
        BridgeModule<Void, WebDataJsonObjectResponse>(
                context,
                Void::class.java,
                WebDataJsonObjectResponse::class.java
        ) {

    override fun getModuleName(): String = "unregisterScreenshotDetection"
}

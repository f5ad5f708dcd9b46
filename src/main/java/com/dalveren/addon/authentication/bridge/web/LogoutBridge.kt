/*
 * Exposes the provider's logout to web content as the "logout" bridge module, which takes and
 * returns Void.
 */
package com.dalveren.addon.authentication.bridge.web

import android.app.Activity
import android.content.Context
import com.dalveren.addon.authentication.LoginProvider
import com.dalveren.web.sdk.bridge.internal.BridgeModule

class LogoutBridge(
    context: Context,
    private val provider: LoginProvider,
) : BridgeModule<Void, Void>(
    context,
    Void::class.java,
    Void::class.java
) {
    override fun getModuleName() = "logout"
    /**
     * Logout runs only when the bridge's context is an Activity, and no response is sent back.
     */
    override fun onBridgeCalled(request: Void?) {
        (context as? Activity)?.let { activity ->
            provider.logout()
        }
    }
}

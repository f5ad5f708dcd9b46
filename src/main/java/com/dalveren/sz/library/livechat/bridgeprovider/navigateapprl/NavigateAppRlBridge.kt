/*
 * Implements the app-route navigation provider only by logging: navigate logs the requested path
 * and onActivityResult logs the result code. Neither method starts an activity or forwards a
 * result.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.navigateapprl

import android.app.Activity
import android.content.Intent
import com.google.gson.JsonObject
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechat.addon.navigateapprl.NavigateAppRlProvider

class NavigateAppRlBridge : NavigateAppRlProvider {
    override fun navigate(path: String, data: JsonObject, needForwardResult: Boolean) {
        LogProvider.getLogger().info("NavigateAppRL", "doRedirect path: $path")
    }

    override fun onActivityResult(
        activity: Activity?,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        LogProvider.getLogger().info("NavigateAppRL", "onActivityResult resultCode: $resultCode")
    }
}

/*
 * Turns app events from the bridge into local broadcasts. Only the notifyPageDidMount type is
 * handled; all other types are ignored. Its JSON is mapped to a message, and the react tag is sent
 * with ACTION_PAGE_DID_MOUNT through LocalBroadcastManager, so only receivers in this app get it.
 */
package com.dalveren.react.sdk.bridge.modules.app.notify

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.gson.JsonObject
import com.dalveren.react.sdk.bridge.protocol.PageDidMountMessage
import com.dalveren.react.sdk.util.GsonUtil

class NotifyModuleProvider(context: Context) : INotifyModuleProvider {

    private val appContext = context.applicationContext

    override fun notifyAppEvent(notifyType: String, notifyMessage: JsonObject) {
        if ("notifyPageDidMount" == notifyType) {
            val message = GsonUtil.GSON
                .fromJson(notifyMessage, PageDidMountMessage::class.java)
            // A null parse result gives tag -1.
            val tag = message?.reactTag ?: -1
            val intent = Intent(ACTION_PAGE_DID_MOUNT)
            intent.putExtra(EXTRA_REACT_TAG, tag)
            LocalBroadcastManager
                .getInstance(appContext)
                .sendBroadcast(intent)
        }
    }

    companion object {
        const val ACTION_PAGE_DID_MOUNT = "PAGE_DID_MOUNT"
        const val EXTRA_REACT_TAG = "EXTRA_REACT_TAG"
    }

}

/*
 * Turns on the inherited listening flag as soon as the bridge is called; handleRequest ignores the
 * request entirely.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity

class MediaStartListeningBridge(mContext: Activity) :
    BaseMediaBridge<Any>(mContext, Any::class.java) {

    override fun onBridgeCalled(request: Any?) {
        listening = true
    }

    override fun handleRequest(request: Any) {
        //do nothing
    }

    override fun getModuleName(): String {
        return "mediaStartListeningForUploadProgress"
    }

}

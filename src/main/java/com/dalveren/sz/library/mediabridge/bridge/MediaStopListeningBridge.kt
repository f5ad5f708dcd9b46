/*
 * Turns off the inherited listening flag when the bridge is called; handleRequest ignores the
 * request entirely.
 */
package com.dalveren.sz.library.mediabridge.bridge

import android.app.Activity

class MediaStopListeningBridge(mContext: Activity) :
    BaseMediaBridge<Any>(mContext, Any::class.java) {

    override fun onBridgeCalled(request: Any?) {
        listening = false
    }

    override fun handleRequest(request: Any) {
        //do nothing
    }

    override fun getModuleName(): String {
        return "mediaStopListeningForUploadProgress"
    }

}

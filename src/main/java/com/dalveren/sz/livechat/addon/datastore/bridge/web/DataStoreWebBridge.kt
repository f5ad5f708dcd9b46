/*
 * Checks save requests from the web bridge, writes them through DataStoreProvider on a background
 * thread, and answers the web promise with success or failure.
 */
package com.dalveren.sz.livechat.addon.datastore.bridge.web

import android.content.Context
import com.dalveren.addon.datastore.proto.DataStoreRequest
import com.dalveren.addon.datastore.proto.DataStoreSaveResponse
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.datastore.DataStoreProvider

class DataStoreWebBridge(context: Context, private val provider: DataStoreProvider) : WebModule<DataStoreRequest, DataStoreSaveResponse>(
    context,
    DataStoreRequest::class.java,
    DataStoreSaveResponse::class.java
) {
    override fun onBridgeCalled(request: DataStoreRequest?) {
        request ?: return
        // Read once here, so both the early failure and the background task deliver to the promise
        // seen when the call arrived.
        val promise = this.webPromise

        if (request.key.isNullOrBlank() || request.data == null) {
            promise?.deliver(DataStoreSaveResponse.failure())
            return
        }
        BGThreadUtil.post {
            // persist is true only when the request's persist is exactly 1; any other value, such
            // as 0 or 2, saves without persisting.
            provider.save(request.key, request.data, request.persist == 1)
            promise?.deliver(DataStoreSaveResponse.success())
        }
    }

    override fun getModuleName(): String {
        return "save"
    }

}

/*
 * Exposes a "save" bridge module that writes one key and value to the DataStoreProvider.
 * onBridgeCalled checks the request first, and a valid request goes to a SaveTask posted with
 * BGThreadUtil, which saves the value and then reports success.
 */
package com.dalveren.addon.datastore.bridge.web

import android.content.Context
import com.dalveren.addon.datastore.DataStoreProvider
import com.dalveren.addon.datastore.proto.DataStoreRequest
import com.dalveren.addon.datastore.proto.DataStoreSaveResponse
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.BridgePromise

class SaveBridge(
    context: Context,
    private val provider: DataStoreProvider,
) : BridgeModule<DataStoreRequest, DataStoreSaveResponse>(
    context,
    DataStoreRequest::class.java,
    DataStoreSaveResponse::class.java
) {

    override fun getModuleName(): String {
        return "save"
    }

    override fun onBridgeCalled(param: DataStoreRequest?) {
        param?.let {
            val promise = webPromise

            // key and data are both required
            if (it.key.isNullOrBlank() || it.data == null) {
                // The failure reply (status 0) is sent right away with no task posted. A key of "
                // " fails here, while LoadBridge only rejects a null key.
                promise?.let {
                    it.deliver(DataStoreSaveResponse.failure())
                }
                return
            }

            BGThreadUtil.post(SaveTask(promise, this, it))
        }
    }

    class SaveTask(
        private val promise: BridgePromise<DataStoreSaveResponse>?,
        private val bridge: SaveBridge,
        private val request: DataStoreRequest,
    ) : Runnable {

        override fun run() {
            // Only persist == 1 passes true, so 0 or any other number such as 2 passes false.
            bridge.provider.save(request.key, request.data, request.persist == 1)
            promise?.let {
                it.deliver(DataStoreSaveResponse.success())
            }
        }
    }
}

/*
 * Exposes a "load" bridge module that reads one key from the DataStoreProvider. onBridgeCalled
 * answers a null key at once. Any other key goes to a LoadTask posted with BGThreadUtil, which
 * maps the provider's result to a status and data reply.
 */
package com.dalveren.addon.datastore.bridge.web

import android.content.Context
import com.dalveren.addon.datastore.DataStoreProvider
import com.dalveren.addon.datastore.proto.DataStoreLoadResponse
import com.dalveren.addon.datastore.proto.DataStoreRequest
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.BridgePromise

class LoadBridge(
    context: Context,
    private val provider: DataStoreProvider,
) : BridgeModule<DataStoreRequest, DataStoreLoadResponse>(
    context,
    DataStoreRequest::class.java,
    DataStoreLoadResponse::class.java
) {

    override fun getModuleName(): String {
        return "load"
    }

    override fun onBridgeCalled(param: DataStoreRequest?) {
        param?.let {
            val promise = webPromise
            // A null key gets status 0 with no data, and no task is posted.
            if (it.key == null) {
                promise?.deliver(DataStoreLoadResponse(0, null))
                return
            }

            BGThreadUtil.post(LoadTask(promise, this, it))
        }
    }

    class LoadTask(
        private val promise: BridgePromise<DataStoreLoadResponse>?,
        private val bridge: LoadBridge,
        private val request: DataStoreRequest,
    ) : Runnable {

        override fun run() {
            val data = bridge.provider.get(request.key)
            // provider.get returning null maps to (0, null). Any non-null value is returned with
            // status 1, so a stored "x" yields (1, "x").
            if (data == null) {
                promise?.let {
                    it.deliver(DataStoreLoadResponse(0, null))
                }
            } else {
                promise?.let {
                    it.deliver(DataStoreLoadResponse(1, data))
                }
            }
        }
    }
}

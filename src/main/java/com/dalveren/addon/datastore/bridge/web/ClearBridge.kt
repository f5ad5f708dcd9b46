/*
 * Exposes a "clear" bridge module that deletes one key from the DataStoreProvider. onBridgeCalled
 * captures webPromise and posts a ClearTask with BGThreadUtil, and the task then removes
 * request.key and answers the promise.
 */
package com.dalveren.addon.datastore.bridge.web

import android.content.Context
import com.dalveren.addon.datastore.DataStoreProvider
import com.dalveren.addon.datastore.proto.DataStoreRequest
import com.dalveren.addon.datastore.proto.DataStoreSaveResponse
import com.dalveren.react.sdk.util.BGThreadUtil
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.BridgePromise

class ClearBridge(
    context: Context,
    private val provider: DataStoreProvider,
) : BridgeModule<DataStoreRequest, DataStoreSaveResponse>(
    context,
    DataStoreRequest::class.java,
    DataStoreSaveResponse::class.java
) {

    override fun getModuleName(): String {
        return "clear"
    }

    override fun onBridgeCalled(param: DataStoreRequest?) {
        param?.let {
            // webPromise is read here and handed to the task, so run answers the promise of this
            // call. A null request posts nothing and delivers nothing.
            val promise = webPromise
            BGThreadUtil.post(ClearTask(promise, this, param))
        }
    }

    class ClearTask(
        private val promise: BridgePromise<DataStoreSaveResponse>?,
        private val bridge: ClearBridge,
        private val request: DataStoreRequest,
    ) : Runnable {

        override fun run() {
            bridge.provider.remove(request.key)
            // Success is sent once remove returns, and no return value of remove is checked.
            promise?.deliver(DataStoreSaveResponse.success())
        }
    }
}

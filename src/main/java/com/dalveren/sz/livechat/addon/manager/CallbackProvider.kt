/*
 * Handler contract that receives a bridge promise, an event emitter and optional data.
 */
package com.dalveren.sz.livechat.addon.manager

import com.dalveren.web.sdk.bridge.internal.BridgePromise
import com.dalveren.web.sdk.bridge.internal.EventEmitter

interface CallbackProvider {
    fun handle(promise: BridgePromise<Any>, eventEmitter: EventEmitter, data: Any?)
}

/*
 * Serves the DataStoreProvider to JavaScript as a promise-based React Native module. Each method
 * checks its arguments on the calling thread. It then posts the provider call through BGThreadUtil
 * and settles the promise inside that posted task.
 */
package com.dalveren.addon.datastore.bridge.react

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.datastore.DataStoreProvider
import com.dalveren.addon.datastore.proto.DataStoreSaveResponse
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.util.BGThreadUtil

@ReactModule(name = RNDataStoreModule.NAME)
class RNDataStoreModule(
    ctx: ReactApplicationContext,
    private val provider: DataStoreProvider,
) : ReactContextBaseJavaModule(ctx) {

    companion object {
        const val NAME = "GADataStore"
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun clear(key: String?, promise: Promise) {
        val resolver = PromiseResolver<Any>(promise)
        BGThreadUtil.post(object : Runnable {
            override fun run() {
                // A null key skips removal, but the promise still resolves with success.
                key?.let { provider.remove(it) }
                resolver.resolve(DataStoreSaveResponse.success())
            }

        })
    }

    @ReactMethod
    fun load(key: String?, promise: Promise) {
        // Null keys are rejected before anything is posted.
        if (key == null) {
            promise.reject(RuntimeException("Key must not be null"))
            return
        }
        BGThreadUtil.post(object : Runnable {
            override fun run() {
                val value = provider.get(key)
                // A missing entry rejects the promise instead of resolving null, so callers must
                // handle rejection for absent keys.
                if (value == null) {
                    promise.reject(RuntimeException("Key not found"))
                    return
                }
                promise.resolve(value)
            }
        })
    }

    @ReactMethod
    fun save(key: String?, data: String?, promise: Promise) {
        // The save and savePersistent methods differ only in the flag they pass to the private
        // overload.
        save(key, data, 0, promise)
    }

    @ReactMethod
    fun savePersistent(key: String?, data: String?, promise: Promise) {
        save(key, data, 1, promise)
    }

    // type 1 stores the value persistently, 0 transiently
    private fun save(key: String?, data: String?, type: Int, promise: Promise) {
        val resolver = PromiseResolver<Any>(promise)
        // Invalid input resolves with a failure response instead of rejecting. For example, a key
        // of "  " is blank, so nothing is posted.
        if (key.isNullOrBlank() || data == null) {
            resolver.resolve(DataStoreSaveResponse.failure())
            return
        }
        BGThreadUtil.post(object : Runnable {
            override fun run() {
                provider.save(key, data, type == 1)
                resolver.resolve(DataStoreSaveResponse.success())
            }
        })
    }
}

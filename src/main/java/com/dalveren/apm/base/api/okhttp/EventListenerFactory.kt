/*
 * Gives OkHttp a new listener for each call, one that overrides no event callbacks.
 */
package com.dalveren.apm.base.api.okhttp

import okhttp3.Call
import okhttp3.EventListener

object EventListenerFactory : EventListener.Factory {

    override fun create(call: Call): EventListener {
        return object : EventListener() {}
    }
}

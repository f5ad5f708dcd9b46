/*
 * Pairs a listener factory with an interceptor; both properties are mutable and non-null.
 */
package com.dalveren.apm.base.api.okhttp

import okhttp3.EventListener
import okhttp3.Interceptor

class OkHttpConfig(
    var eventListenerFactory: EventListener.Factory,
    var interceptor: Interceptor
)

/*
 * Holds an OkHttp event listener factory and an interceptor, both reassignable after construction.
 */
package com.dalveren.hamster.base.apm.api.okhttp

import okhttp3.EventListener
import okhttp3.Interceptor

class OkHttpHooks(
  var eventListenerFactory: EventListener.Factory,
  var interceptor: Interceptor
)

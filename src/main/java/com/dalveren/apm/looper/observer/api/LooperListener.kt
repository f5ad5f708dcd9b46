/*
 * Base listener whose start and stop update the started flag and then call the matching
 * overridable hook, ignoring the token.
 */
package com.dalveren.apm.looper.observer.api

open class LooperListener {
  var started = false

  open fun onStart() {}
  open fun onStop() {}

  open fun start(token: Any?) {
    started = true
    onStart()
  }

  open fun stop(token: Any?) {
    started = false
    onStop()
  }

  //  是否忽略该消息，默认不忽略
  open fun isIgnored(): Boolean {
    return false
  }
}

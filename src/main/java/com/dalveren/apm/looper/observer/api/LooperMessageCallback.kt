/*
 * Contract for idle, dispatched-message, log-event and clear notifications.
 */
package com.dalveren.apm.looper.observer.api

import android.os.Message

interface LooperMessageCallback {
  fun onIdle()
  fun dispatchMessage(msg: Message)
  fun logEvent(msg: String?)
  fun clear()
}

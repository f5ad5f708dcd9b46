/*
 * Declares a React bridge in which every method is marked callable from any thread. This includes
 * the methods that hand blocks to the UI thread or to a background thread.
 */
package com.dalveren.hamster.base.apm.api.react

import androidx.annotation.AnyThread

interface ReactBridge {

  @AnyThread
  fun getReactLifecycle(): ReactLifecycle

  @AnyThread
  fun attach(context: Any)

  @AnyThread
  fun runOnUiThread(block: (() -> Unit))

  @AnyThread
  fun runInBackground(block: (() -> Unit))

  @AnyThread
  fun getActiveLifecycle(): ReactLifecycle?
}

/*
 * Gives view models a one-time onCreate hook: initOnce runs it only on the first call and returns
 * the same instance, cast to the caller's type.
 */
package com.dalveren.sz.library.livechat.view.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel : ViewModel() {
    abstract fun onCreate()

    private var initialized = false

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel> initOnce(): T {
        return if (initialized) {
            this as T
        } else {
            initialized = true
            onCreate()
            this as T
        }
    }
}

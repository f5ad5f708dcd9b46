package com.dalveren.sz.library.livechat.view.base

import androidx.lifecycle.ViewModel

abstract class BaseViewModel2 : ViewModel() {
    abstract fun onCreate()

    private var initialized = false

    @Suppress("UNCHECKED_CAST")
    fun <T : BaseViewModel2> initOnce(): T {
        return if (initialized) {
            this as T
        } else {
            initialized = true
            onCreate()
            this as T
        }
    }
}

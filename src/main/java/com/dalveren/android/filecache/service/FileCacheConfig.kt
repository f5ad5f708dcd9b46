package com.dalveren.android.filecache.service

import android.annotation.SuppressLint
import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

@SuppressLint("StaticFieldLeak")
object FileCacheConfig {
    lateinit var appContext: Context
    internal var initialized = false
    /**
     * Must be set before the first fetch; every CacheDir launches its work here.
     */
    internal lateinit var ioDispatcher: CoroutineDispatcher
}

package com.dalveren.android.filecache.service

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import kotlinx.coroutines.CoroutineDispatcher

@SuppressLint("StaticFieldLeak")
object FileCacheConfig {
    lateinit var appContext: Context
    /**
     * True once appContext is set.
     */
    val isInitialized: Boolean
        get() = ::appContext.isInitialized
    /**
     * Must be set before the first fetch; every CacheDir launches its work here.
     */
    internal lateinit var ioDispatcher: CoroutineDispatcher

    /**
     * Whether the app is a debuggable build; false before appContext is set.
     */
    fun isDebug(): Boolean =
        isInitialized && (appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}

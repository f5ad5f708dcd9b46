/*
 * Set by NetQualityManager2.init; reading a lateinit field earlier throws
 * UninitializedPropertyAccessException.
 */
package com.dalveren.hamster.netquality

import android.content.Context
import kotlinx.coroutines.CoroutineDispatcher

internal object NetQualityConfig {
    lateinit var ioDispatcher: CoroutineDispatcher
    lateinit var appContext: Context
    var debugMode: Boolean = false
}

/*
 * Builds a Handler for a looper that is asynchronous when asked and the SDK allows it, and a plain
 * synchronous Handler otherwise.
 */
package com.dalveren.apm.base.thread

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Create handler of looper
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
    if (!async || Build.VERSION.SDK_INT < 16) {
        return Handler(looper)
    }

    if (Build.VERSION.SDK_INT >= 28) {
        return Handler.createAsync(looper)
    }
    val cls = Handler::class
    try {
        // Below API 28 the async constructor is hidden and is looked up by reflection;
        // Boolean::class.java is the primitive boolean type that its signature needs.
        val constructor =
            cls.java.getDeclaredConstructor(Looper::class.java, Handler.Callback::class.java, Boolean::class.java)
        return constructor.newInstance(looper, null, true)
    } catch (ignored: NoSuchMethodException) {
    }
    return Handler(looper)
}

@file:JvmName("HandlerFactory")

package com.dalveren.apm.eventcenter.utils

import android.os.Build
import android.os.Handler
import android.os.Looper

/**
 * Creates a new [Handler] for [looper]. When [async] is `true`, API 28 or later uses
 * [Handler.createAsync]; API 16 to 27 uses the hidden async constructor through reflection
 * and falls back to a plain [Handler] if that constructor is missing.
 *
 * @param looper The looper the handler is bound to.
 * @param async If true, the handler posts asynchronous messages.
 */
fun createHandler(looper: Looper, async: Boolean): Handler {
    // When async is false or the API is below 16, this falls through to a plain Handler.
    if (async && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Handler.createAsync(looper)
        }
        // Only a missing constructor is caught. Other reflection failures propagate to the caller.
        try {
            val constructor =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            // The arguments are a null callback and true for the async flag.
            return constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Hidden constructor absent. Fall back to below.
        }
    }
    return Handler(looper)
}

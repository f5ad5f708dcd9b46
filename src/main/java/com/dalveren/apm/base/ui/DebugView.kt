package com.dalveren.apm.base.ui

import com.dalveren.apm.base.api.ui.IDebugViewApi
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.spear.fetchSpear

/**
 * Holds the debug tool: the float window, toasts, messages and the debug caches. The
 * implementation is the ui module's, found by class name.
 */
object DebugView {
    private const val IMPL = "com.dalveren.apm.ui.preview.DebugViewApiImpl"

    val api: IDebugViewApi by fastLazy {
        fetchSpear(IDebugViewApi::class.java, IMPL) {
            throw IllegalStateException("$IMPL is missing")
        }
    }
}

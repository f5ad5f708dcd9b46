/*
 * Holds one line of debug text and an optional click handler.
 */
package com.dalveren.hamster.base.apm.api.debug

import android.view.View

class DebugItem(
    val content: String,
    val itemClickListener: View.OnClickListener? = null
)

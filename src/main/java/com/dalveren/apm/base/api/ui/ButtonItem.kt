/*
 * A label with an optional click listener, used to update buttons in the debug window.
 */
package com.dalveren.apm.base.api.ui

import android.view.View

class ButtonItem(
    val content: String,
    val itemClickListener: View.OnClickListener? = null
)

/*
 * Opens the network log and history screens for a named module from a Context.
 */
package com.dalveren.apm.base.api.ui.interfaces

import android.content.Context

public interface NetLogViewer {

    public fun showNetLog(ctx: Context, moduleName: String)

    public fun showNetHistory(ctx: Context, moduleName: String)
}

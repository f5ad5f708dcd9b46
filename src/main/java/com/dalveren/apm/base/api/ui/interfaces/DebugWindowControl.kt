/*
 * Controls the floating APM debug window: showing it for an activity, optionally requiring
 * permission, hiding it, and updating its buttons and its keyed message and status text.
 */
package com.dalveren.apm.base.api.ui.interfaces

import android.app.Activity
import com.dalveren.apm.base.api.ui.ButtonItem

public interface DebugWindowControl {

    /**
     * open APM悬浮窗
     */
    public fun showApmWindow(
        activity: Activity?,
        requirePermission: Boolean = true
    )

    /**
     * hide APM悬浮窗
     */
    public fun hideApmWindow()

    public fun updateButton(buttonItem: ButtonItem)

    public fun updateButtons(buttonItems: List<ButtonItem>)

    public fun updateMsg(key: String, msg: String)

    public fun updateStatus(key: String, status: String)
}

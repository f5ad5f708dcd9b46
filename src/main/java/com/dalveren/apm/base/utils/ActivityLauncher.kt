/*
 * Builds an explicit Intent for the class, lets the optional block edit it, and starts it.
 */
package com.dalveren.apm.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

/**
 * Starts the debug screens, from an activity or from any other context.
 */
object ActivityLauncher {
    fun startActivity(
        context: Context,
        activityClass: Class<*>,
        moduleName: String? = null,
        block: ((Intent) -> Unit)? = null,
    ) {
        val intent = Intent(context, activityClass).apply {
            if (context !is Activity) {
                // A non-Activity context needs the new-task flag; the moduleName extra is added
                // only on this path, never for an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK

                if (moduleName != null) putExtra("moduleName", moduleName)
            }
        }
        block?.invoke(intent)
        context.startActivity(intent)
    }
}

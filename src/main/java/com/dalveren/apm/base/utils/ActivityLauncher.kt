package com.dalveren.apm.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

inline fun Context.startActivity(
    activityClass: Class<*>,
    moduleName: String? = null,
    block: ((Intent) -> Unit)? = null,
) {
    val intent = Intent(this, activityClass).apply {
        // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws. The
        // moduleName extra is only added in this case.
        if (this@startActivity !is Activity) {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK

            if (moduleName != null) putExtra("moduleName", moduleName)
        }
    }
    // Runs after the defaults, so block can override flags and extras.
    block?.invoke(intent)
    startActivity(intent)
}

package com.dalveren.hamster.base.utils

import android.app.Activity
import android.content.Context
import android.content.Intent

fun Context.startActivity(activityClass: Class<*>, block: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, activityClass)

    // Starting from a non-Activity context requires a new task
    if (this !is Activity) {
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    }
    // Runs after the flag is set, so the block may replace or add flags.
    block?.invoke(intent)
    startActivity(intent)
}

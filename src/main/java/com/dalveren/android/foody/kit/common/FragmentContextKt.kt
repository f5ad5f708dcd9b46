package com.dalveren.android.foody.kit.common

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.util.Log
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.LifecycleOwner

/**
 * Errors from the commit are logged and swallowed, so a failed transaction is dropped without the
 * caller knowing.
 */
fun FragmentTransaction.commitSafely() {
    try {
        commitAllowingStateLoss()
    } catch (e: Exception) {
        Log.e("", "fragment transaction commit error. ${e.message}")
    }
}

/**
 * API level >= 17: Returns true if this activity instance is finished
 * or destroyed, or null.
 */
fun Activity?.isDestroyedOrFinishing(): Boolean {
    val isFinishing = this == null || this.isFinishing
    // isDestroyed exists only from API 17; below that only isFinishing decides. A null receiver
    // counts as destroyed.
    val isDestroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (this == null || this.isDestroyed)
    return isDestroyed || isFinishing
}

// Walks down the ContextWrapper chain until a context of type T is found.
private inline fun <reified T> Context.unwrapContext(): T? {
    var ctx = this
    // Stops at the first T or at a non-wrapper context; returns null if the chain holds no T.
    while (ctx !is T && ctx is ContextWrapper) {
        ctx = ctx.baseContext
    }
    return ctx as? T
}

fun Context.getActivity(): Activity? {
    return unwrapContext<Activity?>()
}

fun Context.getLifecycleOwner(): LifecycleOwner? {
    return unwrapContext<LifecycleOwner?>()
}

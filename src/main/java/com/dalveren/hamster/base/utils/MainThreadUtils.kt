/*
 * Reports whether the caller runs on the main looper; a thread without a looper gets false.
 */
package com.dalveren.hamster.base.utils

import android.os.Looper

object MainThreadUtils {

    fun isMainThread(): Boolean {
        return Looper.myLooper() == Looper.getMainLooper()
    }
}

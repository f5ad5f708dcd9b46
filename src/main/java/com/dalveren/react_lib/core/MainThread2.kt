/*
 * Offers a main-looper handler and a check whether the calling thread's looper is the main one.
 */
@file:JvmName("MainThread2")

package com.dalveren.react_lib.core

import android.os.Handler
import android.os.Looper

val mainHandler = Handler(Looper.getMainLooper())

fun isMainThread(): Boolean {
    val current = Looper.myLooper()
    val main = Looper.getMainLooper()
    return main == current
}

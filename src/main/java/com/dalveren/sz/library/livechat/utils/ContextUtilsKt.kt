/*
 * Walks a Context through its ContextWrapper base contexts to find the hosting FragmentActivity,
 * returning null when the chain ends without one; the View version starts from the view's context
 * and uses a loop instead of tail recursion.
 */
package com.dalveren.sz.library.livechat.utils

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.fragment.app.FragmentActivity

tailrec fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}

fun View.findFragmentActivity(): FragmentActivity? {
    var context = context
    while (context is ContextWrapper) {
        if (context is FragmentActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

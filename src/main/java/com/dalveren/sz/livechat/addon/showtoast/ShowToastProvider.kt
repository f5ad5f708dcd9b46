/*
 * Displays a toast described by ToastResult data in the given context.
 */
package com.dalveren.sz.livechat.addon.showtoast

import android.content.Context
import com.dalveren.sz.livechat.addon.showtoast.proto.ToastResult

interface ShowToastProvider {
    fun show(context: Context, data: ToastResult?)
}

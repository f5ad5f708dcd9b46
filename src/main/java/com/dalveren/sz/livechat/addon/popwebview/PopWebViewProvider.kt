/*
 * Callback the web bridge uses to hand over parsed data or a failure.
 */
package com.dalveren.sz.livechat.addon.popwebview

import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData

interface PopWebViewProvider {
    fun show(data: PopWebViewData?, count: Int)
    fun onError(exception: Exception)
}

/*
 * Shows a toast for a web page's toast request: a null request is ignored; otherwise its message
 * and icon type go to ToastUtils with 0 as the third argument.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.showtoast

import android.content.Context
import com.dalveren.sz.livechat.addon.showtoast.ShowToastProvider
import com.dalveren.sz.livechat.addon.showtoast.proto.ToastResult
import com.dalveren.sz.library.livechat.utils.ToastUtils

class ShowToastBridge : ShowToastProvider {

    override fun show(context: Context, data: ToastResult?) {
        data?.run {
            ToastUtils.makeToast(context, message, 0, iconType = iconType)
        }
    }
}

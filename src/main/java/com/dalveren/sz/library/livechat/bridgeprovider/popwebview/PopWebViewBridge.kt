/*
 * Finishes the hosting web page's activity with a result: show puts the pop-web-view data into the
 * result intent under "key_pop_request", marks it RESULT_OK, clears the main-thread dispatcher and
 * finishes the activity, while onError does nothing.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.popwebview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.dalveren.sz.livechat.addon.popwebview.PopWebViewProvider
import com.dalveren.sz.livechat.addon.popwebview.proto.PopWebViewData
import com.dalveren.sz.livechatcontainer.MainThreadDispatcher
import com.dalveren.sz.livechatcontainer.WebPageView

class PopWebViewBridge(private val webPageView: WebPageView) : PopWebViewProvider {

    override fun show(result: PopWebViewData?, code: Int) {
        webPageView.activity.apply {
            val intent = Intent()
            val mBundle = Bundle()
            mBundle.putParcelable("key_pop_request", result) //bundle 存上数据
            intent.putExtras(mBundle)
            // The activity that started this one for a result receives this intent and reads the
            // bundle from it.
            setResult(Activity.RESULT_OK, intent)
            MainThreadDispatcher.instance?.clear()
            webPageView.activity.finish()
        }
    }

    override fun onError(exception: Exception) {
    }


}

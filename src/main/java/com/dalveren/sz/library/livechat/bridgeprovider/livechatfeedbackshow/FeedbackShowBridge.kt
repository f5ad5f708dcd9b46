package com.dalveren.sz.library.livechat.bridgeprovider.livechatfeedbackshow

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.livechat.addon.livechatfeedbackshow.FeedbackShowProvider
import com.dalveren.sz.livechatcontainer.MainThreadDispatcher

class FeedbackShowBridge(private val context: Context) : FeedbackShowProvider {
    override fun showFeedback(url: String) {
        // The "url" extra key must match what TransparentActivity reads.
        val intent = Intent()
        intent.setClass(context, TransparentActivity::class.java)

        LogProvider.getLogger().debug("LiveChat", "url " + url)
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    override fun hideFeedback() {
        // This only finishes when context is an Activity; otherwise it does nothing.
        // The main-thread dispatcher is cleared before finish.
        if (context is Activity) {
            MainThreadDispatcher.instance?.clear()
            context.finish()
        }
    }
}

/*
 * Web bridge module, registered as liveChatFeedbackShow, that turns each decoded
 * LiveChatFeedbackShowRequest into one provider call.
 */
package com.dalveren.sz.livechat.addon.livechatfeedbackshow.bridge.web

import android.content.Context
import com.dalveren.sz.livechat.addon.common.WebModule
import com.dalveren.sz.livechat.addon.livechatfeedbackshow.FeedbackShowProvider
import com.dalveren.sz.livechat.addon.livechatfeedbackshow.proto.LiveChatFeedbackShowRequest

class FeedbackShowBridge(context: Context, private val provider: FeedbackShowProvider) :
    WebModule<LiveChatFeedbackShowRequest, Void>(
        context,
        LiveChatFeedbackShowRequest::class.java,
        Void::class.java
    ) {
    override fun getModuleName(): String {
        return "liveChatFeedbackShow"
    }

    /**
     * A null request does nothing. With show true the url goes to showFeedback; with show false
     * hideFeedback is called and url is ignored. Nothing is delivered back, which matches the Void
     * response type.
     */
    override fun onBridgeCalled(request: LiveChatFeedbackShowRequest?) {
        request?.let {
            if (it.mShow) {
                provider.showFeedback(it.mUrl)
            } else {
                provider.hideFeedback()
            }
        }
    }
}

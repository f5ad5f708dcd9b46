/*
 * Concrete live chat feedback addon passing its FeedbackShowProvider unchanged to
 * FeedbackShowAddon, adding nothing.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.livechatfeedbackshow.FeedbackShowAddon
import com.dalveren.sz.livechat.addon.livechatfeedbackshow.FeedbackShowProvider

class LiveChatFeedbackShowAddon(provider: FeedbackShowProvider): FeedbackShowAddon(provider)

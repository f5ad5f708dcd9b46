/*
 * Contract the web bridge calls to show feedback at a URL or to hide it.
 */
package com.dalveren.sz.livechat.addon.livechatfeedbackshow

interface FeedbackShowProvider {

    fun showFeedback(url: String)

    fun hideFeedback()
}

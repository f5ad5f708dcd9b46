/*
 * Opens a chat bot page for a URL with its tab info.
 */
package com.dalveren.sz.library.livechat.view.chatbot

import android.app.Activity

interface ChatBotLauncher {
    fun openChatBot(activity: Activity?, msg: ChatBotTabInfo, url: String)
}

/*
 * Concrete live chat token addon that forwards its GetTokenProvider to GetTokenAddon, adding
 * nothing.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenAddon
import com.dalveren.sz.livechat.addon.livechatgettoken.GetTokenProvider

class LiveChatGetTokenAddon(provider: GetTokenProvider): GetTokenAddon(provider)

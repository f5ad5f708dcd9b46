/*
 * Concrete pop-web-view addon forwarding its PopWebViewProvider unchanged to BasePopWebViewAddon,
 * with no extra logic.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.popwebview.BasePopWebViewAddon
import com.dalveren.sz.livechat.addon.popwebview.PopWebViewProvider

class PopWebViewAddon(mProvider: PopWebViewProvider) : BasePopWebViewAddon(mProvider)

/*
 * Concrete reappear addon that forwards its ReappearDataProvider unchanged to
 * BaseViewWillReappearAddon, adding no behaviour.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.viewwillreappear.BaseViewWillReappearAddon
import com.dalveren.sz.livechat.addon.viewwillreappear.ReappearDataProvider

class ViewWillReappearAddon(provider: ReappearDataProvider) : BaseViewWillReappearAddon(provider)

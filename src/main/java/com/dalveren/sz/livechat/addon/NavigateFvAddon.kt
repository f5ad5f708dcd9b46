/*
 * Concrete addon accepting a nullable CallbackProvider and forwarding it, null included, to
 * BaseNavigateFvAddon.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.manager.CallbackProvider
import com.dalveren.sz.livechat.addon.navigatefv.BaseNavigateFvAddon

class NavigateFvAddon(
    provider: CallbackProvider?
) : BaseNavigateFvAddon(provider)

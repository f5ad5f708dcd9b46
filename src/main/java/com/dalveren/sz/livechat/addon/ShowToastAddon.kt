/*
 * Concrete toast addon that only forwards its ShowToastProvider to BaseShowToastAddon, adding no
 * behaviour.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.showtoast.BaseShowToastAddon
import com.dalveren.sz.livechat.addon.showtoast.ShowToastProvider

class ShowToastAddon(provider: ShowToastProvider) : BaseShowToastAddon(provider)

package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.configurepage.ConfigurePage
import com.dalveren.sz.livechat.addon.configurepage.ConfigurePageCallback

/**
 * Passes the callback to ConfigurePage by its named parameter, callback.
 */
class ConfigurePageAddon(mProvider: ConfigurePageCallback) :
    ConfigurePage(callback = mProvider)

/*
 * Concrete navigation addon that forwards its NavigateAppRlProvider unchanged to
 * BaseNavigateAppRlAddon, adding nothing else.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.navigateapprl.BaseNavigateAppRlAddon
import com.dalveren.sz.livechat.addon.navigateapprl.NavigateAppRlProvider

class NavigateAppRlAddon(
    provider: NavigateAppRlProvider
) : BaseNavigateAppRlAddon(provider)

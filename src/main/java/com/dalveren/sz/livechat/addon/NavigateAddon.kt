/*
 * Concrete navigation addon forwarding its NavigateProvider unchanged to BaseNavigateAddon.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.navigate.BaseNavigateAddon
import com.dalveren.sz.livechat.addon.navigate.NavigateProvider

class NavigateAddon(
    provider: NavigateProvider
) : BaseNavigateAddon(provider)

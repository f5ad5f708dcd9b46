/*
 * Concrete app-path navigation addon that only passes its NavigateAppPathProvider to
 * BaseNavigateAppPathAddon, adding no behaviour.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.navigateapppath.BaseNavigateAppPathAddon
import com.dalveren.sz.livechat.addon.navigateapppath.NavigateAppPathProvider

class NavigateAppPathAddon(
    mProvider: NavigateAppPathProvider
) : BaseNavigateAppPathAddon(mProvider)

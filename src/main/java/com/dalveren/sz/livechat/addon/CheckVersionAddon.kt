/*
 * Concrete version-check addon that only forwards its CheckVersionProvider to
 * BaseCheckVersionAddon, adding no behaviour.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.checkversion.BaseCheckVersionAddon
import com.dalveren.sz.livechat.addon.checkversion.CheckVersionProvider

class CheckVersionAddon(
    mProvider: CheckVersionProvider
) : BaseCheckVersionAddon(mProvider)

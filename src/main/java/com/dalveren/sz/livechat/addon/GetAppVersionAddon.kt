/*
 * Concrete app-version addon that passes its AppVersionProvider to BaseGetAppVersionAddon by the
 * named parameter provider.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.getappversion.AppVersionProvider
import com.dalveren.sz.livechat.addon.getappversion.BaseGetAppVersionAddon

class GetAppVersionAddon(provider: AppVersionProvider) : BaseGetAppVersionAddon(provider = provider)

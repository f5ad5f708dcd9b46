/*
 * Concrete permission addon that passes its PermissionProvider straight to BasePermissionAddon,
 * adding nothing.
 */
package com.dalveren.sz.livechat.addon

import com.dalveren.sz.livechat.addon.permission.BasePermissionAddon
import com.dalveren.sz.livechat.addon.permission.PermissionProvider

class PermissionAddon(
    provider: PermissionProvider
) : BasePermissionAddon(provider)

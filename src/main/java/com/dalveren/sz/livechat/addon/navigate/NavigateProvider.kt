/*
 * Contract for acting on a navigation request, which may be null.
 */
package com.dalveren.sz.livechat.addon.navigate

import android.content.Context
import com.dalveren.web.sdk.bridge.protocol.navigation.NavigateRequest

interface NavigateProvider {
    fun onNavigate(context: Context, data: NavigateRequest?)
}

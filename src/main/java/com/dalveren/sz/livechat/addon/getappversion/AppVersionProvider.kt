package com.dalveren.sz.livechat.addon.getappversion

/**
 * The bridge delivers this value unchanged as its string response.
 */
interface AppVersionProvider {

    /**
     * Get the app version.
     */
    val appVersion: String
}

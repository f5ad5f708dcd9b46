/*
 * Contract for starting a social login and building an auth URL.
 */
package com.dalveren.addon.socialaccount

interface SocialAccountHandler {
    fun startLogin(accountType: SocialAccountType, listener: SocialAccountListener)
    fun buildAuthUrl(data: LinkedSocialAccountInfo): String
}

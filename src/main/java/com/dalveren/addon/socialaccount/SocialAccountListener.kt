/*
 * Callback for a login outcome: account data, or an error code and message.
 */
package com.dalveren.addon.socialaccount

interface SocialAccountListener {
    fun onSuccess(data: LinkedSocialAccountInfo)
    fun onError(errorCode: Int, errorMessage: String)
}

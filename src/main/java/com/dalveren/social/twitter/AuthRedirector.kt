/*
 * Abstracts opening an authorization URL from an activity under a request code.
 */
package com.dalveren.social.twitter

import android.app.Activity

interface AuthRedirector {
    fun redirectToAuthPage(activity: Activity, requestCode: Int, url: String)
}

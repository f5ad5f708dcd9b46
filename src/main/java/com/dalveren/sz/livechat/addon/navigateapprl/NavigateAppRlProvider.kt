/*
 * Extends NavigateAppPathProvider with an activity-result hook. NavigateAppRlBridge forwards its
 * own onActivityResult calls to this hook.
 */
package com.dalveren.sz.livechat.addon.navigateapprl

import android.app.Activity
import android.content.Intent
import com.dalveren.sz.livechat.addon.navigateapppath.NavigateAppPathProvider

interface NavigateAppRlProvider : NavigateAppPathProvider {
    fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?)
}

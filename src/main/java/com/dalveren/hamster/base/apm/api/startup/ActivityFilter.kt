/*
 * Evaluates an Activity and returns a boolean paired with a string.
 */
package com.dalveren.hamster.base.apm.api.startup

import android.app.Activity

interface ActivityFilter {
  fun evaluateActivity(activity: Activity): Pair<Boolean, String>
}

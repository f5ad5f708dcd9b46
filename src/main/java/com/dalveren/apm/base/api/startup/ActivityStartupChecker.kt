package com.dalveren.apm.base.api.startup

import android.app.Activity

/**
 * The second value of the result is non-null even when the flag is false.
 */
interface ActivityStartupChecker {

    /**
     * @param activity 需要检查的activity
     * @return Pair<Boolean,String> 第一个是需要检查的结果，第二个是自定义的检测名称
     */
    fun checkActivity(activity: Activity): Pair<Boolean, String>
}

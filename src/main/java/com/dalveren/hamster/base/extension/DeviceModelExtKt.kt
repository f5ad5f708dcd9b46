/*
 * Decides whether the SDK may run here: false when disabled, or when Build.MODEL contains any
 * disablePhoneModel entry.
 */
package com.dalveren.hamster.base.extension

import android.os.Build
import com.dalveren.hamster.base.apm.api.config.HamsterConfig

fun HamsterConfig.isDeviceModelAllowed(): Boolean {
    if (!isSdkEnable) {
        return false
    }

    val configModel = Build.MODEL

    if (configModel.isNullOrEmpty()) {
        return true
    }

    disablePhoneModel?.forEach {
        if (configModel.contains(it)) {
            return false
        }
    }

    return true
}

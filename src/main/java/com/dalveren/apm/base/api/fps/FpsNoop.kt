/*
 * No-op FPS implementation whose setters ignore the interval and cache size.
 */
package com.dalveren.apm.base.api.fps

import com.dalveren.android.spear.SpearNoop

@SpearNoop
class FpsNoop : FpsApi {
    override fun setReportInterval(interval: Long) {

    }

    override fun setReportCacheSize(size: Int) {

    }

}

/*
 * Implements every ReactPageApi and ReportSettings method with an empty body, so calls made
 * through this class record, store and report nothing.
 */
package com.dalveren.apm.base.api.react.page

import com.dalveren.android.spear.SpearNoop
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem

@SpearNoop
class ReactPageNoop : ReactPageApi {
    /**
     * Both report settings are ignored, so they never change this instance.
     */
    override fun setReportInterval(interval: Long) {}

    override fun setReportCacheSize(size: Int) {}

    override fun lcpCost(path: String, time: Long) {}

    override fun rnPageData(path: String, data: ReactPageCostItem?) {}

    override fun onLoginToHomePageInteractiveBegin(time: Long) {}

    override fun onLoginToHomePageInteractiveEnd(path: String, time: Long) {}

    override fun interactiveCost(path: String, time: Long) {}

    override fun rnRenderData(path: String, data: String) {}
}

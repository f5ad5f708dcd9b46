/*
 * Mutable per-page holder that ActivityLoadingMonitor fills one field at a time before each
 * report; unset numbers stay 0.
 */
package com.dalveren.apm.react.page.monitor.meta

import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem

class PageMetrics(
    var rnInteractiveTime: Long = 0L,
    var lcpTime: Long = 0L,
    var rnRenderData: String = "",
    var rnPageData: ReactPageCostItem? = null,
    var pagePath: String = "",
    var loginToHomePageInteractiveCost: Long = 0L
)

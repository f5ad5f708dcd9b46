/*
 * Turns one PageMetrics cycle into React Native page records and hands them to RnPageCache.
 * reportPageCost builds a cost record from the optional page data, and reportPageRender builds a
 * render record from the cycle's own timing fields. Each record gets the category "info", a source
 * label and a display name. Neither method depends on the other, so callers may invoke either or
 * both.
 */
package com.dalveren.apm.react.page.reporter

import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.base.api.react.page.render.ReactPageRenderItem
import com.dalveren.apm.eventcenter.meta.PageRegistry
import com.dalveren.apm.react.page.monitor.meta.PageMetrics
import com.dalveren.apm.react.page.monitor.meta.RnPageCache

object RnPageReporter {

    private const val RN_RENDER = "rn_render"
    /**
     * Evaluates to "rn_render_auto", the source label for cost records; render records use plain
     * "rn_render".
     */
    private const val RN_RENDER_AUTO = RN_RENDER + "_auto"
    private const val RN_RENDER_PREFIX = RN_RENDER + "_"
    private const val PAGE_PREFIX = "page_"

    // Copies the collected page cost data into a new record and stores it in the cache.
    fun reportPageCost(cycle: PageMetrics) {
        val reactPageCostItem = ReactPageCostItem()

        reactPageCostItem.page = cycle.rnPageData?.page
        reactPageCostItem.alloc = cycle.rnPageData?.alloc
        reactPageCostItem.bufferUsage = cycle.rnPageData?.bufferUsage
        reactPageCostItem.appUsage = cycle.rnPageData?.appUsage
        reactPageCostItem.totalUsage = cycle.rnPageData?.totalUsage
        reactPageCostItem.loadTime = cycle.rnPageData?.loadTime
        reactPageCostItem.firstTime = cycle.rnPageData?.firstTime
        reactPageCostItem.count = cycle.rnPageData?.count
        reactPageCostItem.cpuUsage = cycle.rnPageData?.cpuUsage
        reactPageCostItem.freeMemory = cycle.rnPageData?.freeMemory
        reactPageCostItem.usedMemory = cycle.rnPageData?.usedMemory
        reactPageCostItem.totalMemory = cycle.rnPageData?.totalMemory
        reactPageCostItem.startTime4 = cycle.rnPageData?.startTime
        // Read from the registry at call time, not from the cycle, so it reflects whichever page
        // the registry last held when reporting happens.
        reactPageCostItem.previousPageName = PageRegistry.previousPageName

        // Kotlin's toString on a null receiver gives the text "null", so without page data
        // page is "null" rather than null.
        reactPageCostItem.page = cycle.rnPageData?.page.toString()
        reactPageCostItem.category = "info"
        reactPageCostItem.from = RN_RENDER_AUTO
        // String concatenation turns a missing page into text, e.g. page "Home" gives "page_Home",
        // while no page data gives "page_null".
        reactPageCostItem.displayName = PAGE_PREFIX + cycle.rnPageData?.page

        // These two fields fall back to 0 without page data, whereas the other copied fields stay
        // null.
        reactPageCostItem.endTime =
            if (cycle.rnPageData == null) 0.toLong() else cycle.rnPageData!!.endTime
        reactPageCostItem.startTime2 =
            if (cycle.rnPageData == null) 0.toLong() else cycle.rnPageData!!.startTime2

        reactPageCostItem.referent = cycle.rnPageData?.referent
        RnPageCache.addCostRecord(reactPageCostItem)
    }

    /**
     * Copies the cycle's timings and render data as they are, with no null defaults, and reuses
     * pagePath as the page name.
     */
    fun reportPageRender(cycle: PageMetrics) {
        val pageRenderItem = ReactPageRenderItem()

        pageRenderItem.lcpCost = cycle.lcpTime
        pageRenderItem.interactiveCost = cycle.rnInteractiveTime
        pageRenderItem.rnRenderData = cycle.rnRenderData
        pageRenderItem.pagePath = cycle.pagePath

        pageRenderItem.loginToHomePageInteractiveCostTime = cycle.loginToHomePageInteractiveCost

        pageRenderItem.pageName = cycle.pagePath
        pageRenderItem.category = "info"
        pageRenderItem.from = RN_RENDER
        // For example, pagePath "home" gives "rn_render_home"; a null pagePath would give
        // "rn_render_null".
        pageRenderItem.displayName = RN_RENDER_PREFIX + cycle.pagePath
        RnPageCache.addRenderRecord(pageRenderItem)
    }

}

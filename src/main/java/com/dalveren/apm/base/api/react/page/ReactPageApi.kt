package com.dalveren.apm.base.api.react.page

import com.dalveren.android.spear.SpearService
import com.dalveren.apm.base.api.react.page.cost.ReactPageCostItem
import com.dalveren.apm.base.api.reporter.ReportSettings

/**
 * Reporting entry for RN page metrics. It extends ReportSettings, so every implementation also
 * supplies the interval and cache-size setters, and rnPageData must accept a null item.
 */
@SpearService
interface ReactPageApi : ReportSettings {
    /**
     * 上报RN页面统计数据
     *
     * @param path 页面路径
     * @param data 统计数据
     */
    fun rnPageData(path: String, data: ReactPageCostItem?)

    /**
     * 上报RN页面LCP耗时
     *
     * @param path 页面路径
     * @param time LCP耗时
     */
    fun lcpCost(path: String, time: Long)

    /**
     * 上报RN页面可交互耗时
     *
     * @param path 页面路径
     * @param time 可交互耗时
     */
    fun interactiveCost(path: String, time: Long)

    /**
     * 登录到首页交互时间统计-开始打点
     */
    fun onLoginToHomePageInteractiveBegin(time: Long)

    /**
     * 登录到首页交互时间统计-结束打点
     *
     * @param path 页面路径
     * @param time 时间
     */
    fun onLoginToHomePageInteractiveEnd(path: String, time: Long)

    /**
     * 上报RN渲染数据
     */
    fun rnRenderData(path: String, data: String)
}

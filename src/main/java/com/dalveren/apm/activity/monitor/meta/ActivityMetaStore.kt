/*
 * Singleton holding shared mutable maps of page metadata and per-key custom timings, plus a
 * counter.
 */
package com.dalveren.apm.activity.monitor.meta

object ActivityMetaStore {
    val metas = HashMap<Int, ActivityMeta>()

    var currentIndex = 0

    /** 自定义页面 tag-时间信息  */
    val customizedInfos = HashMap<Int, HashMap<String, CustomizedInfo>>()
}

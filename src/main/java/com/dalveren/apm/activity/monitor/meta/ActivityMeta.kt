/*
 * Holds the mutable state of one tracked page: lifecycle flags, begin and end timestamps for each
 * phase, custom timings and origin fields. Every property has a default, so an instance can be
 * built empty and filled in as phases occur.
 */
package com.dalveren.apm.activity.monitor.meta

import java.lang.ref.WeakReference

/**
 * pageRef is a WeakReference, so holding this meta does not keep the page object itself from being
 * garbage-collected.
 */
class ActivityMeta(
    // activity call behavior: true-resumed,false-paused
    var resumed: Boolean = false,
    var created: Boolean = false,
    var isCustomizedEnd: Boolean = false,
    var pageName: String = "",
    var createBeginTime: Long = 0L,
    var createEndTime: Long = 0L,
    var startBeginTime: Long = 0L,
    var startEndTime: Long = 0L,
    var resumeBeginTime: Long = 0L,
    var resumeEndTime: Long = 0L,
    var firstDrawTime: Long = 0L,
    var windowFocusTime: Long = 0L,
    var fragmentId: List<Int>? = null,
    var customizedInfos: List<CustomizedInfo> = emptyList(),
    var customizedEndTime: Long = 0L,
    var looperRunningInfo: Any? = null,
    var slowLoading: Boolean = false,
    var from: String = "",
    var startTime: Long = 0L,
    var initBeginTime: Long = 0L,
    var initTime: Long = 0L,
    var initEndTime: Long = 0L,
    var appearBeginTime: Long = 0L,
    var appearTime: Long = 0L,
    var appearEndTime: Long = 0L,
    var disappearBeginTime: Long = 0L,
    var disappearTime: Long = 0L,
    var disappearEndTime: Long = 0L,
    /**
     * 打开的页面路径
     */
    var page: String = "",
    var pageRef: WeakReference<Any>? = null
)

package com.dalveren.apm.activity.monitor.meta

import java.lang.ref.WeakReference

/**
 * Mutable timing record for one page. Every timestamp defaults to 0L, so 0 means unset. pageObject
 * is held weakly so this record does not keep the page object reachable.
 */
class ActivityMeta(
    // activity call behavior: true-resumed,false-paused
    var isResumed: Boolean = false,
    var isCreated: Boolean = false,
    var isCustomizedActivityEnd: Boolean = false,
    var curPageName: String = "",
    var onCreateBegin: Long = 0L,
    var onCreateEnd: Long = 0L,
    var onStartBegin: Long = 0L,
    var onStartEnd: Long = 0L,
    var onResumeBegin: Long = 0L,
    var onResumeEnd: Long = 0L,
    var onFirstDraw: Long = 0L,
    var onWindowFocus: Long = 0L,
    var fragmentId: List<Int>? = null,
    var customizedInfo: List<CustomizedInfo> = emptyList(),
    var customizedActivityEnd: Long = 0L,
    var looperRunningInfo: Any? = null,
    var isSlowLoading: Boolean = false,
    var from: String = "",
    var st: Long = 0L,
    var initBegin: Long = 0L,
    var initTime: Long = 0L,
    var initEnd: Long = 0L,
    var appearBegin: Long = 0L,
    var appearTime: Long = 0L,
    var appearEnd: Long = 0L,
    var disappearBegin: Long = 0L,
    var disappearTime: Long = 0L,
    var disappearEnd: Long = 0L,
    /**
     * 打开的页面路径
     */
    var page: String = "",
    var pageObject: WeakReference<Any>? = null
)

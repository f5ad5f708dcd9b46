/*
 * Defines calls that mark a named page's start and end, its resume and pause, and attach extra
 * props.
 */
package com.dalveren.apm.base.api.react

interface PageTracker {
    fun addProps(props: String)

    fun startPage(name: String)

    @Deprecated("auto record by react marker")
    fun autoRecord() {
    }

    fun resumePage()
    fun pausePage()

    fun endPage(name: String)
}

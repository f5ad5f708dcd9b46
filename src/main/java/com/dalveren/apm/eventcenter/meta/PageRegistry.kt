/*
 * Tracks the current and previous pages and a first-seen timestamp for each page object.
 * recordPage moves the current record to previous, registers the object and, for configured root
 * pages, refreshes lastTraceTime. Lookups match objects through weak references so pages can still
 * be collected.
 */
package com.dalveren.apm.eventcenter.meta

import com.dalveren.apm.eventcenter.EventCenter
import java.lang.ref.WeakReference
import java.util.UUID

internal object PageRegistry {

    class PageRecord {
        var pageRef: WeakReference<Any>? = null
        var pageName: String = ""
    }


    private var currentPage: PageRecord = PageRecord()

    private var previousPage: PageRecord = PageRecord()

    val launchTime = System.currentTimeMillis().toString()
    var lastTraceTime: String = ""
        private set

    @Synchronized
    fun recordPage(pageName: String, pageObject: Any) {
        previousPage = currentPage
        currentPage = PageRecord().also {
            it.pageRef = WeakReference(pageObject)
            it.pageName = pageName
        }
        registerPageObject(pageObject)
        if (EventCenter.params.rootPageNames.contains(pageName)) {
            lastTraceTime = System.currentTimeMillis().toString()
        }
    }

    @get:Synchronized
    val currentPageName: String
        get() {
            return currentPage.pageName
        }


    @get:Synchronized
    val previousPageName: String
        get() {
            return previousPage.pageName
        }


    /**
     * WeakReference keys compare by identity, so lookups scan the entries and compare referents
     * rather than using the map directly.
     */
    private val pageTimes: HashMap<WeakReference<Any>, String> = HashMap()


    fun newUuid(): String {
        return UUID.randomUUID().toString()
    }


    @Synchronized
    fun findCurrentPageName(): String? {
        return currentPage.pageRef?.get()?.let {
            findPageName(it)
        }
    }


    @Synchronized
    fun findPageName(pageObject: Any): String? {
        pageTimes.forEach { (key, value) ->
            if (key.get() == pageObject) {
                // The value is the registration timestamp string, not the name passed to
                // recordPage.
                return value
            }
        }
        return null
    }

    @Synchronized
    fun registerPageObject(pageObject: Any) {
        // Only the first registration stores a time, so returning to a page keeps its original
        // timestamp.
        if (findPageName(pageObject) == null) {
            pageTimes[WeakReference(pageObject)] = System.currentTimeMillis().toString()
        }
    }
}

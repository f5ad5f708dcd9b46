/*
 * Lists the network requests held in this module's in-memory debug cache, newest first, using the
 * list screen and row building from NetProblemsActivity. The cache is read only while
 * ApmContext.isForeground is true. Otherwise getProblems returns null and the list stays empty.
 * Each lifecycle override reports to ActivityLifecycleManager before and after the base call.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.ui.DebugCacheManager
import com.dalveren.apm.base.ui.DebugView
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.net.process.NetProcessInfo

class NetHistoryActivity : NetProblemsActivity() {

    /**
     * Looks up the cache under the intent's moduleName and casts it to DebugCacheManager. A
     * missing moduleName, a missing cache or a background state all give null. Every cached value
     * is cast to NetProcessInfo, so any other type throws ClassCastException.
     */
    override fun getProblems(): Sequence<NetProblemsItem>? {
        val cache = if (ApmContext.isForeground) {
            val cacheStore = DebugView.api
            moduleName?.let { cacheStore.getCache(it) as DebugCacheManager? }
        } else {
            null
        }
        return cache?.cacheMap?.values?.asSequence()?.sortedWith(ByTimeComparator())?.map {
            toItem(it as NetProcessInfo)
        }
    }

    // Newest requests first.
    private class ByTimeComparator<T> : Comparator<T> {

        /**
         * The arguments are swapped, so for start times 100 and 200 this compares 200 with 100,
         * returns a positive value, and the request that started at 200 sorts first.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o2 as NetProcessInfo).netInfo.startTime,
            (o1 as NetProcessInfo).netInfo.startTime
        )
    }

    /**
     * The Begin and End calls bracket super, so the manager is told before and after the base
     * layout and list setup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityLifecycleManager.createBegin(this)
        super.onCreate(savedInstanceState)
        ActivityLifecycleManager.createEnd(this)
    }

    override fun onStart() {
        ActivityLifecycleManager.startBegin(this)
        super.onStart()
        ActivityLifecycleManager.startEnd(this)
    }

    override fun onResume() {
        ActivityLifecycleManager.resumeBegin(this)
        super.onResume()
        ActivityLifecycleManager.resumeEnd(this)
    }

    override fun onRestart() {
        ActivityLifecycleManager.restartBegin(this)
        super.onRestart()
        ActivityLifecycleManager.restartEnd(this)
    }
}

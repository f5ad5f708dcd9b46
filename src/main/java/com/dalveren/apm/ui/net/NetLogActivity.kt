/*
 * Shows today's recorded network requests for the module named in the intent, newest first, using
 * NetProblemsActivity for the list and row building. Unlike the history screen, it reads from
 * NetLogManager with no foreground check. Each lifecycle override reports to
 * ActivityLifecycleManager before and after the base call.
 */
package com.dalveren.apm.ui.net

import android.os.Bundle
import com.dalveren.apm.core.activity.ActivityLifecycleManager
import com.dalveren.apm.net.process.NetProcessInfo
import com.dalveren.apm.net.record.NetLogManager

class NetLogActivity : NetProblemsActivity() {

    /**
     * Returns null only when the intent has no moduleName. Otherwise it sorts whatever todayLogs
     * returns, and an empty result gives an empty sequence.
     */
    override fun getProblems(): Sequence<NetProblemsItem>? = moduleName?.let {
        NetLogManager.todayLogs(it).asSequence().sortedWith(ByTimeComparator()).map { netProcessInfo ->
            toItem(netProcessInfo)
        }
    }

    // Newest requests first.
    private class ByTimeComparator<T> : Comparator<T> {
        /**
         * Start times 100 and 200 compare as compareValues(200, 100) > 0, so the 200 entry comes
         * first.
         */
        override fun compare(o1: T, o2: T): Int = compareValues(
            (o2 as NetProcessInfo).netInfo.startTime,
            (o1 as NetProcessInfo).netInfo.startTime
        )
    }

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

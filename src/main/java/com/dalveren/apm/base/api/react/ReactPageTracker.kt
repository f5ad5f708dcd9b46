/*
 * Extends PageTracker with create, resume, pause and destroy callbacks, block start and end by id,
 * FPS reports, ping timing, tags and a ReactInfo snapshot.
 */
package com.dalveren.apm.base.api.react

interface ReactPageTracker : PageTracker {
    fun onCreate()

    fun onResume()

    fun onPause()

    fun onDestroy()

    fun reportBlockStart(blockId: Long)

    fun reportBlockEnd(blockId: Long)

    fun reportFps(uiFps: Double, jsFps: Double)

    val snapshot: ReactInfo

    fun setPingInterval(pingInterval: Long)

    fun startPingTimer(pingInterval: Long)

    fun recordTag(tag: String?)
}

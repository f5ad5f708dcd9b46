package com.dalveren.apm.hermes.tool

import android.os.Process

/**
 * Kills the process with the given pid.
 */
internal class ProcessKiller(private val pid: Int) : Runnable {
    /**
     * A Runnable so HermesTool can post the kill delayed on the main looper.
     */
    override fun run() {
        Process.killProcess(pid)
    }
}

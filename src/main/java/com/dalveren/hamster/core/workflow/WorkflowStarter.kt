/*
 * Starts worker tasks, the file cache and network monitoring; meant to run after initSdk, because
 * net quality init stops monitoring.
 */
package com.dalveren.hamster.core.workflow

import com.dalveren.hamster.base.HamsterBase

object WorkflowStarter {
    fun start() {
        HamsterBase.instance.apply {
            taskManager.startWorkerTasks()
            // 文件缓存模块
            fileCache.start()

            netQuality.startMonitoring()
        }
    }
}

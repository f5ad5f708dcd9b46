/*
 * Despite its name, initServices only tears down: it cancels all tasks, then releases file-cache
 * and network-quality resources, in that order.
 */
package com.dalveren.apm.core.workflow

import com.dalveren.apm.base.task.manager.TaskManager
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.netquality.NetQualityManager

internal object ServiceInitializer {
    fun initServices(){
        TaskManager.cancelAll()
        FileCacheService.releaseAll()
        NetQualityManager.release()
    }
}

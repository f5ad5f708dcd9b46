/*
 * Holds process-wide executors for data, network and repository work; each has one thread, so
 * tasks on the same executor never overlap.
 */
package com.dalveren.shopeetracker.manager

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService

object ExecutorsManager {
    val dataService: ExecutorService = Executors.newSingleThreadExecutor()
    val networkService: ScheduledExecutorService = Executors.newScheduledThreadPool(1)
    val repositoryService: ExecutorService = Executors.newSingleThreadExecutor()
}

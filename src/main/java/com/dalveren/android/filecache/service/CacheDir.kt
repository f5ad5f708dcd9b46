/*
 * Represents one cache directory, whose path the path provider resolves once from the key and
 * persist flag, and runs its clean strategy on the I/O dispatcher. Construction starts observer
 * setup in the background. onFetch cleans only for FETCH strategies, compact runs the strategy's
 * compact, and onExit drops the observer's listeners. Each call launches its work and returns
 * without waiting.
 */
package com.dalveren.android.filecache.service

import android.os.FileObserver
import com.dalveren.android.filecache.service.FileCacheConfig.ioDispatcher
import com.dalveren.android.filecache.service.clean.CleanStrategy
import com.dalveren.android.filecache.service.clean.TriggerType
import com.dalveren.android.filecache.service.common.CacheFileObserver
import com.dalveren.android.filecache.service.path.PathProvider
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.io.File

internal data class CacheDir(private val key: String,
                            private val persist: Boolean,
                            private val pathProvider: PathProvider,
                            private val cleanStrategy: CleanStrategy
) : CacheLocation {

    override val path = pathProvider.resolvePath(key,persist)
    private var store : CacheFileObserver? = null

    init {
        // Reading the lateinit ioDispatcher here throws if FileCacheConfig has not set it before
        // the first CacheDir is built.
        GlobalScope.launch(ioDispatcher) {
            initObserver()
        }
    }


    suspend fun initObserver() {
        if (cleanStrategy.triggerType == TriggerType.OBSERVE) {
            // Only OBSERVE strategies get an observer, so files created in the directory trigger a
            // clean.
            store = CacheFileObserver(File(path),FileObserver.CREATE).addListener {
                event, s -> GlobalScope.launch(ioDispatcher) {
                    clean(TriggerType.OBSERVE)
                }
            }
        }
    }




    fun compact() {
        GlobalScope.launch(ioDispatcher) {
            cleanStrategy.compact(path,persist)
        }
    }

    fun onExit() {
        GlobalScope.launch(ioDispatcher) {
            store?.clearListeners()
            store = null
        }
    }

    fun onFetch() {
        GlobalScope.launch(ioDispatcher) {
            clean(TriggerType.FETCH)
        }
    }


    private fun clean(triggerType: TriggerType) {
        // The clean runs only when the trigger matches the strategy's own type, so an OBSERVE
        // strategy ignores fetches.
        cleanStrategy.takeIf { it.triggerType == triggerType }?.let { strategy ->
            GlobalScope.launch(ioDispatcher) {
                strategy.clean(path,persist)
            }
        }
    }

    override val file: File get() = File(path)
}

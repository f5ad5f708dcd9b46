package com.dalveren.apm.filecache.service.clean

import java.util.concurrent.TimeUnit

/**
 * Each strategy is created lazily on first access and then shared by every caller.
 */
object CleanStrategies {

    /**
     * does not clean any file.
     */
    @JvmStatic
    val NOT_CLEAN by lazy {
        object : CleanStrategy(TriggerType.FETCH) {
            override suspend fun cleanNow(path: String, persist: Boolean) {
                //no op
            }

            override suspend fun compact(path: String, persist: Boolean) {
                //no op
            }

        }
    }

    /**
     * clean all the files whose last modify time had exceeds 3 days.
     */
    @JvmStatic
    val THREE_DAY by lazy {
        // Files at least 3 days old (259,200,000 ms) are deleted.
        CleanStrategyBuilder.buildByInterval(TriggerType.FETCH, TimeUnit.DAYS.toMillis(3))
    }

    /**
     * keep the last 10 files in the folder. If the file are not enough, keep all of them.
     */
    @JvmStatic
    val LAST_TEN by lazy {
        CleanStrategyBuilder.buildByCount(TriggerType.FETCH, 10)
    }

    /**
     * If files in the folder exceed threshold(10 * 1024 * 1024 byte), clean the few ones.
     */
    @JvmStatic
    val TEN_MB by lazy {
        // 10 * 1024 * 1024 = 10,485,760 bytes.
        CleanStrategyBuilder.buildBySize(TriggerType.FETCH, 10L * 1024 * 1024)
    }

}

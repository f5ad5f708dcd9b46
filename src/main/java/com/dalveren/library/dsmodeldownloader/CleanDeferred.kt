package com.dalveren.library.dsmodeldownloader

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

/** Defers [block] so the caller can await the clean-models flow as a [Deferred]. */
fun cleanDeferred(block: CleanModelsBlock): Deferred<DownloadResult> {
    // Joining initJob first makes sure initStatus is read after init has finished.
    return DSModelDownloader.scope.async {
        DSModelDownloader.initJob.join()
        block()
    }
}

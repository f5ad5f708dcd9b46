/*
 * Applies a common-parameter Bundle off the caller's thread. applyBundle queues a BundleUpdateTask
 * on ExecutorsManager.dataService, which later passes the bundle to
 * CommonParamsInjector.setCommonBundle.
 */
package com.dalveren.ubt

import android.os.Bundle
import com.dalveren.shopeetracker.manager.ExecutorsManager

class AsyncBundleApplier : CommonBundleApplier {
    override fun applyBundle(bundle: Bundle) {
        ExecutorsManager.dataService.execute(BundleUpdateTask(bundle))
    }

    class BundleUpdateTask(private val bundle: Bundle) : Runnable {
        override fun run() {
            CommonParamsInjector.setCommonBundle(bundle)
        }
    }
}

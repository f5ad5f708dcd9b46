/*
 * Supplies an inert ReactApi for when monitoring is not active. Each method does nothing or
 * returns an empty or fixed result, so callers can use the API without null checks on the service
 * itself. createRnMonitorInstance still hands back a working ReactMonitor object, but it is not
 * stored, so getRnMonitorInstance returns null even after a create call. Page tracking goes
 * through a single shared NoopPageTracker.
 */
package com.dalveren.apm.base.api.react

import androidx.annotation.AnyThread
import com.facebook.react.ReactInstanceManager
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.dalveren.android.spear.SpearNoop

@SpearNoop
class ReactNoop : ReactApi {
    /**
     * Each PageTracker method has an empty body, so page events are dropped.
     */
    class NoopPageTracker : PageTracker {

        override fun addProps(props: String) {
        }

        override fun startPage(name: String) {
        }

        override fun resumePage() {
        }

        override fun pausePage() {
        }

        override fun endPage(name: String) {
        }
    }

    /**
     * Created once per ReactNoop and returned from every obtainPageTracker call.
     */
    private val noopTracker = NoopPageTracker()
    /**
     * Builds a new anonymous monitor on each call and keeps no reference to it.
     */
    override fun createRnMonitorInstance(instanceManager: ReactInstanceManager): ReactMonitor {
        return object : ReactMonitor {
            override val instanceManager: ReactInstanceManager = instanceManager

            /**
             * Returns an empty map, not null, even though the interface allows null.
             */
            override suspend fun collectStatus(): Map<String, String> {
                return emptyMap()
            }

            override suspend fun reportNow() {
            }

            override suspend fun snapshotHermesStackTraces(): (() -> String)? {
                // Returns a non-null lambda that yields an empty string, instead of null.
                return { "" }
            }

            override fun reset() {
            }

            override fun logError(msg: String?, exception: Throwable?) {
            }
        }
    }

    override fun getRnMonitorInstance(instanceManager: ReactInstanceManager): ReactMonitor? {
        return null
    }

    /**
     * Reads always give MANUAL; the setter discards the assigned value.
     */
    override var strategy: ReactMonitorStrategy
        get() = ReactMonitorStrategy.MANUAL
        set(value) {}

    override fun obtainPageTracker(): PageTracker {
        return noopTracker
    }

    override fun logMarker(
        reactMarkerConstants: ApmReactMarkerConstants,
        tag: String?,
        instanceKey: Int,
        reactInstanceManager: ReactInstanceManager
    ) {
    }

    /**
     * Narrows the return type to ArrayList and creates a new empty list on each call, so callers
     * may add to it.
     */
    override fun getRnModule(context: ReactApplicationContext): ArrayList<ReactContextBaseJavaModule> {
        return arrayListOf()
    }

    override fun markReactContext(reactContext: ReactContext) {
    }

    override fun forceRegisterJsProjectInfo(
        instanceManager: ReactInstanceManager,
        jsProjectInfo: JsProjectInfo,
        buildId: String
    ) {
    }

    override fun onRnContextDestroyed(instanceManager: ReactInstanceManager) {
    }

    override fun forceLocalReport() {
    }

    override fun lifecycleInitFinish() {
    }

    override fun setIsObtainJsStack(isObtainJsStack: Boolean) {
    }

    override fun reportReactBlockInfo(reactInstanceManager: ReactInstanceManager, reportScene: ReportScene) {
    }

    override fun setIsReportOnBootEnable(isReportBootEnable: Boolean) {
    }

    override fun setReactBlockInfoReporter(reporter: ReactBlockInfoReporter) {
    }
}

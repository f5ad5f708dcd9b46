/*
 * Classifies each return to the foreground as cold, warm or hot, and once per process records
 * whether this is the first launch after installation or update. Callbacks from LifecycleManager,
 * wired by registerLifecycle, drive launchMode: onBackground resets it to INIT, onActivityCreated
 * marks a recreation, and onForeground picks the result.
 */
package com.dalveren.apm.base.activity

import android.app.Activity
import android.os.Bundle
import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.api.startup.LaunchMode
import com.dalveren.apm.base.utils.ProcessUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.eventcenter.utils.SystemUtil

/**
 * Tracks the process launch mode.
 */
internal object LaunchStateTracker : ActivityObserver {

    /**
     * 10s
     */
    private const val COLD_LAUNCH_THRESHOLD_MS = 10_000L

    /**
     * Set only while in INIT, then cleared by onForeground; it must be set before onForeground
     * runs to yield WARM_LAUNCH.
     */
    private var createdAfterInit = false

    private var launchMode = LaunchMode.COLD_LAUNCH

    // First launch after installation, first launch after update, or neither.
    private var installLaunchMode: LaunchMode

    init {
        // Per-process key, so each process sees a version change once; a null process name falls
        // back to hash 0.
        val locationKey = "version_code" + "_" + (ProcessUtil.getCachedProcessName(ApmContext.appContext)?.hashCode() ?: 0)
        val currentVersion = SystemUtil.getVersionCode(ApmContext.appContext)
        val preVersion = SpUtils.prefs.getInt(locationKey, -1)
        // A missing entry reads -1 and counts as a change; saving the new version makes later runs
        // NON_FIRST_LAUNCH.
        installLaunchMode = if (currentVersion != preVersion) {
            SpUtils.prefs.putInt(locationKey, currentVersion).apply()

            if (SystemUtil.isFirstInstall) {
                LaunchMode.FIRST_LAUNCH_AFTER_INSTALLATION
            } else {
                LaunchMode.FIRST_LAUNCH_AFTER_UPDATE
            }
        } else {
            LaunchMode.NON_FIRST_LAUNCH
        }
    }

    /**
     * Initialized after the init block, in declaration order, so it stamps when this object is
     * first initialized.
     */
    private var processStartTime = System.currentTimeMillis()

    override fun onForeground(activity: Activity) {
        when(launchMode) {
            LaunchMode.INIT -> {
                if(createdAfterInit) {
                    launchMode = LaunchMode.WARM_LAUNCH
                    createdAfterInit = false
                    return
                }

                launchMode = LaunchMode.HOT_LAUNCH
            }
            LaunchMode.COLD_LAUNCH -> {
                // Strict comparison: a foreground 12,000 ms after processStartTime turns COLD into
                // WARM, but one at exactly 10,000 ms stays COLD.
                if(System.currentTimeMillis() - processStartTime > COLD_LAUNCH_THRESHOLD_MS) {
                    launchMode = LaunchMode.WARM_LAUNCH
                }
            }
            else -> {
            }
        }
    }

    override fun onBackground(activity: Activity) {
        launchMode = LaunchMode.INIT
    }

    fun getInstallLaunchModeValue() = installLaunchMode.value

    fun getLaunchModeValue() = launchMode.value

    /**
     * Example: processStartTime 1,000 gives a deadline of 11,000.
     */
    fun getColdLaunchDeadline() = processStartTime + COLD_LAUNCH_THRESHOLD_MS

    fun registerLifecycle() {
        LifecycleManager.addListener(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        if(launchMode == LaunchMode.INIT) {
            createdAfterInit = true
        }
    }
}

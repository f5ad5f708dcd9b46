/*
 * Facade over NetStatusManager and SpeedMonitor. init stores the context and dispatcher in
 * NetQualityConfig and calls stop on both monitors, and startMonitoring starts them.
 * getNetQualityInfo copies their current readings into a new NetQualityInfo on each call.
 */
package com.dalveren.hamster.netquality

import android.content.Context
import com.dalveren.hamster.netquality.log.DelegatingLogger
import com.dalveren.hamster.netquality.log.Logger2
import com.dalveren.hamster.netquality.speed.SpeedMonitor
import com.dalveren.hamster.netquality.status.NetStatusManager
import kotlinx.coroutines.CoroutineDispatcher

class NetQualityManager2 constructor() {
    internal val netStatusManager = NetStatusManager()
    internal val speedMonitor = SpeedMonitor()

    fun setDebugMode(isDebug: Boolean) {
        NetQualityConfig.debugMode = isDebug
    }

    fun setLogger(logger: Logger2) {
        DelegatingLogger.delegate = logger
    }

    fun getNetQualityInfo(): NetQualityInfo {
        return NetQualityInfo(
            speedMonitor.quality,
            speedMonitor.speed,
            netStatusManager.netType,
            netStatusManager.networkCapabilities,
            netStatusManager.linkProperties,
            netStatusManager.isNetworkBlocked
        )
    }

    fun startMonitoring() {
        netStatusManager.startMonitoring()
        speedMonitor.startListening()
    }

    /**
     * Both monitors are stopped here, so calling init after startMonitoring needs another
     * startMonitoring call before readings update again.
     */
    fun init(context: Context, ioDispatcher: CoroutineDispatcher) {
        NetQualityConfig.appContext = context
        NetQualityConfig.ioDispatcher = ioDispatcher

        netStatusManager.stopMonitoring()
        speedMonitor.stopListening()
    }
}

/*
 * Owns the network-quality components: a request recorder, a status manager built on that
 * recorder, a speed monitor and a signal manager, each created lazily on first access. init must
 * run first, because it stores the application and starts the observers and listeners; release
 * stops them again. getNetQualityInfo gathers one snapshot from these components, and
 * isNetworkUsable reduces them to a single yes or no.
 */
package com.dalveren.apm.netquality

import android.app.Application
import android.net.NetworkCapabilities
import android.os.Build
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmErrorReporter
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogPrinter
import com.dalveren.apm.netquality.request.NetRequestRecorder
import com.dalveren.apm.netquality.speed.NetSpeedMonitor
import com.dalveren.apm.netquality.status.NetStatusManager
import com.dalveren.apm.netquality.status.NetStatusObserver
import com.dalveren.apm.netquality.strength.SignalStrengthManager
import com.dalveren.apm.netquality.wifi.WifiInfoProvider

object NetQualityManager {

    private const val TAG: String = "NetQualityManager"

    /**
     * Volatile, so a flag set by init on one thread is visible to getters on other threads.
     */
    @Volatile
    var isInitialized: Boolean = false

    val request: NetRequestRecorder
        get() = requestLazy.value
    /**
     * Access before init only reports an error and still builds the component, so callers never
     * get null. The three lazies below follow the same rule.
     */
    private val requestLazy: Lazy<NetRequestRecorder> = fastLazy {
        if (isInitialized) {
            NetRequestRecorder()
        } else {
            ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
            NetRequestRecorder()
        }
    }

    val status: NetStatusManager
        get() = statusLazy.value
    /**
     * Built on request, so first access here also creates the recorder.
     */
    private val statusLazy: Lazy<NetStatusManager> = fastLazy {
        if (isInitialized) {
            NetStatusManager(request)
        } else {
            ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
            NetStatusManager(request)
        }
    }

    val speed: NetSpeedMonitor
        get() = speedLazy.value
    private val speedLazy: Lazy<NetSpeedMonitor> = fastLazy {
        if (isInitialized) {
            NetSpeedMonitor()
        } else {
            ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
            NetSpeedMonitor()
        }
    }

    val signal: SignalStrengthManager
        get() = signalLazy.value
    private val signalLazy: Lazy<SignalStrengthManager> = fastLazy {
        if (isInitialized) {
            SignalStrengthManager()
        } else {
            ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
            SignalStrengthManager()
        }
    }

    /**
     * Runs block either way; when not initialized it reports the error first.
     */
    private fun <T> checkInitialized(block: () -> T): T {
        return if (isInitialized) {
            block()
        } else {
            ApmErrorReporter.reportRuntime("Please init NetQualityManager first!")
            block()
        }
    }

    /**
     * A repeated call logs the calling thread and returns without registering again.
     */
    fun init(app: Application) {
        if (isInitialized) {
            ApmLog.debug(
                TAG, "Init multiple times by ${Thread.currentThread().name}"
            )
            return
        }
        // Set before the components are touched below, so creating them does not report an
        // uninitialized access.
        isInitialized = true
        with(ApmGlobal) {
            this.application = app
            NetStatusObserver.register(appContext)
            WifiInfoProvider.register()
            status.registerObserver()
            speed.startListening()
            signal.startListening()
        }
    }

    fun setLogger(logger: ApmLogPrinter) {
        ApmLog.logger = logger
    }

    /**
     * Each getter here goes through the lazies, so calling this before init reports errors rather
     * than failing.
     */
    fun getNetQualityInfo(): NetQualityInfo {
        val netType = status.getNetType()
        val wifiInfo = if (netType.isWifi()) {
            WifiInfoProvider.getSignal()
        } else {
            null
        }
        val speedQuality = speed.getCurrentQuality()
        val netSpeed = speed.getBandwidth()
        val netInfo = status.getNetworkInfo()
        val capabilities = status.getNetworkCapabilities()
        val properties = status.getLinkProperties()
        val blocked = status.isCapabilitiesChecked()
        val level = signal.signalLevel
        val strength = signal.signalAsu

        return NetQualityInfo(
            speedQuality = speedQuality,
            netSpeed = netSpeed,
            netType = netType,
            netInfo = netInfo,
            capabilities = capabilities,
            linkProperties = properties,
            blocked = blocked,
            wifiInfo = wifiInfo,
            signalLevel = level,
            signalStrength = strength
        )
    }

    /**
     * A NetworkInfo that reports disconnected, or a true isCapabilitiesChecked, returns false; a
     * null NetworkInfo skips the first check. On API 21+, an unvalidated network counts as
     * unusable only if the recorder also reports global failure; otherwise the recorder's
     * isAvailable decides.
     */
    fun isNetworkUsable(): Boolean {
        val netState = status.getNetworkInfo()?.isConnected
        if (netState != null && !netState) { return false }
        if (status.isCapabilitiesChecked()) { return false }
        val capabilities = status.getNetworkCapabilities()
        if (Build.VERSION.SDK_INT >= 21 && capabilities != null &&
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
            request.isGlobalFailing()) {
            return false
        }
        return request.isAvailable()
    }

    /**
     * isInitialized stays true, so a later init call only logs and returns.
     */
    fun release() {
        NetStatusObserver.unregister(ApmGlobal.appContext)
        WifiInfoProvider.unregister()
        status.unregisterObserver()
        speed.stopListening()
        signal.stopListening()
    }

    /**
     * block always runs; a report comes first if init has not been called.
     */
    fun <T> runIfInitialized(manager: NetQualityManager, block: () -> T): T {
        return manager.checkInitialized(block)
    }
}

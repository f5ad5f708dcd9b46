/*
 * Estimates download bandwidth by sampling device-wide received bytes minus the loopback interface
 * and feeding the deltas into the ConnectionClassManager singleton. The baseline is taken at
 * construction. Each sampleTraffic call reports bytes and elapsed milliseconds since the previous
 * sample, and resetBaseline restarts the window without reporting. The quality and bandwidth
 * getters read the manager's shared state, while start and stopListening register a listener that
 * only logs quality changes.
 */
package com.dalveren.apm.netquality.speed

import android.net.TrafficStats
import android.os.SystemClock
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.apm.base.log.ApmLog

class NetSpeedMonitor {
    companion object {
        private const val TAG = "NetQualityManager"
        private const val LOOPBACK_INTERFACE = "lo"
        private const val INVALID = -1L
    }

    object BandwidthStateListener : ConnectionClassManager.ConnectionClassStateChangeListener {
        override fun onBandwidthStateChange(bandwidthState: ConnectionQuality?) {
            ApmLog.debug(
                TAG,
                "[bandWidthStateChange] $bandwidthState"
            )
        }
    }

    private val listener: ConnectionClassManager.ConnectionClassStateChangeListener = BandwidthStateListener

    /**
     * Looked up reflectively once and declared before the baseline fields so it exists when they
     * initialize; null makes every loopback read INVALID.
     */
    private val rxBytesMethod = try {
        TrafficStats::class.java.getDeclaredMethod("getRxBytes", String::class.java)
    } catch (e: Exception) {
        null
    }

    /**
     * If this first reading is INVALID, sampleTraffic and resetBaseline return early for the
     * lifetime of this instance.
     */
    private var lastTotalBytes = computeRxDelta()
    private var lastElapsedTime = SystemClock.elapsedRealtime()

    private fun computeRxDelta(): Long {
        val total = getTotalRxBytes()
        val loopbackBytes = getLoopbackRxBytes()
        if (total == INVALID || loopbackBytes == INVALID) {
            return INVALID
        }
        return total - loopbackBytes
    }

    private fun getTotalRxBytes(): Long {
        return try {
            TrafficStats.getTotalRxBytes()
        } catch (e: Exception) {
            INVALID
        }
    }

    private fun getLoopbackRxBytes(): Long {
        return try {
            // A missing method or a non-Long result both yield INVALID.
            rxBytesMethod?.invoke(null, LOOPBACK_INTERFACE) as? Long ?: INVALID
        } catch (e: Exception) {
            INVALID
        }
    }

    fun stopListening() {
        ConnectionClassManager.getInstance().remove(listener)
    }

    fun recordSample(bytes: Long, timeInMs: Long): Unit = ConnectionClassManager.getInstance().addBandwidth(bytes, timeInMs)

    fun getCurrentQuality(): ConnectionQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality()

    fun getBandwidth(): Double = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond()

    fun startListening() {
        ConnectionClassManager.getInstance().register(listener)
    }

    fun resetBaseline() {
        if (lastTotalBytes == INVALID) {
            return
        }

        // A failed read here stores INVALID, after which both sampling methods return early.
        lastTotalBytes = computeRxDelta()
        lastElapsedTime = SystemClock.elapsedRealtime()
    }

    fun sampleTraffic() {
        if (lastTotalBytes == INVALID) {
            return
        }

        val totalBytes = computeRxDelta()
        if (totalBytes == INVALID) {
            return
        }

        // Example: a baseline of 1,000,000 bytes and a reading of 1,250,000 bytes 500 ms later
        // records 250,000 bytes over 500 ms.
        val deltaBytes = (totalBytes - lastTotalBytes)
        lastTotalBytes = totalBytes

        val now = SystemClock.elapsedRealtime()
        val deltaTime = now - lastElapsedTime
        lastElapsedTime = now

        this.recordSample(deltaBytes, deltaTime)
    }
}

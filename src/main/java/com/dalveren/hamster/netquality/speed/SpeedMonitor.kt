/*
 * Estimates download bandwidth by sampling the device-wide received byte counter from TrafficStats
 * and passing the byte delta and elapsed time to the shared ConnectionClassManager singleton. The
 * constructor and reset() set a baseline; each sample() reports traffic since the previous sample
 * or reset and then moves the baseline forward. Quality and speed are read back from
 * ConnectionClassManager, and the registered listener only logs quality changes.
 */
package com.dalveren.hamster.netquality.speed

import android.net.TrafficStats
import android.os.SystemClock
import com.facebook.network.connectionclass.ConnectionClassManager
import com.facebook.network.connectionclass.ConnectionQuality
import com.dalveren.hamster.netquality.log.DelegatingLogger

/**
 * 网络速度监控器
 * 通过 TrafficStats 采样下行流量，并将流量与时长记录到 ConnectionClassManager
 */
class SpeedMonitor {

    companion object {
        private const val TAG = "NetQualityManager"

    }

    /**
     * Baseline for the received-bytes delta, taken at construction, reset() or the last sample().
     */
    private var rxBytes: Long = 0L
    private var lastSampleTime: Long = 0L

    private val listener = BandwidthListener

    init {
        rxBytes = TrafficStats.getTotalRxBytes()
        lastSampleTime = SystemClock.elapsedRealtime()
    }

    /**
     * 重置基线数据
     */
    fun reset() {
        rxBytes = TrafficStats.getTotalRxBytes()
        lastSampleTime = SystemClock.elapsedRealtime()
    }

    /**
     * 采样一次，计算当前时间段的平均速度并更新
     */
    fun sample() {
        val currentRxBytes = TrafficStats.getTotalRxBytes()
        // The counter covers all apps and interfaces, so the delta includes traffic this app did
        // not make.
        val deltaBytes = currentRxBytes - rxBytes
        rxBytes = currentRxBytes

        val currentTime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the interval; e.g.
        // 300000 bytes over 1500 ms becomes addBandwidth(300000, 1500).
        val deltaTimeMs = currentTime - lastSampleTime
        lastSampleTime = currentTime

        recordSpeed(deltaBytes, deltaTimeMs)
    }

    /**
     * 手动记录一次下载速度
     */
    fun recordSpeed(byteCount: Long, timeInMillis: Long) {
        ConnectionClassManager.getInstance().addBandwidth(byteCount, timeInMillis)
    }

    /**
     * 获取当前带宽质量等级
     */
    fun getQuality(): ConnectionQuality = ConnectionClassManager.getInstance().getCurrentBandwidthQuality()

    /**
     * 获取当前带宽速度
     */
    fun getSpeed(): Double = ConnectionClassManager.getInstance().getDownloadKBitsPerSecond()

    /**
     * 启动带宽监听
     */
    fun startListening() {
        ConnectionClassManager.getInstance().register(listener)
    }

    /**
     * 停止带宽监听
     */
    fun stopListening() {
        ConnectionClassManager.getInstance().remove(listener)
    }

    /**
     * A single shared object, so register and remove from any SpeedMonitor instance act on the
     * same listener.
     */
    private object BandwidthListener : ConnectionClassManager.ConnectionClassStateChangeListener {
        override fun onBandwidthStateChange(connectionQuality: ConnectionQuality) {
            DelegatingLogger.debug(TAG, "[bandWidthStateChange] $connectionQuality")
        }
    }
}

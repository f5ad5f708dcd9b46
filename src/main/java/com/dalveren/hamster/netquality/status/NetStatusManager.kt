/*
 * Tracks the current network type and notifies NetStatusCallback subscribers when it changes.
 * startMonitoring attaches a NetworkStateListener to a NetStatusObserver; info events go through
 * handleNetworkInfo, which maps NetworkInfo to NetType and, on a real change, posts a
 * sequence-numbered message to a main-thread Handler. The Handler delivers only the newest
 * message, so several changes inside the delay collapse into one round of callbacks. Capabilities,
 * link properties and blocked state are cached as they arrive, and getNetType reads synchronously
 * the first time, then refreshes in the background at most every five seconds.
 */
package com.dalveren.hamster.netquality.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.dalveren.hamster.netquality.NetQualityConfig
import com.dalveren.hamster.netquality.extension.getNetworkInfo
import com.dalveren.hamster.netquality.extension.toNetType
import com.dalveren.hamster.netquality.log.DelegatingLogger
import com.dalveren.hamster.netquality.utils.NetworkInfoUtils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class NetStatusManager {

    companion object {
        private const val TAG = "NetworkObserver"
        /**
         * Debounce applied once a connection has been seen; a quicker follow-up change supersedes
         * the pending message.
         */
        private const val NETWORK_CHANGE_DELAY_MS = 1000L
        /**
         * Throttle for refreshes triggered by getNetType; skipped while firstTime is still true.
         */
        private const val MIN_REFRESH_INTERVAL_MS = 5000L
    }

    @Volatile
    private var networkInfo: NetworkInfo? = null

    private var networkBlocked = false

    @Volatile
    private var lastRefreshTime = 0L

    private var networkCapabilities: NetworkCapabilities? = null

    private var linkProperties: LinkProperties? = null

    private val callbacks = CopyOnWriteArraySet<NetStatusCallback>()
    /**
     * Incremented for each detected change and sent as the message what, so only the latest number
     * is delivered.
     */
    private val sequence = AtomicInteger(0)
    @Volatile
    private var netType = NetType.INIT
    /**
     * Cleared on the first connected info; until then changes post immediately and refresh
     * throttling is skipped.
     */
    @Volatile
    private var firstTime = true
    private val observer = NetStatusObserver()

    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // A newer change has moved the sequence, so this message is stale; e.g. changes 3 and
            // 4 within one second leave only message 4 to deliver.
            if (sequence.get() != msg.what) {
                DelegatingLogger.info(TAG, "[handleMessage] ignore by diff [$sequence:${msg.arg1}]")
                return
            }

            deliverNetChangedEvent()
        }
    }

    private val callback = object : NetworkStateListener {
        override fun onCapabilitiesChanged(
            network: Network,
            capabilities: NetworkCapabilities
        ) {
            networkCapabilities = capabilities
        }

        override fun onNetworkInfoChanged(
            network: Network?,
            networkInfo: NetworkInfo?,
            available: Boolean
        ) {
            // Falls back to querying the Network when the event carries no NetworkInfo; both may
            // be null, which handleNetworkInfo treats as NONE.
            val realNetworkInfo =
                networkInfo ?: network?.getNetworkInfo()

            handleNetworkInfo(realNetworkInfo)
        }

        override fun onLinkPropertiesChanged(
            network: Network,
            linkProperties: LinkProperties
        ) {
            this@NetStatusManager.linkProperties = linkProperties
        }

        override fun onBlockedStatusChanged(
            network: Network,
            blocked: Boolean
        ) {
            networkBlocked = blocked
        }
    }

    private fun refreshNetStateAsync() {
        GlobalScope.launch(NetQualityConfig.ioDispatcher) {
            val now = System.currentTimeMillis()
            // With lastRefreshTime at 10000, a call at 12000 returns without work while one at
            // 16000 refreshes.
            if ((!firstTime && (now - lastRefreshTime) < MIN_REFRESH_INTERVAL_MS)) {
                return@launch
            }
            lastRefreshTime = now
            handleNetworkInfo()
        }
    }

    private fun deliverNetChangedEvent() {
        // Uses the netType current at delivery time, not the value when the message was posted.
        netType.also {
            DelegatingLogger.info(TAG, "[deliverNetChangedEvent] ${it.info}")
            if (it.available().not()) {
                for (callback in callbacks) {
                    callback.onDisconnect()
                }
            } else if (it.isWifi()) {
                for (callback in callbacks) {
                    callback.onWifiConnected()
                }
            } else {
                for (callback in callbacks) {
                    callback.onMobileConnected()
                }
            }
        }
    }

    /**
     * Synchronized because observer events, the IO-dispatcher refresh and getNetType callers can
     * all reach it; the default argument reads the active network.
     */
    @Synchronized
    private fun handleNetworkInfo(
        info: NetworkInfo? =
            NetworkInfoUtils.getActiveNetworkInfo()
    ) {
        if (firstTime && info?.isConnected == true) {
            DelegatingLogger.info(TAG, "connected first time")
            firstTime = false
        }
        val old = netType
        networkInfo = info
        netType = info?.toNetType() ?: NetType.NONE

        // Leaving INIT is silent, so the first reading only sets state; e.g. INIT to WIFI posts
        // nothing, WIFI to NONE posts a message.
        if (netType != old && old != NetType.INIT) {
            DelegatingLogger.info(TAG, "[netStateChanged] from ${old.info} to ${netType.info}")
            val currentSequence = sequence.incrementAndGet()
            // Before any connection has been seen the change is delivered without the debounce
            // delay.
            if (firstTime) {
                handler.sendEmptyMessage(currentSequence)
            } else {
                handler.sendEmptyMessageDelayed(currentSequence, NETWORK_CHANGE_DELAY_MS)
            }
        }
    }

    /**
     * Pair with stopMonitoring, which unregisters the observer and removes this same callback
     * object.
     */
    fun startMonitoring() {
        observer.addListener(callback)
        observer.register(NetQualityConfig.appContext)
    }

    fun isNetworkBlocked() = networkBlocked

    fun getNetworkCapabilities(): NetworkCapabilities ?= networkCapabilities

    fun addCallback(callback: NetStatusCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: NetStatusCallback) {
        callbacks.remove(callback)
    }

    fun getLinkProperties(): LinkProperties ?= linkProperties

    /**
     * The first call blocks on a synchronous read on the caller's thread; later calls return the
     * cached type and schedule a throttled refresh, so the result can lag a recent change.
     */
    fun getNetType(): NetType {
        if (netType == NetType.INIT) {
            handleNetworkInfo()
        } else {
            // 异步刷新网络状态
            refreshNetStateAsync()
        }
        return netType
    }

    fun stopMonitoring() {
        observer.unregister(NetQualityConfig.appContext)
        observer.removeListener(callback)
    }

}

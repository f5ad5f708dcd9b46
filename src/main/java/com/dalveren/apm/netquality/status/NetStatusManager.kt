/*
 * Tracks the device's current network type and tells registered listeners when it changes.
 * Platform events reach networkCallback once registerObserver hands it to NetStatusObserver.
 * Updates to network info run through the synchronized applyNetworkInfo, which maps a NetworkInfo
 * to a NetType. On a real change, it clears cached link state, resets the request recorder and
 * posts a delivery on the main thread. A shared counter lets only the latest of several quick
 * changes reach listeners. getNetType reads the active network on its first call and otherwise
 * starts a throttled background refresh.
 */
package com.dalveren.apm.netquality.status

import android.net.LinkProperties
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.SystemClock
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.thread.ApmDispatchers
import com.dalveren.apm.base.utils.SdkVersion
import com.dalveren.apm.netquality.extension.toNetType
import com.dalveren.apm.netquality.request.NetRequestRecorder
import com.dalveren.apm.netquality.utils.ConnectivityUtils
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NetStatusManager constructor(private val requestRecorder: NetRequestRecorder) {

    @Volatile
    private var networkInfo: NetworkInfo? = null

    private var networkCapabilities: NetworkCapabilities? = null

    private var linkProperties: LinkProperties? = null

    /**
     * Holds the blocked flag from onBlockedStatusChanged and is cleared to false on every detected
     * change in type.
     */
    private var capabilitiesChecked: Boolean = false

    private val listeners: MutableSet<NetChangeListener> = CopyOnWriteArraySet()

    @Volatile
    private var netType = NetType.INIT

    /**
     * Incremented once per detected change. A pending delivery runs only if the value it captured
     * is still the current one.
     */
    private val messageIndex = AtomicInteger()

    /**
     * Stays true until a connected NetworkInfo is seen. While it is true, deliveries skip the
     * delay and refreshes skip throttling.
     */
    @Volatile
    private var firstConnection = true

    @Volatile
    private var lastRefreshTime = 0L

    private val networkCallback = object : NetworkEventListener {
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
            // When the platform supplies a network but no info, the info is looked up for that
            // network. The available flag is not used.
            val info = if (networkInfo == null && network != null) {
                ConnectivityUtils.getNetworkInfo(ApmGlobal.appContext, network)
            } else {
                networkInfo
            }
            applyNetworkInfo(info)
        }

        override fun onLinkPropertiesChanged(network: Network, linkProperties: LinkProperties) {
            this@NetStatusManager.linkProperties = linkProperties
        }

        override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
            capabilitiesChecked = blocked
        }
    }

    fun unregisterObserver() {
        NetStatusObserver.unregister(networkCallback)
    }

    fun isCapabilitiesChecked(): Boolean {
        return this.capabilitiesChecked
    }

    fun getNetworkCapabilities(): NetworkCapabilities? {
        return this.networkCapabilities
    }

    fun addCallback(callback: NetChangeListener) {
        this.listeners.add(callback)
    }

    fun getLinkProperties(): LinkProperties? {
        return this.linkProperties
    }

    fun getNetworkInfo(): NetworkInfo? {
        return this.networkInfo
    }

    fun getNetType(): NetType {
        // The first call resolves the type synchronously. Because lastNetType is still INIT, that
        // first resolution fires no listener event. Later calls return the stored value and
        // refresh in the background, so a result can lag one call behind.
        if (netType == NetType.INIT) {
            applyNetworkInfo()
        } else {
            refreshNetStateAsync()
        }
        return this.netType
    }

    fun setNetworkInfo(networkInfo: NetworkInfo?) {
        this.networkInfo = networkInfo
    }

    fun removeCallback(callback: NetChangeListener) {
        this.listeners.remove(callback)
    }

    private fun deliverNetChangedEvent() {
        val type = netType
        ApmLog.info(LOG_TAG, "[deliverNetChangedEvent] ${type.info}")
        // NONE counts as disconnected. Every other type that is not Wi-Fi, UNKNOWN included, is
        // reported as mobile.
        if (!type.available()) {
            listeners.forEach { it.onDisconnect() }
            return
        }
        if (type.isWifi()) {
            listeners.forEach { it.onWifiConnected() }

        } else {
            listeners.forEach { it.onMobileConnected() }
        }
    }

    fun registerObserver() {
        NetStatusObserver.register(networkCallback)
    }

    private fun refreshNetStateAsync() {
        // refresh while not yet connected or when the last refresh is at least REFRESH_INTERVAL_MS old, otherwise keep the stored state
        GlobalScope.launch(ApmDispatchers.ioDispatcher) {
            val now = SystemClock.elapsedRealtime()
            // For example, if the last refresh was at 10000 ms, a call at 13000 ms is skipped
            // because 3000 is less than 5000, while a call at 15000 ms runs.
            if (!firstConnection && now - lastRefreshTime < REFRESH_INTERVAL_MS) {
                return@launch
            }
            lastRefreshTime = now
            applyNetworkInfo()
        }
    }

    private fun resetNetworkState() {
        // Below Nougat, the cached link properties and capabilities are kept across changes, and
        // only the flag and the recorder are reset.
        if (SdkVersion.isAtLeastNougat()) {
            linkProperties = null
            networkCapabilities = null
        }
        capabilitiesChecked = false
        requestRecorder.reset()
    }

    /**
     * Synchronized so that the callback, the first synchronous call and background refreshes
     * cannot interleave the read of lastNetType and the write of netType.
     */
    @Synchronized
    private fun applyNetworkInfo(
        info: NetworkInfo? = ConnectivityUtils.getActiveNetworkInfo()
    ) {
        if (firstConnection && info?.isConnected == true) {
            ApmLog.info(LOG_TAG, "connected first time")
            firstConnection = false
        }

        val lastNetType = netType
        networkInfo = info
        // A null info maps to NONE.
        netType = info?.toNetType() ?: NetType.NONE
        if (netType == lastNetType || lastNetType == NetType.INIT) {
            // network state not change or first call
            return
        }

        ApmLog.info(
            LOG_TAG,
            "[netStateChanged] from ${lastNetType.info} to ${netType.info}"
        )
        resetNetworkState()
        // For example, changes at 0 ms and 400 ms get indices 1 and 2. After the 1000 ms delay,
        // the first launch sees 2 instead of 1 and drops out, so only the second one delivers.
        val msgIndex = messageIndex.incrementAndGet()
        GlobalScope.launch(Dispatchers.Main) {
            if (!firstConnection) {
                delay(DELAY_MILLIS) // a newer change within this delay supersedes this one
            }
            if (messageIndex.get() != msgIndex) {
                // ignore this delivery and handle the next msg
                ApmLog.info(
                    LOG_TAG, "[handleMessage] ignore by diff [${messageIndex.get()}:${msgIndex}]"
                )
                return@launch
            }
            // The delivery reads netType at the moment it runs, not the value that triggered this
            // launch.
            deliverNetChangedEvent()
        }
    }

    companion object {
        private const val LOG_TAG = "NetworkObserver"
        private const val DELAY_MILLIS = 1000L
        private const val REFRESH_INTERVAL_MS = 5000L
    }
}

/*
 * Gathers device, app, network and location facts once in start() and caches them in fields.
 * buildCommonInfo() then packs those cached values into a protobuf CommonInfo, together with
 * values read fresh on each call: ids from the app params, available memory and storage, and the
 * current time. start() must run before buildCommonInfo(); otherwise the cached fields go out as
 * their empty-string and zero defaults. After start(), a network status callback keeps
 * networkStatus current, while every other cached field keeps the value read at start time.
 */
package com.dalveren.hamster.base.report

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageInfo
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.telephony.TelephonyManager
import beeshop.apm.protocol.DataOuterClass
import com.dalveren.hamster.base.HamsterBase
import com.dalveren.hamster.base.log.HamsterLog
import com.dalveren.hamster.base.utils.PermissionUtils2
import com.dalveren.hamster.netquality.status.NetStatusCallback
import com.dalveren.hamster.netquality.status.NetType
import com.dalveren.hamster.netquality.utils.NetworkInfoUtils
import java.util.Locale
import java.util.UUID

/**
 * 数据类，描述APM统一通用上报数据
 */
internal class ApmCommonInfo {

    companion object {
        private const val TAG = "ApmCommonInfo"

        /** OS Type：Android */
        private const val OS_TYPE = 1

        /**
         * Values sent as networkStatus; both getNetworkType and the callback registered in start()
         * map onto these three.
         */
        const val NETWORK_DISCONNECTED = 0
        const val NETWORK_MOBILE = 1
        const val NETWORK_WIFI = 2
    }

    private var networkStatus = NETWORK_DISCONNECTED

    private var highFrequencyValue: Long = 0
    private var totalMemory: Long = 0

    private var isFirstLaunch = false
    private var totalStorageSize: Long = 0
    private var isFreshInstall = false

    private var screenWidth = 0
    private var screenHeight = 0

    private var latitude = 0.0
    private var longitude = 0.0
    private var screenDensity = 0.0

    /**
     * Generated once per instance, so every CommonInfo built by the same object carries the same
     * session id.
     */
    private val sessionId = UUID.randomUUID().toString()
    /**
     * Resolved on first use, so HamsterBase.instance.appContext must already be set when start()
     * or a helper first touches context.
     */
    private val context: Context by lazy {
        HamsterBase.instance.appContext
    }

    private var bundleId = ""
    private var appVersion = ""
    private var apmSdkVersion = ""
    private var osVersion = ""
    private var deviceType = ""
    private var carrierProviderName = ""
    private var carrierProviderCode = ""
    private var timezone = ""
    private var region = ""
    var netQualityInfo: String = ""

    /**
     * Spaces in brand and model become underscores and both are lower-cased, while manufacturer is
     * left as is. For example, brand Google, model Pixel 7 and SDK 34 give "Brand/google
     * Model/pixel_7 OSVer/34 Manufacturer/Google".
     */
    private fun buildDeviceInfo(): String {
        return "Brand/${android.os.Build.BRAND.replace(" ".toRegex(), "_").toLowerCase()} " +
        "Model/${android.os.Build.MODEL.replace(" ".toRegex(), "_").toLowerCase()} " +
        "OSVer/${Build.VERSION.SDK_INT} " +
        "Manufacturer/${Build.MANUFACTURER}"
    }

    @SuppressLint("MissingPermission")
    private fun getLocation(): Location? {
        // GPS is used when fine location is granted and GPS is enabled; otherwise the network
        // provider is used if coarse location is granted; with neither, the result is null. Even
        // with a provider, the last known fix can be null, and then latitude and longitude stay
        // 0.0.
        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        var provider: String? = null
        if (PermissionUtils2.hasFineLocation(context) && lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER
        } else if (PermissionUtils2.hasCoarseLocation(context) && lm.isProviderEnabled(
                LocationManager.NETWORK_PROVIDER
            )
        ) {
            provider = LocationManager.NETWORK_PROVIDER
        }
        return if (provider != null) {
            lm.getLastKnownLocation(provider)
        } else {
            null
        }
    }

    private fun getNetworkType(): Int {
        // Read once from start(); later changes arrive through the callback added there.
        val netType = HamsterBase.instance.netQuality.statusMonitor.currentNetType
        return if (netType.isMobile()) {
            NETWORK_MOBILE
        } else if (netType.isWifi()) {
            NETWORK_WIFI
        } else {
            NETWORK_DISCONNECTED
        }
    }

    private fun normalizeVersionName(versionName: String): String {
        // Drops everything from the first '@' and turns each ".0" into ".", so "3.05.1@beta"
        // becomes "3.5.1".
        return versionName.split("@")[0].replace(".0", ".")
    }

    /**
     * Reads the operator code only when READ_PHONE_STATE is granted; a missing permission or any
     * exception yields an empty string.
     */
    private fun getCarrierOperator(): String {
        return if (PermissionUtils2.hasPhoneStatePermission(context)) {
            try {
                val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telephonyManager.networkOperator
            } catch (e: Exception) {
                HamsterLog.error(TAG, e)
                ""
            }
        } else {
            HamsterLog.info(TAG, "Permission READ_PHONE_STATE is not granted")
            ""
        }
    }

    /**
     * 构造 CommonInfo
     */
    fun buildCommonInfo(): DataOuterClass.CommonInfo {
        val base = HamsterBase.instance
        val params = base.apmParams
        // Null params are sent as empty strings or 0L; the fields read through this come from
        // start().
        val commonInfoBuilder = DataOuterClass.CommonInfo.newBuilder()
            .setSessionId(sessionId)
            .setDeSessionId(params.getDeSessionId() ?: "")
            .setDeviceId(params.getDeviceId() ?: "")
            .setUserId(params.getUserId() ?: "")
            .setRnBundleCount(params.getRnBundleCount() ?: 0L)
            .setRnBundleVersion(params.getRnBundleVersion() ?: "")
            .setBundleId(this.bundleId)
            .setAppVersion(this.appVersion)
            .setApmSdkVersion(this.apmSdkVersion)
            .setOsVersion(this.osVersion)
            .setDeviceType(deviceType)
            .setNetworkStatus(this.networkStatus)
            .setCarrierProviderName(this.carrierProviderName)
            .setCarrierProviderCode(this.carrierProviderCode)
            .setTotalStorageSize(this.totalStorageSize)
            .setScreenWidth(this.screenWidth)
            .setScreenHeight(this.screenHeight)
            .setScreenDensity(this.screenDensity)
            .setTimezone(this.timezone)
            .setRegion(this.region)
            .setTotalMemory(this.totalMemory)
            .setIsFirstLaunch(this.isFirstLaunch)
            .setIsFreshInstall(this.isFreshInstall)
        commonInfoBuilder.apply {
            setLatitude(this@ApmCommonInfo.latitude)
            setLongitude(this@ApmCommonInfo.longitude)

            // 这些固定传Android
            setOsType(OS_TYPE)

            // Available memory, available storage and the timestamp are read on every call, unlike
            // the cached fields above.
            val collector = base.common.highFrequencyInfo
            setAvailableMemory(collector.availableMemory)
            setAvailableStorageSize(collector.availableStorage)
            setCurrentTime(System.currentTimeMillis())
        } // 当前时间戳

        return commonInfoBuilder.build()
    }

    /**
     * 监控开始
     */
    fun start() {
        HamsterLog.debug(TAG, "CommonInfoMonitor.start() is called")
        val base = HamsterBase.instance
        val highFreqCollector = base.common.highFrequencyInfo
        val middleFreqCollector = base.common.middleFrequencyInfo
        val lowFreqCollector = base.common.lowFrequencyInfo

        bundleId = context.packageName
        apmSdkVersion = base.version
        osVersion = Build.VERSION.SDK_INT.toString()
        deviceType = buildDeviceInfo()
        networkStatus = getNetworkType()
        carrierProviderName = middleFreqCollector.carrierName
        carrierProviderCode = getCarrierOperator()
        totalStorageSize = lowFreqCollector.totalStorageSize
        highFrequencyValue = highFreqCollector.availableStorage
        screenWidth = lowFreqCollector.screenWidth
        screenHeight = lowFreqCollector.screenHeight
        screenDensity = context.resources.displayMetrics.density.toDouble()
        timezone = middleFreqCollector.timezone
        region = Locale.getDefault().country
        totalMemory = lowFreqCollector.totalMemory

        // A null location leaves latitude and longitude at 0.0.
        val location: Location? = getLocation()
        // 将 Location 的经纬度写入上报用的经纬度
        location?.let {
            latitude = it.latitude
            longitude = it.longitude
        }

        // A failed lookup is only logged, and appVersion then falls back to an empty string.
        var packageInfo: PackageInfo? = null
        try {
            packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            HamsterLog.error(TAG, "Exception when fetching package info")
        }
        appVersion = packageInfo?.versionName?.let {
            normalizeVersionName(it)
        } ?: ""
        // The prefs file keeps the last seen app version. isFirstLaunch is true when no version is
        // stored or it differs from the current one, so a new install and an upgrade both count.
        // The current version is then saved, so the next start for the same version reads false.
        val sp = context.getSharedPreferences("apm_sg", Context.MODE_PRIVATE)
        isFreshInstall = sp == null
        isFirstLaunch = if (sp == null) {
            true //首次启动判定
        } else {
            val appVersion = sp.getString("app_version", "")
            val isFirstLaunch = appVersion.isNullOrEmpty() || appVersion != this.appVersion
            if (isFirstLaunch) {
                //没有保存过版本号或者保存的和当前版本号不同
                sp.edit().putString("app_version", this.appVersion).apply()
            }
            isFirstLaunch
        }

        // Builds a full CommonInfo only to log it, and only when the SDK is enabled.
        if (HamsterBase.instance.isEnabled) {
            HamsterLog.debug(TAG, "finish: ${buildCommonInfo()}")
        }

        // Each call to start() registers one more callback; from here on the callbacks overwrite
        // networkStatus, which the next buildCommonInfo() sends.
        base.netQuality.statusMonitor.addStatusCallback(object : NetStatusCallback {
            override fun onDisconnect() {
                networkStatus = NETWORK_DISCONNECTED
            }

            override fun onMobileConnected() {
                networkStatus = NETWORK_MOBILE
            }

            override fun onWifiConnected() {
                networkStatus = NETWORK_WIFI
            }
        })

        // Kept apart from carrierProviderName; a null operator name becomes an empty string.
        netQualityInfo = NetworkInfoUtils.getSimOperatorName(base.appContext) ?: ""
    }
}

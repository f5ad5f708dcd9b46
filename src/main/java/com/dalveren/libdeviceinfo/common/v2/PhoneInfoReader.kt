/*
 * Wraps Android system services, network interfaces, JVM properties and the filesystem in getters
 * that each return a plain value. Missing data usually becomes "". For the Wi-Fi name and
 * voicemail number, a denied check gives "-2" and an exception gives "-1". The WifiDhcpInfo,
 * CpuInfo and KernelInfo instances are built once per reader and shared by the DNS, gateway, IP
 * and netmask accessors. Each collector creates its own reader and calls these getters while it is
 * being constructed.
 */
package com.dalveren.libdeviceinfo.common.v2

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.dalveren.libdeviceinfo.device.ProxyInfo
import com.dalveren.libdeviceinfo.device.WifiDhcpInfo
import com.dalveren.libdeviceinfo.kernel.CpuInfo
import com.dalveren.libdeviceinfo.kernel.KernelInfo
import com.dalveren.libdeviceinfo.network.NetworkUtils
import com.dalveren.libdeviceinfo.permission.PermissionHelper
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.util.Collections
import java.util.Locale
import kotlin.math.min

/**
 * PhoneInfoReader：手机信息读取器
 *
 * 统一管理手机硬件和网络信息的获取
 */
class PhoneInfoReader(val context: Context) {

    private val permissionChecker = PermissionHelper(context)

    /**
     * Source of the DHCP values served below: the DNS pair, gateway, IP address and netmask.
     */
    private val deviceBuildInfo = WifiDhcpInfo(context)

    val cpuInfo = CpuInfo()

    val kernelInfo = KernelInfo()

    /**
     * Captured at construction, with the primary server first and the secondary second.
     */
    val buildPropNames = listOf(
        deviceBuildInfo.primaryDns,
        deviceBuildInfo.secondaryDns
    )

    val statusText: String = "not yet"

    val sdkVersion: Int = android.os.Build.VERSION.SDK_INT

    fun getNetworkCountryIso(): String {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // There is no permission check here; a null ISO becomes "".
        return telManager.networkCountryIso ?: ""
    }

    fun getDisplayLanguage(): String {
        return Locale.getDefault().displayLanguage ?: ""
    }

    fun listFontFiles(): ArrayList<String> {
        // listFiles returns null when the directory is missing or unreadable, and that case yields
        // an empty list. Entries are full paths in the order the filesystem lists them.
        val list = File("/system/fonts").listFiles() ?: emptyArray()
        val fontsArray = ArrayList<String>()
        for (f in list) {
            fontsArray.add(f.toString())
        }
        return fontsArray
    }

    fun getDeviceBrand(): String {
        // Returns the DHCP gateway.
        return deviceBuildInfo.gateway ?: ""
    }

    fun getMobileCountryCode(): String {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorNumeric = telManager.networkOperator ?: ""
        // networkOperator is the MCC followed by the MNC, so the first three characters are the
        // MCC: "310260" gives "310". min guards short values, so "31" gives "31".
        return if (TextUtils.isEmpty(operatorNumeric))
            ""
        else
            operatorNumeric.substring(0, min(3, operatorNumeric.length))
    }

    fun getRadioVersion(): String {
        return Build.getRadioVersion() ?: ""
    }

    fun getBatteryVoltage(): Double {
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        // With no sticky intent the value is 0, giving 0.0; a missing extra gives -1, giving
        // -0.001. For example, 3850 mV gives 3.85.
        val batteryVoltage = battery?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1) ?: 0
        return batteryVoltage / 1000.0
    }

    fun getMobileNetworkCode(): String {
        val telManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val operatorNumeric = telManager.networkOperator ?: ""

        // Everything after the three-character MCC: "310260" gives "260". Values of three
        // characters or fewer give "".
        return if (TextUtils.isEmpty(operatorNumeric) || operatorNumeric.length <= 3) {
            ""
        } else operatorNumeric.substring(3)
    }

    fun getProxyInfo(): ProxyInfo {
        var proxyHost: String?
        var proxyPort: Int
        // On API 14 and above the JVM proxy properties are read. An unset port gives -1, and a
        // port that is not an integer makes parseInt throw out of this method.
        if (Build.VERSION.SDK_INT >= 14) {
            proxyHost = System.getProperty("http.proxyHost")
            proxyPort = Integer.parseInt(System.getProperty("http.proxyPort") ?: "-1")
        } else {
            proxyHost = android.net.Proxy.getHost(context)
            proxyPort = android.net.Proxy.getPort(context)
        }

        proxyHost = proxyHost ?: ""

        return ProxyInfo(proxyHost, proxyPort)
    }

    fun getLocalIpv4Address(): String {
        try {
            // Returns the first non-loopback IPv4 address in interface enumeration order, so
            // whether it belongs to Wi-Fi or cellular depends on that order. Any exception yields
            // "", and toUpperCase leaves a dotted-decimal address unchanged.
            for (networkInterface in Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (inetAddress in Collections.list(networkInterface.inetAddresses)) {
                    if (!inetAddress.isLoopbackAddress) {
                        if (inetAddress is Inet4Address) {
                            return inetAddress.hostAddress.toUpperCase()
                        }
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return ""
    }

    /**
     * get network generation, return:
     * ""   no network or unknown type
     * "Wifi"
     * "4G"
     * "3G"
     * "2G"
     */
    fun getNetworkGeneration(): String {
        // Wi-Fi is checked first, so a device connected to both Wi-Fi and mobile data reports
        // "Wifi".
        when {
            NetworkUtils.isWifiConnected(context) -> return "Wifi"
            !NetworkUtils.isMobileConnected(context) -> return ""
            else -> {
                // If the telephony service is missing, netType is null and falls through to "".
                val netType = (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkType
                return when {
                    netType == TelephonyManager.NETWORK_TYPE_1xRTT
                            || netType == TelephonyManager.NETWORK_TYPE_CDMA
                            || netType == TelephonyManager.NETWORK_TYPE_EDGE
                            || netType == TelephonyManager.NETWORK_TYPE_IDEN
                            || netType == TelephonyManager.NETWORK_TYPE_GPRS -> "2G"

                    netType == TelephonyManager.NETWORK_TYPE_EVDO_0
                            || netType == TelephonyManager.NETWORK_TYPE_EVDO_A
                            || netType == TelephonyManager.NETWORK_TYPE_EVDO_B
                            || netType == TelephonyManager.NETWORK_TYPE_HSDPA
                            || netType == TelephonyManager.NETWORK_TYPE_HSPA
                            || netType == TelephonyManager.NETWORK_TYPE_HSPAP
                            || netType == TelephonyManager.NETWORK_TYPE_HSUPA
                            || netType == TelephonyManager.NETWORK_TYPE_UMTS
                            || netType == TelephonyManager.NETWORK_TYPE_EHRPD -> "3G"

                    // Any type not listed above, such as NETWORK_TYPE_NR, also yields "".
                    netType == TelephonyManager.NETWORK_TYPE_LTE -> "4G"
                    else -> ""
                }
            }
        }
    }

    fun getFilesDirPath(): String {
        return context.filesDir.absolutePath ?: ""
    }

    //permission required: <uses-permission android:name="android.permission.ACCESS_WIFI_STATE" />
    fun getWifiSsid(): String {
        return try {
            val locationManager =
                context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // GPS being enabled is one of the two conditions checked below for API 26 and above.
            val wayEnable = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            // On API 26 and above, a missing fine-location grant or disabled GPS returns "-2"
            // without querying Wi-Fi at all.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED || !wayEnable)
            ) {
                "-2"
            } else {
                val wifiInfo = wifiManager.connectionInfo
                val wifiId = wifiInfo?.networkId ?: -1
                // A networkId of -1 means there is no current network, so this case and Wi-Fi
                // being off both give "".
                if (!wifiManager.isWifiEnabled || wifiId == -1 || wifiInfo == null) {
                    ""
                } else {
                    // Returned exactly as WifiInfo reports it, which can include surrounding
                    // double quotes.
                    wifiInfo.ssid ?: ""
                }
            }
        } catch (e: Exception) {
            "-1"
        }
    }

    //permission required: <uses-permission android:name="android.permission.READ_PHONE_STATE" />
    @SuppressLint("MissingPermission")
    fun getVoiceMailNumber(): String {
        // Returns "-2" when READ_PHONE_STATE is not granted, "-1" when the lookup throws, and
        // otherwise the number or "".
        return if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            try {
                val telManager =
                    context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                telManager.voiceMailNumber ?: ""
            } catch (e: Exception) {
                "-1"
            }
        } else {
            "-2"
        }
    }

    fun getDeviceModel(): String {
        // Returns the DHCP IP address.
        return deviceBuildInfo.ipAddress ?: ""
    }

    fun getDeviceManufacturer(): String {
        // Returns the DHCP netmask.
        return deviceBuildInfo.netmask ?: ""
    }
}

/*
 * Collects battery voltage, local and DHCP addresses, Wi-Fi name, proxy, radio type, CPU data,
 * roaming state and two sensor readings, all during construction. Most values come from one
 * PhoneInfoReader; roaming comes from NetworkRoamingChecker and the sensors from SensorMonitor.
 * Building an instance therefore does the system queries itself and, unless sensors are skipped,
 * waits about 10 ms. toJSON only writes the stored values.
 */
package com.dalveren.libdeviceinfo.common.v2

import android.content.Context
import com.dalveren.libdeviceinfo.common.JsonSerializable
import com.dalveren.libdeviceinfo.device.ProxyInfo
import com.dalveren.libdeviceinfo.device.SensorMonitor
import com.dalveren.libdeviceinfo.kernel.CpuInfo
import com.dalveren.libdeviceinfo.network.NetworkRoamingChecker
import com.dalveren.libdeviceinfo.utils.RuntimeFlags
import org.json.JSONArray
import org.json.JSONObject

/**
 * NetworkInfoCollector：网络信息收集器
 */
class NetworkInfoCollector(context: Context) : JsonSerializable {
    // Battery info
    private val reader = PhoneInfoReader(context)

    /**
     * Volts; PhoneInfoReader divides the reported millivolts by 1000.
     */
    val batteryVoltage = reader.getBatteryVoltage()

    // Network info
    val cellIp = reader.getLocalIpv4Address()

    /**
     * Primary then secondary DNS from the reader's WifiDhcpInfo, written as a two-element JSON
     * array.
     */
    val dnsServers = reader.buildPropNames

    /**
     * Holds the DHCP gateway, which is what getDeviceBrand returns.
     */
    val gatewayAddress = reader.getDeviceBrand()

    val ssid = reader.getWifiSsid()

    val proxyInfo: ProxyInfo = reader.getProxyInfo()

    val radioType = reader.getNetworkGeneration()

    /**
     * Holds the DHCP IP address, which is what getDeviceModel returns.
     */
    val wifiIp = reader.getDeviceModel()

    val cpuInfo: CpuInfo = reader.cpuInfo

    val networkRoaming = NetworkRoamingChecker(context).isRoaming()

    // Sensor info
    var lightSensor = (-1.0f).toString()
    /**
     * Both sensor fields start as "-1.0" and keep that value when RuntimeFlags skips the sensors.
     */
    var proximitySensor = (-1.0f).toString()

    /**
     * Initializers and init blocks run in declaration order, so both sensor fields are already set
     * to "-1.0" before readSensors overwrites them.
     */
    init {
        readSensors(context)
    }

    private fun readSensors(context: Context) {
        if (RuntimeFlags.shouldSkipSensors()) {
            return
        }

        val sensorMonitor = SensorMonitor(context)
        sensorMonitor.start()
        // Both readings are taken after this 10 ms pause, and the monitor is stopped only after
        // both have been read.
        Thread.sleep(10)
        lightSensor = sensorMonitor.getLightValue()
        proximitySensor = sensorMonitor.getProximityValue()
        sensorMonitor.stop()
    }

    /**
     * A put that throws stops the filling at that point, so the returned object holds only the
     * keys added before the failure.
     */
    override fun toJSON(): JSONObject {
        val result = JSONObject()
        try {
            // battery
            result.put("battery_voltage", batteryVoltage)

            // network
            result.put("cell_ip", cellIp)
            result.put("dns_address", JSONArray(dnsServers))
            result.put("gateway_address", gatewayAddress)
            result.put("SSID", ssid)
            result.put("proxy_info", proxyInfo.toJson())
            result.put("radio_type", radioType)
            result.put("wifi_ip", wifiIp)
            result.put("cpu", cpuInfo.toJson())

            // sensors
            result.put("light_sensor", lightSensor)
            result.put("proximity_sensor", proximitySensor)

            // network
            result.put("network_roaming", networkRoaming)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
}

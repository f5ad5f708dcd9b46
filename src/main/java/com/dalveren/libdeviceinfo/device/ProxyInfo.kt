/*
 * Holds a proxy host and port and serializes them into a JSON object with keys host and port.
 */
package com.dalveren.libdeviceinfo.device

import org.json.JSONObject

data class ProxyInfo(@get:JvmName("getHost") val host: String, @get:JvmName("getPort") val port: Int) {

    fun toJson() = JSONObject().apply {
        try {
            this.put("host", host)
            this.put("port", port)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

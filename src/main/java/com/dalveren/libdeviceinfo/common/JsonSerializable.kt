package com.dalveren.libdeviceinfo.common

import org.json.JSONObject

/**
 * 这是一个可序列化成JsonObject的接口
 *
 */

interface JsonSerializable {

    /**
     * 将该类对象序列化成JsonObject对象
     */
    fun toJSON(): JSONObject


}

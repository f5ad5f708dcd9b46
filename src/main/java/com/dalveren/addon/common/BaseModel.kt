package com.dalveren.addon.common

/**
 * Base of the addons' request and reply models, which Gson maps to and from JSON.
 */
open class BaseModel {
    companion object {
        /**
         * Null for null or malformed JSON.
         */
        @JvmStatic
        fun <T> fromJson(json: String?, type: Class<T>): T? {
            if (json == null) return null
            return try {
                JsonUtils.gson.fromJson(json, type)
            } catch (e: Exception) {
                null
            }
        }
    }
}

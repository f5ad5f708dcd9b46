/*
 * Key-value storage contract in which each put returns the SharedPrefs itself, so writes can be
 * chained. The chain ends with apply, or with commit, which returns a Boolean. Every getter takes
 * a caller-supplied default value, and only getString can return null.
 */
package com.dalveren.apm.base.api.sp

interface SharedPrefs {
    fun putString(key: String?, value: String?): SharedPrefs

    fun getString(key: String?, defaultValue: String?): String?

    fun putInt(key: String?, value: Int): SharedPrefs

    fun getInt(key: String?, defaultValue: Int): Int

    fun putBoolean(key: String?, value: Boolean): SharedPrefs

    fun getBoolean(key: String?, defaultV: Boolean): Boolean

    fun putFloat(key: String?, value: Float): SharedPrefs

    fun getFloat(key: String?, defaultValue: Float): Float

    fun putLong(key: String?, value: Long): SharedPrefs

    fun getLong(key: String?, defaultValue: Long): Long

    fun apply()

    fun commit(): Boolean
}

package com.dalveren.apm.base.utils

import android.content.Context
import android.content.SharedPreferences
import com.dalveren.apm.base.ApmGlobal
import com.dalveren.apm.base.api.sp.SharedPrefs
import com.dalveren.apm.base.extension.fastLazy

/**
 * The SDK's key-value store: the app's [SharedPrefs] when [init] gave one, else Android shared
 * preferences. [sampleConfig] keeps the daily report counts in a file of its own.
 */
object SpUtils {

    @Volatile
    private var custom: SharedPrefs? = null

    private val default: SharedPrefs by fastLazy { AndroidPrefs("apm_sp") }

    /**
     * Daily sampling counters.
     */
    val sampleConfig: SharedPrefs by fastLazy { AndroidPrefs("apm_sample_config") }

    val prefs: SharedPrefs
        get() = custom ?: default

    fun init(prefs: SharedPrefs) {
        custom = prefs
    }

    private class AndroidPrefs(name: String) : SharedPrefs {
        private val sp: SharedPreferences =
            ApmGlobal.appContext.getSharedPreferences(name, Context.MODE_PRIVATE)
        private val editor: SharedPreferences.Editor = sp.edit()

        override fun putString(key: String?, value: String?): SharedPrefs = apply { editor.putString(key, value) }
        override fun getString(key: String?, defaultValue: String?): String? = sp.getString(key, defaultValue)
        override fun putInt(key: String?, value: Int): SharedPrefs = apply { editor.putInt(key, value) }
        override fun getInt(key: String?, defaultValue: Int): Int = sp.getInt(key, defaultValue)
        override fun putBoolean(key: String?, value: Boolean): SharedPrefs = apply { editor.putBoolean(key, value) }
        override fun getBoolean(key: String?, defaultV: Boolean): Boolean = sp.getBoolean(key, defaultV)
        override fun putFloat(key: String?, value: Float): SharedPrefs = apply { editor.putFloat(key, value) }
        override fun getFloat(key: String?, defaultValue: Float): Float = sp.getFloat(key, defaultValue)
        override fun putLong(key: String?, value: Long): SharedPrefs = apply { editor.putLong(key, value) }
        override fun getLong(key: String?, defaultValue: Long): Long = sp.getLong(key, defaultValue)
        override fun apply() = editor.apply()
        override fun commit(): Boolean = editor.commit()
    }
}

/*
 * Gives subclasses read access to SharedPreferences supplied at construction.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.permission

import android.content.SharedPreferences

abstract class PreferenceHolder(private val mPref: SharedPreferences) {
    val preferences: SharedPreferences get() = mPref
}

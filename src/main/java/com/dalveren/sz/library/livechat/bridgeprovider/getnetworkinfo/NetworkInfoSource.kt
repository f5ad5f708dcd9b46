/*
 * Declares the two network reads that NetworkInfoBridge takes as its injectable source.
 */
package com.dalveren.sz.library.livechat.bridgeprovider.getnetworkinfo

import android.content.Context

interface NetworkInfoSource {
    fun getNetworkTypeName(context: Context?): String
    fun getNetworkType(context: Context?): Int
}

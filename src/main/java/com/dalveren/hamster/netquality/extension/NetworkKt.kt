/*
 * Looks up the legacy NetworkInfo for a Network through the system ConnectivityManager, returning
 * null unless the SDK is Lollipop or newer and ACCESS_NETWORK_STATE is granted.
 */
package com.dalveren.hamster.netquality.extension

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkInfo
import android.os.Build
import androidx.core.content.ContextCompat
import com.dalveren.hamster.netquality.NetQualityConfig

@SuppressLint("NewApi")
fun Network.getNetworkInfo(): NetworkInfo? =
    (NetQualityConfig.appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        .takeIf { isSdkAtLeastLollipop && hasNetworkStatePermission }
        ?.getNetworkInfo(this)

private val isSdkAtLeastLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP

/**
 * Evaluated once, when this file's top-level values are first initialized, so
 * NetQualityConfig.appContext must be ready by then and a permission granted later is not seen.
 */
private val hasNetworkStatePermission =
    ContextCompat.checkSelfPermission(
        NetQualityConfig.appContext,
        Manifest.permission.ACCESS_NETWORK_STATE
    ) == PackageManager.PERMISSION_GRANTED

/*
 * Opens the store details page for a package name and reports whether the attempt completed
 * without throwing.
 */
package com.dalveren.android.foody.kit.common

import android.content.Context
import android.content.Intent
import android.net.Uri

object MarketLauncher {
    fun openMarket(context: Context?, pkgName: String?) = if (context != null && pkgName != null) {
        runCatching {
            "market://details?id=$pkgName".let {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.data = Uri.parse(it)
                // When no activity resolves the intent nothing starts, yet the result is still
                // true because no exception was thrown.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }.isSuccess
    } else {
        false
    }
}

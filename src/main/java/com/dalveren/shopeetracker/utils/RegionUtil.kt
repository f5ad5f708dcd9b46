/*
 * Turns a region code into a lowercase domain suffix.
 */
package com.dalveren.shopeetracker.utils

import java.util.Locale

object RegionUtil {
    fun getDomainWith(region: String): String {
        var r = region.toLowerCase(Locale.ROOT)
        // "MY" gives "com.my" and "ID" gives "co.id"; other codes come back only lowercased.
        when (r) {
            "my", "br", "mx", "co" -> {
                r = "com.$r"
            }
            "th", "id" -> {
                r = "co.$r"
            }
        }
        return r
    }
}

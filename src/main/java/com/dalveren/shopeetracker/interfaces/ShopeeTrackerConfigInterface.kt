/*
 * Config values the tracker reads, such as the fingerprint and A/B signature.
 */
package com.dalveren.shopeetracker.interfaces

interface ShopeeTrackerConfigInterface {
    val userId: Long?

    val fingerPrint: String?

    val abtestSignature: String?

    fun getRNVersion(): String?
}

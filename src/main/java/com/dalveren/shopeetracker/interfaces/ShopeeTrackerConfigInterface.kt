package com.dalveren.shopeetracker.interfaces

/**
 * Every getter is nullable, so implementations may return null for any field.
 */
interface ShopeeTrackerConfigInterface {
    fun getUserId(): Long?

    fun getFingerPrint(): String?

    fun getAbtestSignature(): String?

    fun getRNVersion(): String?
}

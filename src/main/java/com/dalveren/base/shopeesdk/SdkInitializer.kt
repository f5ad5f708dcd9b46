/*
 * Contract for a component whose setup runs when initialize is called.
 */
package com.dalveren.base.shopeesdk

interface SdkInitializer {
    fun initialize()
}

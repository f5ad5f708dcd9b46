/*
 * Lets a page supply its own PageTrackingInfo when asked.
 */
package com.dalveren.hamster.base.apm.api.activity

interface PageTrackingProvider {
    fun getPageTrackingInfo(): PageTrackingInfo
}

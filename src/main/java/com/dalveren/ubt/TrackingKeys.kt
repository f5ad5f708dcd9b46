/*
 * Holds constant string keys shared by tracking code, such as the utm_ ones; each value is its
 * constant's name in lower case.
 */
package com.dalveren.ubt

object TrackingKeys {
    const val SHOPEE_KEY = "shopee_key"
    const val UTM_SOURCE = "utm_source"
    const val UTM_MEDIUM = "utm_medium"
    const val UTM_CAMPAIGN = "utm_campaign"
    const val UTM_TERM = "utm_term"
    const val UTM_CONTENT = "utm_content"
    const val GCLID = "gclid"
    const val DCLID = "dclid"
    const val AFFILIATE_TRACKID = "affiliate_trackid"
    const val STM_MEDIUM = "stm_medium"
    const val STM_SOURCE = "stm_source"
    const val IS_SELLER = "is_seller"
}

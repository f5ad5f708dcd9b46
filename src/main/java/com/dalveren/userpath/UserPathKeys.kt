/*
 * Holds the JSON field names and operation values that the path code reads from an event's info
 * object and writes back onto reported events.
 */
package com.dalveren.userpath

object UserPathKeys {
    const val KEY_PRE_SOURCE = "pre_s"
    const val KEY_LV_ID = "lv_id"
    const val KEY_V_ID = "v_id"
    const val KEY_TARGET_TYPE = "target_type"
    const val KEY_LC_ID = "lc_id"
    const val KEY_DATA = "data"
    const val KEY_INFO = "info"
    const val KEY_OPERATION = "operation"
    const val VALUE_VIEW = "view"
    const val VALUE_CLICK = "click"
    const val KEY_PAGE_TYPE = "page_type"
    const val KEY_PAGE_SECTION = "page_section"
    const val KEY_IS_BACK = "is_back"
}

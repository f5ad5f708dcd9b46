package com.dalveren.validate.callbacks

/**
 * Signals that monitoring of all tracking starts or stops.
 */
interface TrackingToggleCallback {
    /**
     * @param enable : true: Start to monitor all tracking
     *                      false: Stop monitor all tracking
     */
    fun onToggle(enable: Boolean)
}

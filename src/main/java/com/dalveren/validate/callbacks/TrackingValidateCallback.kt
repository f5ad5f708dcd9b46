/*
 * Single-method callback that receives a TrackingValidateData through onValidate.
 */
package com.dalveren.validate.callbacks

import com.dalveren.validate.model.TrackingValidateData

interface TrackingValidateCallback {
    fun onValidate(data: TrackingValidateData)
}

/*
 * Serializable wrapper around one mutable UserAction reference.
 */
package com.dalveren.validate.model

import com.dalveren.shopeetracker.model.UserAction
import java.io.Serializable

class TrackingValidateData(public var userAction: UserAction) : Serializable

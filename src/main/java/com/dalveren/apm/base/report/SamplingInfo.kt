/*
 * Wraps one JSON is_sampled flag, false when built without arguments.
 */
package com.dalveren.apm.base.report

import com.google.gson.annotations.SerializedName

class SamplingInfo(
  @SerializedName("is_sampled") var sampled: Boolean = false
)

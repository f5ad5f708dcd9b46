/*
 * Gson-mapped A/B test entry; name and value may both be null.
 */
package com.dalveren.sdk.modules.app.abtesting

import com.google.gson.annotations.SerializedName

data class ABTestingData(
    @SerializedName("name") val name: String?,
    @SerializedName("value") val value: String?
)

package com.dalveren.addon.common

import com.google.gson.annotations.SerializedName

/**
 * A reply holding only a status: 1 success, 0 failure.
 */
class StatusModel(@SerializedName("status") val status: Int) : BaseModel()

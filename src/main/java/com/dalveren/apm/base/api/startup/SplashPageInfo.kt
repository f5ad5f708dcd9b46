/*
 * Pairs a page name with a creation time, serialized by Gson under the keys page and createTime.
 */
package com.dalveren.apm.base.api.startup

import com.google.gson.annotations.SerializedName

data class SplashPageInfo(@SerializedName("page") var page: String, @SerializedName("createTime") var createTime: Long)

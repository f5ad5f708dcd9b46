/*
 * Carries the project id, app key and version under Gson keys, and all three may be null.
 */
package com.dalveren.apm.base.api.react

import com.google.gson.annotations.SerializedName

data class JsProjectInfo(
        @SerializedName("project_id") var projectId: String?,
        @SerializedName("app_key") var appKey: String?,
        @SerializedName("version") var version: String?
)

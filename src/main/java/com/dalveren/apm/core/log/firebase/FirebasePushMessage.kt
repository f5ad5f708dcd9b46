/*
 * Gson-mapped holder pairing a notification type, defaulting to -1, with a LogConfigItem payload.
 */
package com.dalveren.apm.core.log.firebase

import com.google.gson.annotations.SerializedName
import com.dalveren.apm.base.api.logger.LogConfigItem

class FirebasePushMessage {

    @SerializedName("mdap_noti_type")
    var notiType = -1

    @SerializedName("mdap_noti_content")
    var notiContent = LogConfigItem()
}

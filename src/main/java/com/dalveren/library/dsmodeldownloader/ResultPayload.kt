package com.dalveren.library.dsmodeldownloader

import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * Every field defaults to null, so a reader must check each field before use.
 */
data class ResultPayload(
        var jobArray: ArrayList<DownloadJob>? = null,
        var dataJSON: JSONObject? = null,
        var fileNameList: ArrayList<String>? = null,
        var filePathDict: HashMap<String, String>? = null,
        var fileMD5List: ArrayList<String>? = null,
        var endpointUrl: String? = null,
        var downloadTime: Float? = null,
        var downloadSize: Float? = null,
        var task: Deferred<DownloadResult>? = null
)

package com.dalveren.library.dsmodeldownloader

import kotlinx.coroutines.Deferred
import org.json.JSONObject

/**
 * Every field defaults to null, so a reader must check each field before use.
 */
data class ResponseOutput(
        var jobArray: ArrayList<DownloadJob>? = null,
        var JSON: JSONObject? = null,
        var fileList: ArrayList<String>? = null,
        var filePathDict: HashMap<String, String>? = null,
        var fileMD5List: ArrayList<String>? = null,
        var endpointUrl: String? = null,
        var downloadTimeSeconds: Float? = null,
        var fileSizeKbs: Float? = null,
        var deferred: Deferred<Response>? = null
)

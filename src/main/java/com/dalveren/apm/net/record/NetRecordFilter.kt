package com.dalveren.apm.net.record

import com.dalveren.apm.base.api.net.NetRequest

/**
 * 过滤http_code、http_status、error_code
 */
fun NetRequest.isRecordable() = status.run {
    // ok http code为0
    (errorCode == 0)
            // ok http status为空或 200<=x<400
            && (statusCode <= 0 || statusCode in 200..399)
            // ok error code为空或0
            && (returnCode.isBlank() || returnCode == "0")
}

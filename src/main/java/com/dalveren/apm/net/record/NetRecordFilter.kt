package com.dalveren.apm.net.record

import com.dalveren.apm.base.api.net.NetRequest

/**
 * 过滤http_code、http_status、error_code
 */
fun NetRequest.isRecordable() = response.run {
    // ok http code为0
    (code == 0)
            // ok http status为空或 200<=x<400
            && (statusCode <= 0 || statusCode in 200..399)
            // ok error code为空或0
            && (errorCode.isBlank() || errorCode == "0")
}

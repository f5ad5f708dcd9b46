/*
 * Abstract bridge module that fixes the name "uploadDeviceInfo", UploadDeviceInfoRequest as
 * request type and a nullable WebDataResponse of UploadDeviceInfoResponse as response type;
 * handling of calls is left to subclasses or the base class.
 */
package com.dalveren.web.sdk.bridge.module.deviceinfo

import android.content.Context
import com.dalveren.web.sdk.bridge.internal.BridgeModule
import com.dalveren.web.sdk.bridge.internal.WebDataResponse
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.UploadDeviceInfoRequest
import com.dalveren.web.sdk.bridge.protocol.deviceinfo.UploadDeviceInfoResponse

abstract class UploadDeviceInfoModule(context: Context) :
    BridgeModule<UploadDeviceInfoRequest, WebDataResponse<UploadDeviceInfoResponse?>?>(
        context, UploadDeviceInfoRequest::class.java,
        WebDataResponse::class.java as Class<WebDataResponse<UploadDeviceInfoResponse?>?>
    ) {
    override fun getModuleName(): String {
        return "uploadDeviceInfo"
    }
}

/*
 * Uploads a captured debug log file as a multipart request to a log endpoint derived from the
 * app's tracking URL. Callers set file, fileName, verifyId and bizId, then call upload. If any of
 * these is missing, upload logs that and sends nothing. Region and HTTP timeouts come from the
 * registered IAutoCaptureFragment when one exists, and otherwise from app environment defaults.
 * The outcome is only logged, through onUploadSuccess or onUploadFailure.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment

import android.annotation.SuppressLint
import com.dalveren.bke.biz.auth.videoauth.data.response.BaseVideoResp
import com.dalveren.bke.biz.auth.videoauth.network.KtpRequestService
import com.dalveren.bke.biz.user.user.spi.IUserManager
import com.dalveren.bke.lib.abstractcore.AdapterCore
import com.dalveren.bke.lib.net.ApiGenerator
import com.dalveren.bke.lib.spi.ServiceRegistry
import com.dalveren.bke.lib.toolkit.util.GsonUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Retrofit
import java.io.File
import java.net.MalformedURLException
import java.net.URL

class AutoCaptureDebugUploader {

    /**
     * Inputs for upload. All four must be non-null, and verifyId must also be non-empty, or no
     * request is made.
     */
    var fileName: String? = null
    var file: File? = null
    var verifyId: String? = null
    var bizId: String? = null

    /**
     * Timeouts default to 300000 ms (five minutes) each. When the fragment is registered, all
     * three are replaced by its log-upload values, which are used without any range check.
     */
    private fun createRetrofit(baseUrl: String): Retrofit {
        val autoCaptureFragment =
            ServiceRegistry.getInstance().get(IAutoCaptureFragment::class.java)
        var connectTimeoutMillis = 300000
        var readTimeoutMillis = 300000
        var writeTimeoutMillis = 300000
        if (autoCaptureFragment != null) {
            connectTimeoutMillis = autoCaptureFragment.logUploadConnectTimeoutMillis
            readTimeoutMillis = autoCaptureFragment.logUploadReadTimeoutMillis
            writeTimeoutMillis = autoCaptureFragment.logUploadWriteTimeoutMillis
        }
        return ApiGenerator.getsRetrofit(
            baseUrl,
            AdapterCore.getNetAdapterHandler()
                .createHttpClient(connectTimeoutMillis, readTimeoutMillis, writeTimeoutMillis)
        )
    }

    private fun onUploadSuccess(baseNddResp: BaseVideoResp) {
        AdapterCore.getLogHandler()
            .log(TAG, "Aurora upload success: ${GsonUtils.toJson(baseNddResp)}")
    }

    private fun onUploadFailure(throwable: Throwable) {
        AdapterCore.getLogHandler().log(TAG, "Aurora upload failed: $throwable")
    }

    /**
     * Returns the fragment's region when it gives a non-empty one, and otherwise the app
     * environment region.
     */
    private fun resolveRegion(): String {
        var region = AdapterCore.getAppEnvHandler().region
        val autoCaptureFragment: IAutoCaptureFragment? =
            ServiceRegistry.getInstance().get(IAutoCaptureFragment::class.java)
        if (autoCaptureFragment != null) {
            val regionFromFragment: String? = autoCaptureFragment.getRegion()
            if (!regionFromFragment.isNullOrEmpty()) {
                region = autoCaptureFragment.getRegion()
            }
        }
        return region
    }

    private fun resolveTrackingDomain(): String {
        var trackingUrl = AdapterCore.getAppEnvHandler().trackingUrl
        var trackingDomain = trackingUrl
        try {
            val url = URL(AdapterCore.getAppEnvHandler().trackingUrl)
            trackingUrl = url.authority
            trackingDomain = url.protocol + "://" + trackingUrl
        } catch (e: MalformedURLException) {
            AdapterCore.getLogHandler().logError(TAG, "getTrackingDomain $e")
        }
        return trackingDomain
    }

    /**
     * CheckResult is suppressed because the subscription returned by subscribe is not stored.
     */
    @SuppressLint("CheckResult")
    fun upload() {
        AdapterCore.getLogHandler().log(TAG, "Aurora upload start")
        // Copies the mutable properties to locals so the null checks smart-cast and stay valid for
        // the rest of the call.
        val localFile = file
        val localFileName = fileName
        val localVerifyId = verifyId
        val localBizId = bizId
        if (localFile != null && localFileName != null && !localVerifyId.isNullOrEmpty() && localBizId != null) {
            val userId =
                ServiceRegistry.getInstance().get(IUserManager::class.java).userId

            //get multipart
            val requestFile = localFile.asRequestBody("*/*".toMediaTypeOrNull())
            // The form field is named file, and its filename is userId, the path separator, then
            // fileName, for example 42/log.txt.
            val part = MultipartBody.Part.createFormData(
                "file",
                userId + File.separator + localFileName,
                requestFile
            )
            // The same domain is the Retrofit base URL and, with LOG_UPLOAD_PATH appended, the
            // full upload URL.
            val logDomain = resolveTrackingDomain()
            val logUrl = logDomain + LOG_UPLOAD_PATH
            val region = resolveRegion()
            val retrofit = createRetrofit(logDomain)
            KtpRequestService.uploadAutoCaptureLogFile(
                userId,
                localBizId,
                localVerifyId,
                region,
                part,
                logUrl,
                retrofit
            )
                .subscribe({ resp -> this.onUploadSuccess(resp) }
                ) { throwable -> this.onUploadFailure(throwable) }
        } else {
            AdapterCore.getLogHandler().log(TAG, "Aurora upload failed: missing params")
        }
    }

    companion object {
        private const val LOG_UPLOAD_PATH = "/aurora/api/v3/log/upload"
        private const val TAG = "AutoCaptureDebugUploader"
    }
}

/*
 * Downloads a file from a URL into a directory and reports each outcome through resultLiveData as
 * a DownloadState. downloadFile builds a Retrofit service whose base URL is everything up to the
 * URL's last slash. For PUBLIC downloads it checks the Content-length header against free space.
 * It picks a file name from the response headers, makes the name free of reserved characters and
 * free of clashes, and then hands the body to FileDownloader. The DownloadOption affects both the
 * naming rule and the error type that is reported. ProgressResponseBody can wrap a response body
 * to report the percentage read.
 */
package com.dalveren.sz.library.livechat.view.filepreview

import android.os.Environment
import android.os.StatFs
import android.webkit.URLUtil
import androidx.lifecycle.viewModelScope
import com.dalveren.bke.lib.livechatbase.LogProvider
import com.dalveren.sz.library.livechat.view.base.BaseViewModel
import com.dalveren.sz.library.livechat.view.base.SafeLiveData
import com.dalveren.sz.livechat.addon.http.FileDownloadService
import com.dalveren.sz.livechat.addon.http.RetrofitClient
import com.dalveren.sz.livechat.addon.util.FileDownloader
import java.io.File
import java.net.URLDecoder
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.buffer

class FilePreviewViewModel : BaseViewModel() {
    private val TAG = "FilePreviewViewModel"
    /**
     * Observers tell progress, success and error apart by the DownloadState subclass. Values are
     * posted, so they can come from the coroutine's thread.
     */
    val resultLiveData = SafeLiveData<DownloadState>()

    override fun onCreate() {

    }

    /**
     * Returns false only when the measured free bytes are below fileSize. For example, 500 free
     * and 1000 needed gives false, while equal values give true.
     */
    private fun hasEnoughStorage(fileSize: Long): Boolean {
        try {
            val availableSpace = getAvailableSpace()

            LogProvider.getLogger().debug(TAG, "requiredSpace : $fileSize")
            LogProvider.getLogger().debug(TAG, "availableSpace : $availableSpace")

            return if (availableSpace < fileSize) {
                LogProvider.getLogger().warn(TAG, "check requiredSpace more than availableSpace")
                false
            } else {
                true
            }
        } catch (e: Exception) {
            LogProvider.getLogger().warn(TAG, "checkPublicStorageSize error: $e")
            // A failed check counts as enough space, the download is not blocked.
        }
        return true
    }

    /**
     * Free bytes are available blocks times block size, for example 1000 × 4096 = 4,096,000. They
     * are measured on the public Downloads directory, whatever downloadPath is.
     */
    private fun getAvailableSpace(): Long {
        val directory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        val stat = StatFs(directory.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong

        return availableBlocks * blockSize
    }

    /**
     * Returns the launched Job, so the caller can cancel it. A successful response posts
     * DownloadProgress(100) before the storage check and the naming steps, and only then the
     * success or storage error.
     */
    fun downloadFile(
        fileUrl: String,
        downloadPath: String,
        downloadOption: DownloadOption
    ): Job = viewModelScope.launch {
        LogProvider.getLogger().info(TAG, "downloadFile： $fileUrl PATH: $downloadPath")
        if (fileUrl.isEmpty()) {
            resultLiveData.postValue(
                DownloadState.DownloadError(
                    ErrorType.SYSTEM_ERROR,
                    "fileUrl is empty"
                )
            )
            return@launch
        }

        // For example, "files/a/report.pdf" gives the base "files/a/". With no slash, lastIndexOf
        // returns -1 and the base is empty.
        val lastIndexOfSlash = fileUrl.lastIndexOf("/")
        val baseUrl = fileUrl.substring(0, lastIndexOfSlash + 1)
        val response = try {
            val baseRetrofitBuild = RetrofitClient.clientBuilder.build()
            val service2 = RetrofitClient.createService(
                baseRetrofitBuild,
                baseUrl,
                FileDownloadService::class.java
            )

            service2.downloadFile(fileUrl)
        } catch (e: Exception) {
            LogProvider.getLogger().warn(TAG, "network error: $e")
            // When the request throws, or the response is not successful, PUBLIC reports
            // SYSTEM_ERROR and PRIVATE reports NETWORK_ERROR.
            val errorReason = if (downloadOption == DownloadOption.PUBLIC) {
                ErrorType.SYSTEM_ERROR
            } else {
                ErrorType.NETWORK_ERROR
            }
            resultLiveData.postValue(
                DownloadState.DownloadError(
                    errorReason,
                    "network error"
                )
            )
            return@launch
        }
        LogProvider.getLogger().info(TAG, "setUri： RSP: $response")
        if (response.isSuccessful) {
            resultLiveData.postValue(
                DownloadState.DownloadProgress(
                    fileUrl,
                    100,
                    downloadOption
                )
            )
            var remoteFileName: String
            var filename = response.headers()["Content-Disposition"]
            // If the header is missing, fileSize is null and the storage check is skipped.
            val fileSize = response.headers()["Content-length"]?.toLong()
            // For PUBLIC, the name is the text after "filename=" up to the next ";". For example,
            // 'attachment; filename="a.pdf"' gives '"a.pdf"', and its quotes are trimmed later. If
            // there is no match, it falls back to guessFileName.
            if (downloadOption == DownloadOption.PUBLIC) {
                if (fileSize != null && !hasEnoughStorage(fileSize)) {
                    resultLiveData.postValue(
                        DownloadState.DownloadError(
                            ErrorType.NO_ENOUGH_STORAGE_ERROR,
                            "check fileSpace more than availableSpace "
                        )
                    )
                    return@launch
                }
                // public file need separate filename
                remoteFileName =
                    Regex("filename=([^;]+)").find(filename ?: "")?.groupValues?.get(1)
                        ?: URLUtil.guessFileName(fileUrl, filename, response.headers()["Content-Type"])
            } else {
                remoteFileName =
                    URLUtil.guessFileName(
                        fileUrl,
                        filename,
                        response.headers()["Content-Type"]
                    )
            }
            LogProvider.getLogger().info(TAG, "filename: $remoteFileName")
            // A ".bin" name is retried from the filename* parameter.
            // "filename*=UTF-8''my%20file.pdf" gives the encoding "UTF-8" and decodes to "my
            // file.pdf". If either part is missing, or decoding throws, the earlier name is kept.
            if (remoteFileName.endsWith(".bin") && filename != null) {
                val matchResult =
                    Regex("filename\\*=(.*)''(.*)", RegexOption.IGNORE_CASE).find(filename)
                val fileName = matchResult?.groupValues?.getOrNull(2)
                val encoding = matchResult?.groupValues?.getOrNull(1)
                if (encoding.isNullOrEmpty() || fileName.isNullOrEmpty()) {
                } else if (fileName != null) {
                    try {
                        remoteFileName = URLDecoder.decode(fileName, encoding)
                    } catch (e: Exception) {
                        LogProvider.getLogger().error(TAG, "fileDownload error", e)
                    }
                }
            }
            // Surrounding quotes are trimmed, then each of \ / : * ? " < > | becomes "-". For
            // example, "a:b.pdf" becomes "a-b.pdf".
            remoteFileName = sanitizeFileName(remoteFileName.trim('"'))

            val fileName = File(downloadPath, remoteFileName)
            // If report.pdf exists, it tries report(1).pdf, then report(2).pdf, and so on, always
            // starting from the first base name. A name with no extension gets no dot.
            if (fileName.exists()) {
                val nameWithoutExtension = fileName.nameWithoutExtension
                var count = 1

                while (File(downloadPath, remoteFileName).exists()) {
                    val extension = fileName.extension.let { if (it.isNotEmpty()) ".$it" else it }
                    remoteFileName = "${nameWithoutExtension}($count)$extension"
                    count++
                }
            }
            val localFile = File(downloadPath, remoteFileName).path
            // The body is written to the first free path, and that same path is posted as the
            // success result.
            FileDownloader.downloadToFile(response.body(), localFile)
            resultLiveData.postValue(
                DownloadState.DownloadSuccess(
                    fileUrl,
                    localFile,
                    downloadOption
                )
            )
        } else {
            val errorReason = if (downloadOption == DownloadOption.PUBLIC) {
                ErrorType.SYSTEM_ERROR
            } else {
                ErrorType.NETWORK_ERROR
            }
            // The error message is the HTTP response message.
            resultLiveData.postValue(
                DownloadState.DownloadError(
                    errorReason,
                    response.message()
                )
            )
        }

    }

    /**
     * Applied after the quotes are trimmed, so a quote in the middle of the name still becomes
     * "-".
     */
    private fun sanitizeFileName(name: String): String {
        val regex = "[\\\\/:*?\"<>|]".toRegex()
        return name.replace(regex, "-")
    }

    sealed class DownloadState {
        class DownloadSuccess(val url: String, val filePath: String, val downloadOption: DownloadOption) : DownloadState()
        class DownloadError(val errorType: ErrorType, val msg: String) : DownloadState()
        class DownloadProgress(val url: String, val progress: Int, val downloadOption: DownloadOption) : DownloadState()
    }

    enum class DownloadOption {
        PUBLIC,
        PRIVATE
    }

    enum class ErrorType {
        PERMISSION_ERROR,
        NO_ENOUGH_STORAGE_ERROR,
        SYSTEM_ERROR,
        NETWORK_ERROR
    }

    /**
     * Counts the bytes as the source is read. The percentage is totalRead ÷ contentLength × 100,
     * rounded, so 512 of 2048 bytes gives 25.
     */
    class ProgressResponseBody(
        private val body: ResponseBody,
        private val listener: (progress: Int) -> Unit,
    ) : ResponseBody() {
        /**
         * A Double, so the percentage division is floating-point, not integer.
         */
        private var totalRead: Double = 0.0

        /**
         * Wrapped and buffered once, so every source() call returns this same counting source.
         */
        private val source = (object : ForwardingSource(body.source()) {
            override fun read(sink: Buffer, byteCount: Long): Long {

                val bytesRead = super.read(sink, byteCount)

                if (bytesRead != -1L) {
                    totalRead += bytesRead

                    // The listener fires only for reads that returned data and asked for a nonzero
                    // byte count. End of stream (-1) adds nothing.
                    if (byteCount != 0L) {
                        val progress = (totalRead / body.contentLength() * 100).roundToInt()
                        listener.invoke(progress)
                    }

                }

                return bytesRead
            }
        }).buffer()

        override fun contentLength() = body.contentLength()

        override fun contentType() = body.contentType()

        override fun source(): BufferedSource = source

    }
}

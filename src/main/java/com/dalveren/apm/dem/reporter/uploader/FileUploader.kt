/*
 * Uploads a report file as a multipart/form-data POST, or first zips a report directory into a
 * cache file and uploads that; the second part carries the report data, either raw or
 * AES-encrypted. handleResult checks the network unless forced, resolves the path, then picks
 * encryptAndUpload or uploadPlain. encryptAndUpload falls back to uploadPlain when either
 * encryption result is null or empty. Both upload paths build their delimiters in one shared
 * StringBuffer, run the request inside runSafely, report the HTTP outcome to the optional callback
 * and disconnect afterwards.
 */
package com.dalveren.apm.dem.reporter.uploader

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.extension.fastLazy
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.base.utils.ZipUtil
import com.dalveren.apm.dem.reporter.auth.TokenManager
import com.dalveren.apm.dem.reporter.encryption.AesEncryptor
import com.dalveren.apm.dem.reporter.encryption.RsaEncryptor
import com.dalveren.apm.dem.reporter.uploader.callback.UploadCallback
import com.dalveren.apm.filecache.service.CacheLocation
import com.dalveren.apm.filecache.service.FileCacheService
import com.dalveren.apm.filecache.service.clean.CleanStrategyBuilder
import com.dalveren.apm.filecache.service.clean.TriggerType
import com.dalveren.apm.filecache.service.extension.getFormattedFile
import com.dalveren.apm.filecache.service.extension.ensureDirectory
import com.dalveren.apm.netquality.NetQualityManager
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.HttpURLConnection
import java.net.URL

class FileUploader(
    private val reportData: String,
    private val reportFile: String,
    url: URL,
    private val canEncrypted: Boolean,
    private val callback: UploadCallback? = null,
    private val force: Boolean = false,
) : DemUploader(url) {

    /**
     * Keeps the constructor URL so the debug logs can print the endpoint.
     */
    private val url2: URL = url

    /**
     * Every build* helper reuses this buffer, clears it first and returns a String. So
     * buildPartHeader(buildFileHeader(name)) works: the inner text is copied out before the outer
     * call clears the buffer.
     */
    private val sharedBuffer = StringBuffer(512)

    /**
     * Built only on the first directory upload, as a persisted cache keyed uploadFile with a
     * count-based clean strategy triggered on fetch. Its directory is made to exist before a zip
     * is written there.
     */
    private val dirCache: CacheLocation by fastLazy {
        FileCacheService.getOrCreate(
            key = "uploadFile",
            persist = true,
            cleanStrategy = CleanStrategyBuilder.buildByCount(
                TriggerType.FETCH,
                count = 3,
            )
        ).also { it.directory.ensureDirectory() }
    }

    private val headers = HashMap<String, String>().apply {
        this["Content-Type"] = "multipart/form-data;boundary=$BOUNDARY"
        // The token is read once, when the uploader is built, so this instance keeps sending the
        // token it saw then.
        this["Authorization"] = "Bearer ${TokenManager.getToken()}"
    }

    override fun handleResult() {
        // upload only on wifi unless forced
        if (!force && !NetQualityManager.status.getNetType().isWifi()) return

        val uploadFilePath = resolveUploadFile()
        // An empty path covers a blank reportFile, a missing or unreadable path, and a failed zip.
        if (uploadFilePath.isEmpty()) {
            ApmLog.error(TAG, "not found file $uploadFilePath")
            return
        }

        val uploadFile = File(uploadFilePath)
        try {
            // Encryption needs both this instance's flag and the session setting. Any throwable
            // that escapes runSafely, such as one thrown while encrypting or zipping, is logged
            // here.
            if (canEncrypted && ApmContext.config.sessionState.encryptionEnabled) {
                encryptAndUpload(uploadFile)
            } else {
                uploadPlain(uploadFile)
            }
        } catch (e: Throwable) {
            ApmLog.errorWithThrowable("JsonUploader", e, "FileUploader error.")
        }
    }

    private fun resolveUploadFile(): String {
        if (reportFile.isEmpty()) return ""
        val file = File(reportFile)
        return when {
            file.isFile && file.canRead() -> reportFile
            file.isDirectory && file.canRead() -> {
                // A readable directory is zipped into a freshly named file in the upload cache,
                // and that zip is sent in its place.
                val zip = dirCache.getFormattedFile("out", "zip")
                if (ZipUtil.zipFiles(reportFile, zip.absolutePath)) zip.absolutePath else ""
            }
            else -> ""
        }
    }

    private fun uploadPlain(uploadFile: File) {
        val conn = openConnection(headers)
        runSafely {
            if (conn == null) {
                callback?.onFailure(null, this)
            } else {
                DataOutputStream(conn.outputStream).use { out ->
                    val fileName = uploadFile.name
                    out.writeBytes(buildPartHeader(buildFileHeader(fileName)))
                    FileInputStream(uploadFile).use { fileIn ->
                        val bufferSize = minOf(fileIn.available(), 1048576).coerceAtLeast(1)
                        fileIn.copyTo(out, bufferSize)
                    }
                    out.writeBytes(buildPartSeparator())

                    if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                        ApmLog.debug(TAG, "[dem_report][$url2] data:\n$reportData")
                    }

                    // This string also ends the body with the closing boundary, so nothing may be
                    // written after it.
                    out.write(buildEventDataHeader().toByteArray(Charsets.UTF_8))
                }
                // A response code of 400 or more counts as failure. If reading the code throws,
                // runSafely logs it and no callback runs.
                if (!isSuccessful(conn)) callback?.onFailure(conn, this) else callback?.onSuccess(conn)
            }
        }
        // Runs after runSafely returns, whether or not the request body was written successfully.
        conn?.disconnect()
    }

    private fun encryptAndUpload(uploadFile: File) {
        val encryptedData = AesEncryptor.encrypt(
            reportData,
            ApmContext.config.sessionState.secretKey,
        )
        // The key and nonce are read from AesEncryptor right after encrypt, then wrapped with the
        // session public key for the request header.
        val keyAndNonce = AesEncryptor.keyAndNonce
        val encryptedKeyAndNonce = RsaEncryptor.encrypt(
            keyAndNonce,
            ApmContext.config.sessionState.publicKey,
        )

        // If either result is missing or empty, the file and the raw report data are sent instead,
        // so the upload still happens.
        if (encryptedData == null || encryptedData.isEmpty()
            || encryptedKeyAndNonce == null || encryptedKeyAndNonce.isEmpty()
        ) {
            uploadPlain(uploadFile)
            return
        }

        // These are set before openConnection so the request carries them, and they stay in the
        // map for the rest of this uploader's life.
        headers["x-mdap-encrypted-key"] = encryptedKeyAndNonce
        headers["x-mdap-algkey-version"] = "v1;${ApmContext.config.sessionState.keyVersion}"

        val conn = openConnection(headers)
        if (conn != null) {
            runSafely {
                DataOutputStream(conn.outputStream).use { out ->
                    // part 1: file
                    val fileName = uploadFile.name
                    out.writeBytes(buildPartHeader(buildFileHeader(fileName)))
                    FileInputStream(uploadFile).use { fileIn ->
                        val bufferSize = minOf(fileIn.available(), 1048576).coerceAtLeast(1)
                        fileIn.copyTo(out, bufferSize)
                    }
                    out.writeBytes(buildPartSeparator())

                    if (ApmLog.intLevel >= ApmLogState.DEBUG.value) {
                        ApmLog.debug(TAG, "[dem_report][$url2] encryptedData the raw data is \n$reportData")
                    }

                    // part 2: encrypted reportData
                    out.writeBytes(buildEventDataPrefix())
                    // The encrypted bytes go between the event_data header and the closing
                    // boundary. Unlike the plain branch, they are written as-is, with no text
                    // encoding.
                    out.write(encryptedData)
                    out.writeBytes(buildClosingBoundary())
                }

                if (!isSuccessful(conn)) callback?.onFailure(conn, this) else callback?.onSuccess(conn)
            }
        } else {
            // With no connection, onFailure is called with a null connection, the same as in the
            // plain branch.
            callback?.onFailure(null, this)
        }
        conn?.disconnect()
    }

    // logs upload errors; out of memory and other errors reset the retry count
    private inline fun runSafely(block: () -> Unit) {
        // Catch order matters: FileNotFoundException must come before Exception, and
        // OutOfMemoryError before the general Throwable. Only the two Error paths zero retryCount;
        // exceptions are just logged.
        try {
            block()
        } catch (e: OutOfMemoryError) {
            retryCount = 0
            ApmLog.error(TAG, "Out of memory")
        } catch (e: FileNotFoundException) {
            ApmLog.error(TAG, "$e: file not found")
        } catch (e: Exception) {
            ApmLog.errorWithThrowable(TAG, e)
        } catch (t: Throwable) {
            retryCount = 0
            ApmLog.errorWithThrowable(TAG, t)
        }
    }

    // part 1 header: "--boundary\r\n" + disposition + "\r\n\r\n"
    private fun buildPartHeader(disposition: String) = sharedBuffer.run {
        delete(0, length)
        append("--").append(BOUNDARY).append("\r\n")
        append(disposition).append("\r\n\r\n")
        toString()
    }

    // file section disposition
    private fun buildFileHeader(fileName: String) = sharedBuffer.run {
        delete(0, length)
        append("Content-Disposition: form-data; name=\"file\"; filename=\"")
        append(fileName).append("\"")
        toString()
    }

    // separator between part 1 and part 2: "\r\n--boundary\r\n"
    private fun buildPartSeparator() = sharedBuffer.run {
        delete(0, length)
        append("\r\n--").append(BOUNDARY).append("\r\n")
        toString()
    }

    // closing boundary: "\r\n--boundary--\r\n"
    private fun buildClosingBoundary() = sharedBuffer.run {
        delete(0, length)
        append("\r\n--").append(BOUNDARY).append("--\r\n")
        toString()
    }

    // part 2 header (encrypted data branch): "Content-Disposition: form-data; name=\"event_data\"\r\n\r\n"
    private fun buildEventDataPrefix() = sharedBuffer.run {
        delete(0, length)
        // No leading boundary is written here because buildPartSeparator has already written one.
        append("Content-Disposition: form-data; name=\"event_data\"\r\n\r\n")
        toString()
    }

    // plain branch part 2: event_data header, raw report data and closing boundary
    private fun buildEventDataHeader() = sharedBuffer.run {
        delete(0, length)
        append("Content-Disposition: form-data; name=\"event_data\"\r\n\r\n")
        append(reportData)
        append("\r\n--").append(BOUNDARY).append("--\r\n")
        toString()
    }

    companion object {
        private const val TAG = "FileUploader"
        /**
         * The same fixed boundary appears in the Content-Type header and in every delimiter, so
         * the two must change together.
         */
        private const val BOUNDARY = "27182818284590452353602874713526"
    }
}

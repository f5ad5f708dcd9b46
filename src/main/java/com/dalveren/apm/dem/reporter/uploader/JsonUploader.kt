/*
 * Uploads one report string over HTTP as a gzip-compressed request body, encrypting it first when
 * allowed. handleResult chooses the path: encryptData runs only when the constructor flag and the
 * session's encryptionEnabled are both true, otherwise uploadPlain sends the UTF-8 bytes. Both
 * paths use the shared headers map, open a connection through the base class and report the
 * outcome to the optional callback. They also disconnect afterwards, with runSafely logging errors
 * thrown during the write instead of letting them escape.
 */
package com.dalveren.apm.dem.reporter.uploader

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.log.ApmLogState
import com.dalveren.apm.dem.reporter.encryption.AesEncryptor
import com.dalveren.apm.dem.reporter.encryption.RsaEncryptor
import com.dalveren.apm.dem.reporter.unit.DemConfig
import com.dalveren.apm.dem.reporter.uploader.callback.UploadCallback
import java.io.DataOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.nio.charset.Charset
import java.util.zip.GZIPOutputStream

class JsonUploader(
    private val reportData: String,
    private val url: URL,
    private val canEncrypted: Boolean = false,
    private val authorized: Boolean = true,
    private val callback: UploadCallback? = null,
    private val appName: String? = ApmContext.params.mdapAppName,
    private val authKey: String? = DemConfig.appKey
) : DemUploader(url) {

    companion object {
        const val TAG = "JsonUploader"
    }

    /**
     * Starts as JSON plus gzip; encryptData changes this same map before opening its connection.
     */
    private val headers: HashMap<String, String> =
        hashMapOf<String, String>().apply {
            put("Content-Type", "application/json")
            put("Content-Encoding", "gzip")
        }

    private fun encryptData() {
        val encryptedData: ByteArray? = AesEncryptor.encrypt(reportData, ApmContext.config.sessionState.secretKey)
        val encryptedKey: String? = RsaEncryptor.encrypt(AesEncryptor.keyAndNonce,
            ApmContext.config.sessionState.publicKey)

        //encryption fail, degraded to the non-encrypted method.
        if (encryptedData == null || encryptedData.isEmpty() || encryptedKey == null || encryptedKey.isEmpty()) {
            // The fallback runs before any header is changed, so the plaintext request keeps the
            // JSON content type and carries no key headers.
            ApmLog.warn(TAG, "Encryption failed and will be reported in plaintext")
            uploadPlain()
            return
        }

        //append headers
        this.headers["x-mdap-encrypted-key"] = encryptedKey
        this.headers["x-mdap-algkey-version"] = "v1;" + ApmContext.config.sessionState.keyVersion
        // The ciphertext is binary, so the content type is replaced, while Content-Encoding stays
        // gzip because the encrypted bytes are still compressed below.
        this.headers["Content-Type"] = "application/octet-stream"

        val connection = openConnection(this.headers)
        runSafely {
            if (connection == null) {
                // A connection that failed to open is reported as a failure with a null
                // connection.
                callback?.onFailure(null, this@JsonUploader, appName = appName, authKey = authKey)
            } else {
                GZIPOutputStream((DataOutputStream(connection.outputStream))).use {
                    // The plaintext report is logged only when the log level is at least DEBUG.
                    ApmLog.takeIf { it.intLevel >= ApmLogState.DEBUG.value }
                        ?.debug(TAG, "[dem_report][$url] encryptedData the raw data is \n$reportData")
                    it.write(encryptedData)
                    // finish writes the gzip trailer before isSuccessful reads the response.
                    it.finish()
                }

                if (!isSuccessful(connection)) {
                    callback?.onFailure(connection, this@JsonUploader, appName = appName, authKey = authKey)
                } else {
                    callback?.onSuccess(connection)
                }
            }
        }
        // Runs even after runSafely has caught an error, so the connection is released on every
        // path that opened one.
        connection?.disconnect()
    }

    /**
     * Reporting in non-encrypted manner.
     */
    private fun uploadPlain() {
        val connection = this.openConnection(this.headers)
        runSafely {
            if (connection == null) {
                callback?.onFailure(null, this@JsonUploader, appName = appName, authKey = authKey)
                // Because runSafely is inline, this return leaves uploadPlain itself, skipping the
                // disconnect, which has nothing to close here.
                return
            }

            GZIPOutputStream((DataOutputStream(connection.outputStream))).use {
                ApmLog.takeIf { it.intLevel >= ApmLogState.DEBUG.value }
                    ?.debug(TAG, "[dem_report][$url] data:\n" + reportData)
                it.write(reportData.toByteArray(Charset.forName("utf-8")))
                it.finish()
            }

            if (!isSuccessful(connection)) {
                callback?.onFailure(connection, this@JsonUploader, appName = appName, authKey = authKey)
            } else {
                callback?.onSuccess(connection)
            }
        }
        connection?.disconnect()
    }

    /**
     * Runs the upload, logging any failure; out-of-memory and other non-exception errors reset the retry count.
     */
    private inline fun runSafely(block: () -> Unit) {
        // An ordinary Exception leaves retryCount unchanged, while an OutOfMemoryError or another
        // Throwable sets it to 0.
        try {
            block.invoke()
        } catch (ignore: OutOfMemoryError) {
            retryCount = 0
            // Logging the full report can itself run out of memory, so this logging is wrapped
            // again.
            try {
                ApmLog.logDetails(TAG, "data is " + reportData + " \n", ignore)
            } catch (e: Exception) {
                ApmLog.logDetails(TAG, "data is " + reportData + " \n", e)
            } catch (e: OutOfMemoryError) {
                ApmLog.logDetails(TAG, "data is " + reportData + " \n", e)
            }
        } catch (ignore: Exception) {
            ApmLog.logDetails(TAG, "data is " + reportData + " \n", ignore)
        } catch (ignore: Throwable) {
            ApmLog.logDetails(TAG, "data is " + reportData + " \n", ignore)
            retryCount = 0
        }
    }

    override fun handleResult() {
        // Errors thrown outside runSafely, such as from the encryption calls or openConnection,
        // are caught here and logged.
        try {
            if (canEncrypted && ApmContext.config.sessionState.encryptionEnabled) {
                encryptData()
            } else {
                uploadPlain()
            }
        } catch (t: Throwable) {
            ApmLog.logDetails(TAG, "JsonUploader error.", t)
        }
    }
}

/*
 * Base for uploaders posting to one fixed URL: openConnection returns a configured POST connection
 * or null on failure, and reSend retries handleResult after a delay while retryCount allows.
 * sslMode, set once from the URL at construction, decides whether the custom SSL socket factory
 * and hostname verifier are installed.
 */
package com.dalveren.apm.dem.reporter.uploader

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.dem.reporter.ssl.HostnameVerifierProvider
import com.dalveren.apm.dem.reporter.ssl.SslSocketFactoryProvider
import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import kotlinx.coroutines.delay

abstract class DemUploader(private val url: URL) : UploadHandler() {
    var sslMode: Int
    @Volatile
    var retryCount: Int = 1

    init {
        sslMode = isNotHttp(url)
    }

    suspend fun reSend(delayTime: Long) {
        if (retryCount <= 0) return
        delay(delayTime)
        if (retryCount > 0) {
            retryCount--
            handleResult()
        }
    }

    /**
     * 设置通用的HttpURLConnection属性
     */
    fun openConnection(headers: HashMap<String, String>): HttpURLConnection? {
        return try {
            // A result that is not an HttpURLConnection yields null; caller headers are set after
            // the defaults, so one such as Connection overrides the default value.
            FirebasePerfUrlConnection.instrument(url.openConnection())?.let {
                if (it is HttpURLConnection) {
                    //设置连接超时为30秒
                    it.connectTimeout = TIMEOUT_MS
                    //设置从主机读取数据超时为30秒
                    it.readTimeout = TIMEOUT_MS
                    //设置是否使用缓存
                    it.useCaches = false
                    //使用 POST 请求
                    it.requestMethod = "POST"
                    //指示应用程序要将数据写入URL连接,其值默认为false
                    it.doOutput = true
                    //允许从连接读取响应，默认值为true
                    it.doInput = true
                    //使用分块流式模式，分块大小为1M
                    it.setChunkedStreamingMode(MAX_CHUNK_SIZE)
                    //不复用TCP连接
                    it.setRequestProperty("Connection", "close")
                    //设置其他header
                    headers.asIterable().forEach { header ->
                        it.setRequestProperty(header.key, header.value)
                    }
                    //SSL模式下设置自定义SSLSocketFactory和HostnameVerifier
                    if (sslMode == 1) {
                        // With sslMode 1 on a plain HTTP connection the cast gives null and no SSL
                        // setup happens.
                        val httpsUrl = it as? HttpsURLConnection
                        httpsUrl?.apply {
                            sslSocketFactory = SslSocketFactoryProvider.socketFactory
                            hostnameVerifier = HostnameVerifierProvider.verifier
                            // Connecting here means handshake failures reach the catch below.
                            connect()
                        }
                    }
                    it
                } else {
                    null
                }
            }
        } catch (e: Throwable) {
            // Every Throwable becomes null, so callers must handle a missing connection.
            ApmLog.errorWithThrowable(logTag, e)
            null
        }
    }

    companion object {
        const val MAX_CHUNK_SIZE = 1 * 1024 * 1024
        const val TIMEOUT_MS = 30 * 1000
        private const val logTag = "DemUploader"
    }
}

/*
 * Obtains and caches DEM access tokens per app name. getToken keeps one mutable TokenInfo per app
 * name, seeded from persisted preferences; when the token is blank, expired or a reload is asked
 * for, it posts a SHA-256 signature of app name, auth key and server time to the login URL through
 * JsonUploader. TokenCallback writes the returned token and expiry into that TokenInfo and into
 * preferences, and refreshes are capped per ten-minute window.
 */
package com.dalveren.apm.dem.reporter.auth

import com.dalveren.apm.base.ApmContext
import com.dalveren.apm.base.gson.GsonHolder
import com.dalveren.apm.base.gson.toJsonStringOrSelf
import com.dalveren.apm.base.log.ApmLog
import com.dalveren.apm.base.utils.FileUtil
import com.dalveren.apm.base.utils.SpUtils
import com.dalveren.apm.base.utils.TimeUtil
import com.dalveren.apm.dem.reporter.data.record.ReportHeader
import com.dalveren.apm.dem.reporter.data.response.AccessTokenResponse
import com.dalveren.apm.dem.reporter.data.response.ErrorResponse
import com.dalveren.apm.dem.reporter.unit.DemConfig
import com.dalveren.apm.dem.reporter.uploader.DemUploader
import com.dalveren.apm.dem.reporter.uploader.JsonUploader
import com.dalveren.apm.dem.reporter.uploader.callback.UploadCallback

import java.io.BufferedInputStream
import java.net.HttpURLConnection
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap

/**
 * Token manager class
 */
object TokenManager {
    private val tokenCache = ConcurrentHashMap<String?, TokenInfo>()

    private const val SP_KEY_FORMAT = "%1\$s_%2\$s"
    private const val TOKEN_RESET_INTERVAL_MS = 10 * 60 * 1000L // 10 min
    /**
     * callCount is checked before being incremented, so counts 0 to 10 pass, which allows at most
     * 11 refresh requests per window.
     */
    private const val MAX_CALL_COUNT = 10

    fun getToken(
        reload: Boolean = false,
        appName: String? = ApmContext.params.mdapAppName,
        authKey: String? = DemConfig.appKey
    ): String {
        var info = tokenCache[appName]
        if (info == null) {
            // The default app uses the plain key; another app gets its name appended, e.g.
            // sp_key_dem_token_shop.
            val tokenSpKey = if (appName == ApmContext.params.mdapAppName) {
                "sp_key_dem_token"
            } else {
                String.format(SP_KEY_FORMAT, "sp_key_dem_token", appName)
            }
            val tokenExpirationSpKey =
                if (appName == ApmContext.params.mdapAppName) {
                    "sp_key_dem_token_expiration"
                } else {
                    String.format(SP_KEY_FORMAT, "sp_key_dem_token_expiration", appName)
                }

            // Missing values read as an empty token and an expiry of -1; the blank token alone
            // forces a refresh below.
            info = TokenInfo(
                SpUtils.prefs.getString(tokenSpKey, "") ?: "",
                SpUtils.prefs.getLong(tokenExpirationSpKey, -1),
                callCount = 0,
                lastResetTime = 0,
                tokenSpKey = tokenSpKey,
                tokenExpirationSpKey = tokenExpirationSpKey
            )
            tokenCache[appName] = info
        }

        if (reload || TimeUtil.serverTime >= info.tokenKeepTime || info.token.isBlank()) {
            // The counter clears only after more than ten minutes since the last reset, measured
            // in server time.
            if (TimeUtil.serverTime - info.lastResetTime > TOKEN_RESET_INTERVAL_MS) {
                // more than 10 minutes since the last reset, reset call count
                info.callCount = 0
                info.lastResetTime = TimeUtil.serverTime
            }

            // Over the cap, the cached token is returned as is, possibly blank or expired.
            if (info.callCount > MAX_CALL_COUNT) {
                // need reload, but limit has been reached
                return info.token
            }

            info.callCount += 1

            // One timestamp feeds both the signed string and the body, so they match; a null app
            // name or key adds nothing.
            val now = TimeUtil.serverTime
            val builder = StringBuilder()
                .append(appName ?: "")
                .append(authKey ?: "")
                .append(now)

            val messageDigest = MessageDigest.getInstance("SHA-256")
            val md = messageDigest.digest(builder.toString().toByteArray())
            var sign = ""
            // Each digest byte becomes two lowercase hex digits, negative bytes included, so sign
            // has 64 characters.
            for (value in md) {
                sign = sign.plus(String.format("%02x", value))
            }

            val tokenData = ReportHeader().apply {
                this@apply.appName = appName ?: ""
                this@apply.sign = sign
                this@apply.timestamp = now
            }.toJsonStringOrSelf()

            // Sent unauthorized, since this request obtains the token; TokenCallback updates this
            // same info.
            JsonUploader(
                tokenData,
                URL(DemConfig.loginUrl),
                authorized = false,
                callback = TokenCallback(info),
                appName = appName,
                authKey = authKey
            ).handleResult()
        }

        // Holds the new token only if the callback has already run; otherwise it is the cached
        // value.
        return info.token
    }

    /**
     * Token callback class
     */
    class TokenCallback(private val token: TokenInfo) : UploadCallback {
        /**
         * Stores the received token and its expiration time
         */
        override fun onSuccess(conn: HttpURLConnection) {
            try {
                val result = BufferedInputStream(conn.inputStream).use { inputStream ->
                    FileUtil.readText(inputStream)
                }
                val json = GsonHolder.gson.fromJson(result, AccessTokenResponse::class.java)
                token.token = json.accessToken
                // maxAge is multiplied by 1000, so it is taken as seconds: maxAge 7200 expires
                // 7,200,000 ms from now.
                token.tokenKeepTime = TimeUtil.serverTime + json.maxAge * 1000
                // Persisted so a new cache entry starts from this token.
                SpUtils.prefs
                    .putString(token.tokenSpKey, token.token)
                    .putLong(token.tokenExpirationSpKey, token.tokenKeepTime)
                    .commit()
                ApmLog.info(
                    TAG,
                    "[dem_report] ${token.tokenSpKey} The token is updated"
                )
            } catch (e: Exception) {
                ApmLog.errorWithThrowable(TAG, e)
            }
        }

        override fun onFailure(
            conn: HttpURLConnection?,
            uploader: DemUploader?,
            appName: String?,
            authKey: String?
        ) {
            // No connection means no error body, so nothing is logged.
            if (conn == null) {
                return
            }

            try {
                // The error body is parsed only for logging; the cached token stays unchanged.
                val result = BufferedInputStream(conn.errorStream).use {
                    FileUtil.readText(it)
                }
                val r = GsonHolder.gson.fromJson(result, ErrorResponse::class.java)
                ApmLog.warn(
                    TAG,
                    "[dem_report] Get Token error, code: ${r.code}, message: ${r.message}"
                )
            } catch (e: Exception) {
                ApmLog.errorWithThrowable(TAG, e)
            }
        }
    }

    /**
     * Token info class
     */
    data class TokenInfo(
        var token: String,
        var tokenKeepTime: Long,
        var lastResetTime: Long,
        var callCount: Int,
        val tokenSpKey: String,
        val tokenExpirationSpKey: String
    )

    const val TAG = "Auth"
}

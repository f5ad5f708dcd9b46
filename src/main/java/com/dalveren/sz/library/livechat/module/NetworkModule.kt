/*
 * Supplies the SDK with HTTP plumbing that shares cookies with the Android WebView. Every client
 * from getHttpClient uses the one WebViewCookieJar, and loadCookies and saveCookie read and write
 * that same jar after parsing the URL, reporting results through the callback. getRetrofit builds
 * a Retrofit whose base URL comes from NetworkConstants.getRegion().
 */
package com.dalveren.sz.library.livechat.module

import android.content.Context
import com.dalveren.sdk.modules.app.network.NetworkService
import com.dalveren.sdk.util.ResultCallback
import com.dalveren.sz.chatbot.network.NetworkConstants
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import java.io.IOException
import java.util.concurrent.TimeUnit

class NetworkModule(context: Context) : NetworkService {
    private val context: Context = context.applicationContext

    private val cookieJar = WebViewCookieJar()

    override fun getHttpClient(): OkHttpClient {
        // A new client is built on each call; only the cookie jar is shared between them. Connect,
        // read and write timeouts are each 30 seconds.
        return OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .cookieJar(cookieJar)
            .build()
    }

    @Throws(IOException::class)
    override fun loadCookies(url: String, promise: ResultCallback<List<Cookie>>) {
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl != null) {
            val cookies = cookieJar.loadForRequest(httpUrl)
            promise.resolve(cookies)
        } else {
            promise.reject(1, "INVALID URL")
        }
    }

    override fun saveCookie(url: String, cookie: Cookie, promise: ResultCallback<Int>) {
        val httpUrl = url.toHttpUrlOrNull()
        if (httpUrl != null) {
            cookieJar.saveFromResponse(httpUrl, listOf(cookie))
            // Resolves with 0 once the cookie is handed to the jar, even though the jar writes
            // nothing when the WebView CookieManager is unavailable.
            promise.resolve(0)
        } else {
            promise.reject(1, "INVALID URL")
        }
    }

    /** Based at the chat server's address, which LiveChatSdk.init sets in NetworkConstants. */
    override fun getRetrofit(): Retrofit {
        return Retrofit.Builder().baseUrl(NetworkConstants.getRegion()).build()
    }
}

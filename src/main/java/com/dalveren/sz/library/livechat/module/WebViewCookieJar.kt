/*
 * Lets OkHttp share cookies with the Android WebView by reading and writing the WebView's
 * CookieManager. loadForRequest splits the manager's cookie string for a URL at semicolons and
 * parses each piece with OkHttp, keeping only the pieces that parse. saveFromResponse writes each
 * cookie's string form back. If CookieManager.getInstance throws, neither call touches cookies,
 * and loading returns an empty list.
 */
package com.dalveren.sz.library.livechat.module

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.IOException

internal class WebViewCookieJar : CookieJar {

    // Cleared on the first load call
    private var firstLoad = true

    /**
     * Looked up on every access rather than cached, so a failed lookup is tried again on the next
     * call.
     */
    private val cookieManager: CookieManager?
        get() = try {
            CookieManager.getInstance()
        } catch (e: Throwable) {
            null
        }

    @Throws(IOException::class)
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        if (firstLoad) {
            firstLoad = false
        }
        val cm: CookieManager? = cookieManager
        if (cm != null) {
            val cookieString = cm.getCookie(url.toString())
            if (!cookieString.isNullOrEmpty()) {
                // For example, "a=1; b=2" yields the pieces "a=1" and " b=2", each parsed against
                // url.
                val cookieArray = cookieString.split(";").toTypedArray()
                val validCookies: MutableList<Cookie> = ArrayList()
                for (cookie in cookieArray) {
                    val validCookie = Cookie.parse(url, cookie)
                    if (validCookie != null) {
                        validCookies.add(validCookie)
                    }
                }
                return validCookies
            }
        }
        // Reached when there is no CookieManager or when it holds no cookies for this URL.
        return listOf()
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val cm: CookieManager? = cookieManager
        if (cm != null) {
            val urlString = url.toString()
            for (cookie in cookies) {
                cm.setCookie(urlString, cookie.toString())
            }
        }
    }
}

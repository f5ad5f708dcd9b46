// Stand-in for React Native (react-android): com.facebook.react.modules.network.ReactCookieJarContainer.
package com.facebook.react.modules.network;

import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * The cookie jar of React Native's OkHttp client; it keeps cookies in the jar it was given.
 */
public class ReactCookieJarContainer implements CookieJarContainer {

    private CookieJar mCookieJar;

    @Override
    public void setCookieJar(CookieJar cookieJar) {
        mCookieJar = cookieJar;
    }

    @Override
    public void removeCookieJar() {
        mCookieJar = null;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (mCookieJar != null) {
            mCookieJar.saveFromResponse(url, cookies);
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieJar == null ? Collections.emptyList() : mCookieJar.loadForRequest(url);
    }
}

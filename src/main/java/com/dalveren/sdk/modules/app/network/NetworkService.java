/*
 * Exposes a Retrofit instance and an OkHttpClient, and loads or saves cookies for a URL, reporting
 * results through a ResultCallback; loadCookies may also throw IOException.
 */
package com.dalveren.sdk.modules.app.network;

import com.dalveren.sdk.util.ResultCallback;

import java.io.IOException;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public interface NetworkService {
    Retrofit getRetrofit();

    OkHttpClient getHttpClient();

    void loadCookies(String url, ResultCallback<List<Cookie>> callback) throws IOException;

    void saveCookie(String url, Cookie cookie, ResultCallback<Integer> callback);
}

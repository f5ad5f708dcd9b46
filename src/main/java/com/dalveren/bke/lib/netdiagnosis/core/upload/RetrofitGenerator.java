/*
 * Builds and caches one Retrofit instance per upload URL, with a Gson converter and an optional
 * custom OkHttpClient. getRetrofit checks the cache first, builds on a miss and then always
 * returns the cached entry. Because of this, repeat calls with the same URL get the same instance.
 */
package com.dalveren.bke.lib.netdiagnosis.core.upload;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * <p>
 * Retrofit builder.
 */
public class RetrofitGenerator {

    private static final String TAG = "RetrofitGenerator";

    /**
     * Keyed by the URL alone, so the client given on the first call for a URL is kept, and later
     * calls with a different client still receive the cached instance.
     */
    private static final Map<String, Retrofit> retrofitCache =
        Collections.synchronizedMap(new HashMap<String, Retrofit>());

    private static final String SEPARATOR = "/";

    private RetrofitGenerator() {
    }

    /**
     * Retrofit configuration.
     *
     * @param urlPath        retrofit url.
     * @param okHttpClient   custom http client.
     * @return retrofit
     */
    public static Retrofit getRetrofit(String urlPath, OkHttpClient okHttpClient) {
        if (!retrofitCache.containsKey(urlPath)) {
            Retrofit tmpRetrofit = new Retrofit.Builder()
                .baseUrl(urlPath + SEPARATOR)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

            // With a null client, the instance built above, which uses Retrofit's default
            // OkHttpClient, is the one cached.
            if (okHttpClient != null) {
                tmpRetrofit = new Retrofit.Builder()
                    .client(okHttpClient)
                    .baseUrl(urlPath + SEPARATOR)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            }

            retrofitCache.put(urlPath, tmpRetrofit);
        }

        return retrofitCache.get(urlPath);
    }
}

/*
 * Keeps one Retrofit per base URL in a synchronized map so that repeated reports to the same host
 * reuse it. The OkHttpClient passed on the first call for a URL is the one built in, and later
 * calls get the cached instance whatever client they pass.
 */
package com.dalveren.bke.lib.apm.statistics.net;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static final String SLASH = "/";
    private static final Map<String, Retrofit> retrofitCache;
    private static final String TAG = "RetrofitGenerator";

    static {
        retrofitCache = Collections.synchronizedMap(new HashMap<String, Retrofit>());
    }

    private RetrofitFactory() {

    }

    public static Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient){
        if (!retrofitCache.containsKey(baseUrl)) {
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(baseUrl + SLASH)
                    .addConverterFactory(GsonConverterFactory.create());
            if (null != okHttpClient){
                builder.client(okHttpClient);
            }
            Retrofit retrofit = builder.build();
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofitCache.get(baseUrl);
    }

}

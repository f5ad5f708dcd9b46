/*
 * HttpClientProvider stub that builds no Retrofit instance. Every Retrofit getter returns null,
 * release does nothing, and getNetworkType reports 0. OkHttpClient requests are not stubbed; they
 * are forwarded to HttpClientHelper static methods with this provider, so clients still come from
 * that helper.
 */
package com.dalveren.bke.lib.abstractcore;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import com.dalveren.bke.lib.abstractcore.adapter.HttpClientHelper;
import com.dalveren.bke.lib.abstractcore.adapter.HttpClientProvider;

public class NoOpNetworkFactory implements HttpClientProvider {


    @Override
    public Retrofit buildRetrofit(OkHttpClient okHttpClient) {
        // Callers must handle null here and in every other Retrofit getter.
        return null;
    }

    @Override
    public Retrofit getRetrofit(String url) {
        return null;
    }

    @Override
    public OkHttpClient createClient(int connectTimeout, int readTimeout, int writeTimeout) {
        return HttpClientHelper.getClientWithTimeouts(this,connectTimeout,readTimeout,writeTimeout);
    }

    @Override
    public void release() {

    }

    @Override
    public Retrofit getRetrofit(String url, OkHttpClient okHttpClient) {
        return null;
    }

    @Override
    public Retrofit getDefaultRetrofit() {
        return null;
    }

    @Override
    public OkHttpClient getDefaultClient() {
        return HttpClientHelper.getDefaultClient(this);
    }

    @Override
    public OkHttpClient getClient(int connectTimeout) {
        return HttpClientHelper.createClient(this,connectTimeout);
    }

    @Override
    public OkHttpClient getClientWithTimeouts(int connectTimeout, int readTimeout, int writeTimeout, int errorCode) {
        // The four-argument timeout variant goes to createClientWithConnect, while createClient
        // uses the helper's getClientWithTimeouts.
        return HttpClientHelper.createClientWithConnect(this,connectTimeout,readTimeout,writeTimeout,errorCode);
    }

    @Override
    public int getNetworkType() {
        return 0;
    }
}

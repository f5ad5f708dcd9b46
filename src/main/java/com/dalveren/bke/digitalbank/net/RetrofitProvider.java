/*
 * Hands out OkHttp clients and Retrofit instances built around NetManager's shared client and
 * Gson. Every Retrofit here gets the same converter chain and an RxJava2 call adapter, differing
 * only in base URL and client. Timeout variants start from a builder and apply only the positive
 * values via withTimeouts.
 */
package com.dalveren.bke.digitalbank.net;

import com.dalveren.bke.digitalbank.rn.event.SendReactEvent;
import com.dalveren.bke.lib.abstractcore.adapter.HttpClientHelper;
import com.dalveren.bke.lib.abstractcore.adapter.HttpClientProvider;
import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.annotation.Xml;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.net.converter.DefaultConverterFactory;
import com.dalveren.bke.lib.net.converter.XmlConverters;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitProvider implements HttpClientProvider {

    @Override
    public int getNetworkType() {
        return NetManager.getInstance().getNetworkType();
    }

    @Override
    public Retrofit getRetrofit(String baseUrl) {
        // Retrofit asks converter factories in the order added, so the default and the XML
        // converter, registered for @Xml types, get first choice and plain Gson, which accepts any
        // type, comes last.
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getDefaultClient())
                .addConverterFactory(new DefaultConverterFactory())
                .addConverterFactory(
                        new XmlConverters.XmlConverterBuilder()
                                .register(Xml.class, SimpleXmlConverterFactory.create())
                                .build()
                )
                .addConverterFactory(new CustomGsonConverterFactory(NetManager.getInstance().globalConfig.gson))
                .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().globalConfig.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public OkHttpClient getClientWithTimeouts(int scene, int connectTimeout, int readTimeOut, int writeTimeOut) {
        return withTimeouts(NetManager.getInstance().generateOkHttpClientBuilder(NetManager.getInstance().getGenerateNetConfigImpl().loadConfig(AppProxy.getInstance().getApplication(), -1)),
                connectTimeout, readTimeOut, writeTimeOut);
    }


    @Override
    public void release() {
        SendReactEvent.sendSessionTimeoutToRN();
    }

    @Override
    public Retrofit getDefaultRetrofit() {
        // Uses NetManager's global base URL with the shared client.
        return buildRetrofit(getDefaultClient());
    }

    @Override
    public OkHttpClient getDefaultClient() {
        return NetManager.getInstance().httpClient;
    }

    /**
     * Like the other getRetrofit but with a caller-supplied client, so its interceptors and
     * timeouts apply.
     */
    @Override
    public Retrofit getRetrofit(String baseUrl, OkHttpClient okHttpClient) {

        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new DefaultConverterFactory())
                .addConverterFactory(
                        new XmlConverters.XmlConverterBuilder()
                                .register(Xml.class, SimpleXmlConverterFactory.create())
                                .build()
                )
                .addConverterFactory(new CustomGsonConverterFactory(NetManager.getInstance().globalConfig.gson))
                .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().globalConfig.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }

    @Override
    public OkHttpClient createClient(int connectTimeout, int readTimeOut, int writeTimeOut) {
        // With no positive timeout the shared client itself is returned; otherwise newBuilder
        // copies its setup and only positive values override, so (0, 5000, -1) changes just the
        // read timeout to 5 s.
        if (connectTimeout <= 0 && readTimeOut <= 0 && writeTimeOut <= 0) {
            return getDefaultClient();
        }
        return withTimeouts(NetManager.getInstance().httpClient.newBuilder(), connectTimeout, readTimeOut, writeTimeOut);
    }

    /** Sets each positive timeout (milliseconds) on the builder; the others keep its values. */
    private static OkHttpClient withTimeouts(OkHttpClient.Builder builder, int connectTimeout, int readTimeOut, int writeTimeOut) {
        if (connectTimeout > 0) {
            builder.connectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (readTimeOut > 0) {
            builder.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
        }
        if (writeTimeOut > 0){
            builder.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
        }
        return builder.build();
    }

    @Override
    public Retrofit buildRetrofit(OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(NetManager.getInstance().globalConfig.baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new DefaultConverterFactory())
                .addConverterFactory(
                        new XmlConverters.XmlConverterBuilder()
                                .register(Xml.class, SimpleXmlConverterFactory.create())
                                .build()
                )
                .addConverterFactory(new CustomGsonConverterFactory(NetManager.getInstance().globalConfig.gson))
                .addConverterFactory(GsonConverterFactory.create(NetManager.getInstance().globalConfig.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public OkHttpClient getClient(int connectionTimeout) {
        return HttpClientHelper.createClient(this,connectionTimeout);
    }

}

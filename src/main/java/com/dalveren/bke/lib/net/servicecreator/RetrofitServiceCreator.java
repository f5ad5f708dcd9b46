/*
 * Builds one shared Retrofit instance from the NetManager's global config and hands out
 * ServiceFactory wrappers that create API interfaces from it. The constructor fixes the base URL,
 * OkHttp client, converter chain and RxJava2 call adapter once. get reuses that instance for the
 * default base URL and derives a copy for any other URL, so every service shares the same client
 * and converters.
 */
package com.dalveren.bke.lib.net.servicecreator;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.NetManager;
import com.dalveren.bke.lib.net.annotation.Xml;
import com.dalveren.bke.lib.net.converter.CustomGsonConverterFactory;
import com.dalveren.bke.lib.net.converter.DefaultConverterFactory;
import com.dalveren.bke.lib.net.converter.XmlConverters;
import com.dalveren.bke.lib.net.ServiceFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitServiceCreator implements ServiceCreator {
    private final String baseUrl;
    private Retrofit retrofit;

    public RetrofitServiceCreator(NetManager manager, OkHttpClient okHttpClient) {
        baseUrl = manager.globalConfig.baseUrl;
        // Retrofit asks converter factories in the order they were added and uses the first one
        // that returns a converter. DefaultConverterFactory is therefore consulted first, the
        // Xml-annotation registry next, the custom Gson factory third, and the stock Gson factory
        // last.
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(new DefaultConverterFactory())
                .addConverterFactory(new XmlConverters.XmlConverterBuilder()
                        .register(Xml.class, SimpleXmlConverterFactory.create())
                        .build())
                .addConverterFactory(new CustomGsonConverterFactory(manager.globalConfig.gson))
                .addConverterFactory(GsonConverterFactory.create(manager.globalConfig.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    @Override
    public ServiceFactory get(String url) {
        // A null or empty url, or one equal to the configured base URL, reuses the prebuilt
        // instance. Any other url goes through newBuilder, which keeps the client, converters and
        // call adapter and swaps only the base URL, so a url Retrofit rejects throws here.
        if (TextUtils.isEmpty(url) || baseUrl.equals(url)) {
            return new RetrofitServiceWrapper(retrofit);
        }
        return new RetrofitServiceWrapper(retrofit.newBuilder().baseUrl(url).build());
    }

    /**
     * Inner class with a private constructor, so only get creates it; each instance is bound to
     * one Retrofit whose base URL decides where its services send requests.
     */
    public class RetrofitServiceWrapper implements ServiceFactory {
        private final Retrofit retrofit;

        private RetrofitServiceWrapper(Retrofit retrofit) {
            this.retrofit = retrofit;
        }

        @Override
        public <S> S create(Class<S> tClass) {
            return retrofit.create(tClass);
        }
    }

}

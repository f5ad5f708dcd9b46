/*
 * Creates Retrofit service proxies and sends JSON POST requests, either plain or encrypted. A
 * default Retrofit lives in a static field, which adaptRetrofit sets or which is filled lazily
 * from the net adapter handler; getsRetrofit keeps one Retrofit per base URL in a synchronized
 * map. post merges headers, asks the net process handler whether encryption is needed, calls
 * EncryptApi on the chosen Retrofit and wraps the resulting Single, subscribed on the io
 * scheduler, in a SuperSingle along with the key used, or an empty key for plain calls.
 */
package com.dalveren.bke.lib.net;

import android.util.Log;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.encrpty.EncryptApi;
import com.dalveren.bke.lib.net.encrpty.EncryptRequest;
import com.dalveren.bke.lib.net.transform.CSRespTransformer;
import com.dalveren.bke.lib.net.transform.NewCSRespTransformer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ApiGenerator {

    public static final int CONNECT_TIMEOUT = 60 * 1000;
    public static final int READ_TIMEOUT = 60 * 1000;
    public static final int WRITE_TIMEOUT = 60 * 1000;

    /**
     * Default Retrofit for createApi(Class) and for post when no Retrofit is passed; public and
     * mutable, so any write replaces it for later calls.
     */
    public static Retrofit retrofit;
    private static final String TAG = "ApiGenerator";
    /**
     * Keyed by base URL; the synchronized wrapper makes each single get, put or containsKey call
     * atomic.
     */
    private static final Map<String, Retrofit> retrofitCache = Collections.synchronizedMap(new HashMap<>());

    public static void adaptRetrofit(final Retrofit retrofit) {
        ApiGenerator.retrofit = retrofit;
    }

    @NonNull
    public static <S> S createApi(Class<S> service) {
        // With no default set, the adapter handler's Retrofit is taken and kept; if that is also
        // absent, null is returned.
        if (retrofit == null) {
            if (AdapterCore.getNetAdapterHandler() != null) {
                retrofit = AdapterCore.getNetAdapterHandler().getRetrofit();
            }
            if (retrofit == null) {
                return null;
            }
        }

        return retrofit.create(service);
    }
    
    public static <S> S createApi(Class<S> service, @NonNull Retrofit httpRetrofit) {
        return httpRetrofit.create(service);
    }

    public static Retrofit getsRetrofit(String baseUrl, OkHttpClient httpOkhttp) {
        // Only the first call for a base URL builds a Retrofit; later calls return the cached one
        // and ignore the client passed in.
        if (!retrofitCache.containsKey(baseUrl)) {
            Retrofit retrofit = null;
            if (AdapterCore.getNetAdapterHandler() != null) {
                retrofit = AdapterCore.getNetAdapterHandler().createRetrofit(baseUrl, httpOkhttp);
            }

            // Used when the adapter handler is absent or returns null: a lenient Gson converter
            // plus the RxJava2 call adapter that Retrofit needs for methods returning Single.
            if (retrofit == null) {
                Gson gson = new GsonBuilder()
                        .setLenient().create();
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(httpOkhttp)
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .build();
            }
            AdapterCore.getLogHandler().debug(TAG, "baseUrl:" + baseUrl + "   " + httpOkhttp);
            retrofitCache.put(baseUrl, retrofit);
        }
        return retrofitCache.get(baseUrl);
    }

    public static <T, S extends Object> SuperSingle<T> post(String url, S t) {
        return post(url, null, t, null);
    }

    public static <T, S extends Object> SuperSingle<T> post(String url, S t, Retrofit retrofit) {
        return post(url, null, t, retrofit);
    }
    
    public static <T, S> SuperSingle post(String url, Map<String, String> addHeader, S t, Retrofit retrofit) {
        EncryptRequest request = new EncryptRequest();
        String encryptKey;
        HashMap<String, String> headerMap = AdapterCore.getNetProcessHandler().getCommonHeaders();
        // Extra headers are merged over the common ones, so a key present in both takes the extra
        // value; needEncrypt sees the merged map.
        if (addHeader != null && !addHeader.isEmpty()) {
            headerMap.putAll(addHeader);
        }
        if (AdapterCore.getNetProcessHandler().needEncrypt(url, headerMap)) {
            // When encryption is required, a null body is not sent: a warning is logged and post
            // returns null instead of a SuperSingle.
            if(t != null){
                // Starts empty so the SuperSingle still gets a non-null key if key generation
                // throws; a failure in these three steps is only logged, and the request is still
                // sent with whatever data and headers were set before it.
                encryptKey = "";
                try {
                    encryptKey = AdapterCore.getNetProcessHandler().generateEncryptKey();
                    request.data = AdapterCore.getNetProcessHandler().encryptBody(t, encryptKey);
                    AdapterCore.getNetProcessHandler().addEncryptHeaders(headerMap, encryptKey);
                }catch (Exception e) {
                    AdapterCore.getLogHandler().error(TAG, "" + Log.getStackTraceString(e));
                }
                Single single;
                if (retrofit == null){
                    single = ApiGenerator.createApi(EncryptApi.class)
                            .postEncrypted(url, headerMap, request)
                            .compose(NewCSRespTransformer.newInstance())
                            .subscribeOn(Schedulers.io());
                } else {
                    single = ApiGenerator.createApi(EncryptApi.class, retrofit)
                            .postEncrypted(url, headerMap, request)
                            .compose(NewCSRespTransformer.newInstance())
                            .subscribeOn(Schedulers.io());
                }
                return new SuperSingle<>(single, encryptKey);
            }
            AdapterCore.getLogHandler().warn(TAG , "Need encrypt request body but it is empty!");
            return null;
        }
        // On the plain path the body must serialize to a JSON object; a null body, or one that
        // becomes an array or primitive, makes getAsJsonObject throw IllegalStateException.
        JsonObject jsonObject = GsonUtils.getGson().toJsonTree(t).getAsJsonObject();
        Single single;
        if (retrofit == null){
            single = ApiGenerator.createApi(EncryptApi.class)
                    .postPlain(url, headerMap, jsonObject)
                    .compose(CSRespTransformer.newInstance())
                    .subscribeOn(Schedulers.io());
        } else {
            single = ApiGenerator.createApi(EncryptApi.class, retrofit)
                    .postPlain(url, headerMap, jsonObject)
                    .compose(CSRespTransformer.newInstance())
                    .subscribeOn(Schedulers.io());
        }
        return new SuperSingle<>(single, "");
    }
}

/*
 * Builds Retrofit services from a caller-supplied OkHttpClient and base URL, with Gson conversion
 * and RxJava2 call adaptation. Created services are cached by interface class name.
 */
package com.dalveren.sz.livechat.addon.http

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * Shared builder with 30-second connect, read and write timeouts. Callers can build a client
     * from it to pass to createService.
     */
    val clientBuilder = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)

    private val serviceCache: ConcurrentHashMap<String, Any> = ConcurrentHashMap()

    private fun <S> getOrCreateService(
            retrofit: Retrofit,
            serviceClass: Class<S>
    ): S {
        // The key is only the interface's class name. A later call with a different base URL or
        // client therefore returns the service built by the first call.
        return if (serviceCache.containsKey(serviceClass.name)) {
            serviceCache[serviceClass.name] as S
        } else {
            val service = retrofit.create(serviceClass)
            serviceCache[serviceClass.name] = service!!
            service
        }
    }

    fun <S> createService(
            client: OkHttpClient,
            url: String,
            serviceClass: Class<S>,
    ): S {
        val retrofit =
                Retrofit.Builder()
                        .baseUrl(url)
                        .addConverterFactory(GsonConverterFactory.create())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(client)
                        .build()
        // A new Retrofit instance is built on every call, even when the cached service is returned
        // and the instance goes unused.
        return getOrCreateService(retrofit, serviceClass)
    }
}

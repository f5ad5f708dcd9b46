/*
 * Carries the HTTP settings NetManager reads to build its OkHttp client and service creators: base
 * URL, Gson, TLS and pinning settings, interceptors and flags. Instances come only from
 * Builder.build, which requires a context and a non-empty base URL and refuses a plain http base
 * URL unless allowHttp was set. The fields stay public and writable after construction, and
 * NetManager fills in gson when it was left null.
 */
package com.dalveren.bke.lib.net;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.CertificatePinner;
import okhttp3.EventListener;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Network configuration used by {@link NetManager}.
 *
 * use {@link Builder} to create a {@link NetConfig}
 * such as
 * <pre>
 * NetConfig config = new NetConfig.Builder(context)
 *  .baseUrl("https://example.com/path/")
 *  .gson(gson)
 *  .isDebug(true)
 *  .build()
 * </pre>
 *
 */
@SuppressWarnings("unused")
public final class NetConfig {
    public SSLContext sslContext;
    public X509TrustManager trustManager;
    public HostnameVerifier hostnameVerifier;
    public CertificatePinner certificatePinner;
    public List<Interceptor> interceptors;
    public EventListener.Factory factory;
    public String baseUrl;
    public Gson gson;
    /**
     * Optional preconfigured OkHttp builder; NetManager adds its timeouts, cache and interceptors
     * to this same object instead of starting a new one.
     */
    public OkHttpClient.Builder builder;

    public boolean isDebug;
    /**
     * When true, NetManager registers a network callback during construction; otherwise
     * registration waits for the first network type query or listener.
     */
    public boolean needRegisterCallback;
    public Map<String, String> headers;

    public Context context;

    /**
     * Copies the builder's values through its static getters; interceptors is the builder's own
     * list object, so interceptors added to the builder afterwards also appear here.
     */
    private NetConfig(Builder builder) {
        baseUrl = Builder.getBaseUrl(builder);
        gson = Builder.getGson(builder);
        isDebug = Builder.getIsDebug(builder);
        needRegisterCallback = Builder.getNeedRegisterCallback(builder);
        headers = Builder.getHeaders(builder);
        sslContext = Builder.getSslContext(builder);
        trustManager = Builder.getTrustManager(builder);
        hostnameVerifier = Builder.getHostnameVerifier(builder);
        context = builder.context;
        certificatePinner = Builder.getCertificatePinner(builder);
        interceptors = Builder.getInterceptors(builder);
        this.builder = Builder.getOkHttpBuilder(builder);
        factory = Builder.getEventListenerFactory(builder);
    }

    public static class Builder {
        public final Context context;

        private static final String TAG = "NetConfig.Builder";

        public Builder(Context context) {
            this.context = context;
        }

        private static final String ERROR_HTTP_NOT_ALLOWED = "not allowed http scheme any more, please use https scheme";

        private String baseUrl;
        private Gson gson;

        private SSLContext sslContext;
        private X509TrustManager trustManager;
        private HostnameVerifier hostnameVerifier;
        private CertificatePinner certificatePinner;
        private OkHttpClient.Builder okHttpBuilder;

        private boolean isDebug = false;
        /**
         * Defaults: debug off, network callback registered, http base URLs refused.
         */
        private boolean needRegisterCallback = true;
        private boolean allowHttp;

        private EventListener.Factory eventListenerFactory;


        private Map<String, String> headers;

        /**
         * Starts empty rather than null, so NetManager can loop over it without a null check.
         */
        private List<Interceptor> interceptors = new ArrayList<>();


        /**
         * Static accessors the NetConfig constructor uses to read the private builder state.
         */
        public static boolean getNeedRegisterCallback(@NonNull Builder builder) {
            return builder.needRegisterCallback;
        }

        public static Map getHeaders(@NonNull Builder builder) {
            return builder.headers;
        }

        public static SSLContext getSslContext(@NonNull Builder builder) {
            return builder.sslContext;
        }

        public static CertificatePinner getCertificatePinner(@NonNull Builder builder) {
            return builder.certificatePinner;
        }

        public static List getInterceptors(@NonNull Builder builder) {
            return builder.interceptors;
        }

        public static String getBaseUrl(@NonNull Builder builder) {
            return builder.baseUrl;
        }

        public static Gson getGson(@NonNull Builder builder) {
            return builder.gson;
        }

        public static OkHttpClient.Builder getOkHttpBuilder(@NonNull Builder builder) {
            return builder.okHttpBuilder;
        }

        public static EventListener.Factory getEventListenerFactory(@NonNull Builder builder) {
            return builder.eventListenerFactory;
        }

        public static X509TrustManager getTrustManager(@NonNull Builder builder) {
            return builder.trustManager;
        }

        public static HostnameVerifier getHostnameVerifier(@NonNull Builder builder) {
            return builder.hostnameVerifier;
        }

        public static boolean getIsDebug(@NonNull Builder builder) {
            return builder.isDebug;
        }


        /**
         * @param okInterceptor add OkHttp interceptor
         *                      notice that order is important
         * @return self
         */
        public Builder addInterceptor(@Nullable Interceptor okInterceptor) {
            // Null is skipped; the others keep insertion order and are added to OkHttp after
            // NetManager's built-in request, timeout, retry and error-report interceptors.
            if (okInterceptor != null) {
                this.interceptors.add(okInterceptor);
            }
            return this;
        }

        public Builder allowHttp(boolean flag) {
            this.allowHttp = flag;
            return this;
        }

        /**
         * @param baseUrl the end point's Base URL
         * @return self
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * build config, with validation
         *
         * @return the {@link NetConfig} to init
         */
        public NetConfig build() {
            // The context field is final but holds null if the constructor got null, so it is
            // checked here.
            if (context == null) {
                throw new IllegalArgumentException("context can't be null");
            }

            // TextUtils.isEmpty rejects both null and an empty string.
            if (TextUtils.isEmpty(baseUrl)) {
                throw new IllegalArgumentException("baseUrl can't be empty");
            } else if (baseUrl.startsWith("http://")) {
                if (!allowHttp) {
                    throw new IllegalArgumentException(ERROR_HTTP_NOT_ALLOWED + " " + baseUrl);
                } else {
                    AdapterCore.getLogHandler().error(TAG, ERROR_HTTP_NOT_ALLOWED + " " + baseUrl);
                }
            }
            return new NetConfig(this);
        }

        public Builder certificatePinner(CertificatePinner certificatePinner) {
            this.certificatePinner = certificatePinner;
            return this;
        }

        public Builder eventListenerFactory(EventListener.Factory factory) {
            // A null factory keeps any previously set one instead of clearing it.
            if (factory != null) this.eventListenerFactory = factory;
            return this;
        }

        public Builder gson(Gson gson) {
            this.gson = gson;
            return this;
        }

        public Builder headers(Map<String, String> headers) {
            this.headers = headers;
            return this;
        }

        public Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        public Builder isDebug(boolean isDebug) {
            this.isDebug = isDebug;
            return this;
        }

        public Builder needRegisterCallback(boolean need) {
            this.needRegisterCallback = need;
            return this;
        }

        /**
         * NetManager modifies the given builder in place when it builds the client.
         */
        public Builder okHttpBuilder(OkHttpClient.Builder builder) {
            this.okHttpBuilder = builder;
            return this;
        }

        public Builder sslContext(SSLContext sslContext) {
            this.sslContext = sslContext;
            return this;
        }

        public Builder trustManager(X509TrustManager trustManager) {
            this.trustManager = trustManager;
            return this;
        }
    }
}

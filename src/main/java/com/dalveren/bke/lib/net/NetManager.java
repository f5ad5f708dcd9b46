/*
 * Builds and owns the shared OkHttp client and hands out service factories per base URL; init with
 * a NetConfig must run before getInstance. The constructor pushes default headers to
 * HttpCommonParams, ensures a Gson, builds the client, creates a Retrofit-based ServiceCreator on
 * it and registers the factory for the configured base URL, then optionally starts network-state
 * tracking. Factories for other base URLs are created on first request and cached. Network type
 * queries and listeners go through a NetworkStateCallback that is registered lazily if the config
 * did not request it up front.
 */
package com.dalveren.bke.lib.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.interceptor.HttpErrorReportInterceptor;
import com.dalveren.bke.lib.net.interceptor.HttpRequestInterceptor;
import com.dalveren.bke.lib.net.interceptor.HttpRetryInterceptor;
import com.dalveren.bke.lib.net.interceptor.HttpTimeoutInterceptor;
import com.dalveren.bke.lib.net.interfaces.NetConfigProvider;
import com.dalveren.bke.lib.net.servicecreator.RetrofitServiceCreator;
import com.dalveren.bke.lib.net.servicecreator.ServiceCreator;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.AppThreads;

import java.io.File;
import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

@RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
public final class NetManager {
    public static final String TAG = "NetManager";

    public final NetConfig globalConfig;
    /**
     * Service factories keyed by base URL; the constructor fills the configured base URL's entry,
     * and serviceCreator(String) adds the others on demand.
     */
    private HashMap<String, ServiceFactory> serviceCreators;

    public OkHttpClient httpClient = null;

    private NetworkStateCallback networkCallback = null;

    /**
     * 30000 ms, i.e. 30 seconds, for connect, read and write timeouts.
     */
    private final static int DEFAULT_TIMEOUT = 30000;
    /**
     * 25 * 1024 * 1024 = 26,214,400 bytes for the HTTP disk cache.
     */
    private final static int CACHE_SIZE = 25*1024*1024;
    public static final Gson assistGson = new Gson();

    private static InstanceProvider<NetManager> instanceHolder;

    /**
     * Static, so clients built by any NetManager for the same directory share one Cache object.
     */
    private static Cache httpCache;

    private NetConfigProvider generateNetConfigImpl;
    private NetInterface netInterface;
    private ServiceCreator serviceCreatorFactory;

    private NetManager(NetConfig globalConfig) {
        this.globalConfig = globalConfig;
        serviceCreators = new HashMap<>();

        if (globalConfig.headers != null) {
            HttpCommonParams.getInstance().addHeaders(globalConfig.headers);
        }
        // initGson runs first, so a null gson in the config is replaced before the client and
        // service creator are built; the ServiceCreator takes the finished httpClient, so it must
        // come after generateOkHttpClient.
        initGson();

        httpClient = generateOkHttpClient(globalConfig);
        serviceCreatorFactory = new RetrofitServiceCreator(this, httpClient);
        initServiceCreator();
        if (globalConfig.needRegisterCallback) {
            registerNetworkCallback();
        }
    }

    public static NetManager getInstance() {
        // Calling this before init fails with AssertionError rather than returning null.
        if (instanceHolder == null) throw new AssertionError("Must call NetManager.init() to initialize");
        return instanceHolder.get();
    }

    public static void init(final NetConfig config) {
        // Each call builds a new NetManager, with a new client and, if configured, a new network
        // callback registration, and replaces the held instance.
        instanceHolder = InstanceProvider.of(new NetManager(config));
    }

    private void initGson() {
        if (this.globalConfig.gson == null) {
            globalConfig.gson = new GsonBuilder().setLenient().create();   // lenient: 放松对json语法的标准 如json中字符类型没写引号
        }
    }

    private void initServiceCreator() {
        // Stores the factory for the configured base URL under that same key via
        // setServiceCreator(ServiceFactory).
        setServiceCreator(this.serviceCreatorFactory.get(globalConfig.baseUrl));
    }

    private void registerNetworkCallback() {
        AdapterCore.getLogHandler().debug(TAG, "call registerNetworkCallback");
        // The callback object is created once and reused, while registration is attempted on every
        // call; any exception from the system service is logged, not thrown.
        if (networkCallback == null) {
            networkCallback = new NetworkStateCallback();
        }
        try {
            NetworkRequest.Builder builder = new NetworkRequest.Builder();
            NetworkRequest request = builder.build();
            ConnectivityManager manager = (ConnectivityManager) AppProxy.getInstance().getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.registerNetworkCallback(request, networkCallback);
            } else {
                AdapterCore.getLogHandler().warn(TAG, "get ConnectivityManager is null");
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().warnWithThrowable(TAG, "registerNetworkCallback get Exception:" , e);
        }
    }

    public void addNetworkListener(NetworkStateCallback.NetworkTypeListener listener) {
        // Registers lazily when needRegisterCallback was false at construction.
        if (networkCallback == null) {
            registerNetworkCallback();
        }
        if (networkCallback != null) {
            networkCallback.addListener(listener);
        }
    }

    /**
     *  删网络缓存
     */
    public void evictCache() {
        AdapterCore.getLogHandler().debug(TAG, "call evictCache");
        try{
            // Evicts every entry of the client's cache, which is the shared one from sharedCache;
            // an IOException is logged and swallowed.
            if(httpClient.cache()!=null) {
                httpClient.cache().evictAll();
            }
        } catch (IOException ex) {
            AdapterCore.getLogHandler().errorWithThrowable(TAG, "call evictCache IOException:" , ex);
        }
    }

    /**
     * One cache per directory, shared by every client built here, so evictCache clears them all.
     */
    private static synchronized Cache sharedCache(File directory) {
        // Reuses the held cache when the directory matches; a different directory, e.g. from a
        // context with another cache dir, creates a new Cache that later callers switch to.
        if (httpCache == null || !httpCache.directory().equals(directory)) {
            httpCache = new Cache(directory, CACHE_SIZE);
        }
        return httpCache;
    }

    public OkHttpClient generateOkHttpClient(NetConfig netConfig) {
        return generateOkHttpClientBuilder(netConfig).build();
    }

    public OkHttpClient.Builder generateOkHttpClientBuilder(NetConfig netConfig) {
        File httpCacheDirectory = new File(netConfig.context.getCacheDir(), "httpCache");
        Cache cache = sharedCache(httpCacheDirectory);
        Dispatcher okhttpDispatcher = new Dispatcher(AppThreads.getIoExecutor());
        OkHttpClient.Builder okHttpBuilder = netConfig.builder;
        if (okHttpBuilder == null) {
            okHttpBuilder = new OkHttpClient.Builder();
        }
        // These timeouts overwrite any that were set on a builder passed in through NetConfig.
        okHttpBuilder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .dispatcher(okhttpDispatcher)
                .cache(cache)
                .proxySelector(new ProxySelector() {
                    @Override
                    public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                        ProxySelector.getDefault().connectFailed(uri, sa, ioe);
                    }

                    @Override
                    public List<Proxy> select(URI uri) {
                        // Errors from the default selector are logged and fall back to a direct
                        // connection, so a failing proxy lookup does not propagate.
                        try {
                            return ProxySelector.getDefault().select(uri);
                        } catch (Exception e) {
                            AdapterCore.getLogHandler().errorWithThrowable(TAG, "proxy select error", e);
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }
                    }
                })
                .addInterceptor(HttpRequestInterceptor.getInstance())
                .addInterceptor(HttpTimeoutInterceptor.getInstance());
        // The retry interceptor is a shared instance, so these settings (2 retries, interval 1000)
        // apply to every client built here.
        HttpRetryInterceptor.getInstance().setMaxRetryCount(2);
        HttpRetryInterceptor.getInstance().setRetryInterval(1000);
        okHttpBuilder.addInterceptor(HttpRetryInterceptor.getInstance());          // 重连 阻断
        okHttpBuilder.addInterceptor(new HttpErrorReportInterceptor());

        // Config interceptors run after the four built-in ones, in the order they were added to
        // the builder.
        for (Interceptor item : netConfig.interceptors) {
            okHttpBuilder.addInterceptor(item);
        }

        // Custom TLS is applied only when the SSL context, trust manager and hostname verifier are
        // all set; if any is missing, OkHttp's defaults stay.
        if (netConfig.sslContext != null && netConfig.trustManager != null && netConfig.hostnameVerifier != null) {
            okHttpBuilder.sslSocketFactory(netConfig.sslContext.getSocketFactory(), netConfig.trustManager).hostnameVerifier(netConfig.hostnameVerifier);
        }

        if (netConfig.certificatePinner != null) {
            okHttpBuilder.certificatePinner(netConfig.certificatePinner);
        }

        if(netConfig.factory != null) {
            okHttpBuilder.eventListenerFactory(netConfig.factory);
        } else {
            AdapterCore.getLogHandler().warn(TAG, "netConfig.factory is null");
        }

        return okHttpBuilder;
    }

    public NetConfigProvider getGenerateNetConfigImpl() {
        return generateNetConfigImpl;
    }

    public NetInterface getNetInterface() {
        return netInterface;
    }

    public int getNetworkType() {
        // The first network type query triggers lazy registration.
        if (networkCallback == null) {
            registerNetworkCallback();
        }
        if (networkCallback != null) {
            return networkCallback.getNetworkType();
        }
        return -1;
    }

    public ServiceFactory serviceCreator() {
        return serviceCreator(globalConfig.baseUrl);
    }

    public void setGenerateNetConfigImpl(NetConfigProvider mGenerateNetConfigImpl) {
        this.generateNetConfigImpl = mGenerateNetConfigImpl;
    }

    public void setNetInterface(NetInterface netInterface) {
        this.netInterface = netInterface;
    }

    /**
     * Always stores under the configured base URL, replacing that default factory.
     */
    public void setServiceCreator(ServiceFactory packageResService) {
        this.serviceCreators.put(globalConfig.baseUrl, packageResService);
    }

    public int updateNetType() {
        if (networkCallback == null) {
            return -1;
        }
        int networkType = networkCallback.getNetworkType();
        // A positive value from getNetworkType is returned as is, with a warning logged; zero or
        // negative triggers detectNetworkType, and -1 comes back when no callback was ever
        // registered.
        if(networkType > 0) {
            AdapterCore.getLogHandler().warn(TAG, "updateNetType was interrupted by mNetworkCallback is null");
        } else {
            networkType = networkCallback.detectNetworkType();
        }
        return networkType;
    }

    public ServiceFactory serviceCreator(String baseUrl) {
        ServiceFactory packageResService = this.serviceCreators.get(baseUrl);
        // An unknown base URL gets a new factory from the ServiceCreator, which is cached so later
        // calls reuse it.
        if (packageResService == null) {
            packageResService = this.serviceCreatorFactory.get(baseUrl);
            setServiceCreator(baseUrl, packageResService);
        }

        return packageResService;
    }

    public void setServiceCreator(String baseUrl, ServiceFactory packageResService) {
        this.serviceCreators.put(baseUrl, packageResService);
    }

}

/*
 * Sends requests asynchronously: a JSON POST when there are parameters, a plain GET otherwise. The
 * outcome reaches a RequestCallback through TaskManager2.post. getOkHttpClient creates the
 * OkHttpClient lazily on first use and then reuses it. A client from a registered OkHttpProvider
 * wins; otherwise it uses one built on TlsSocketFactory with the platform trust manager, and as a
 * last resort a default OkHttpClient. setOkHttpProvider must therefore run before the first
 * request to have any effect.
 */
package com.dalveren.sz.loguploader.net;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.sz.loguploader.TaskManager2;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {
    private final static String TAG = "HttpManager";
    /**
     * Set only when a provider yields a non-null client; later providers cannot replace it.
     */
    private OkHttpProvider okHttpProvider = null;
    /**
     * Cached by the first getOkHttpClient call and never reset, so every later request shares it.
     */
    private OkHttpClient okHttpClient = null;

    /**
     * Initialising with a null KeyStore selects the system default trust store, and the first
     * X509TrustManager found is returned. A KeyStoreException, or finding no X509 manager,
     * surfaces as IllegalStateException.
     */
    private static X509TrustManager defaultTrustManager() throws NoSuchAlgorithmException {
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            factory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new IllegalStateException(e);
        }
        for (TrustManager tm : factory.getTrustManagers()) {
            if (tm instanceof X509TrustManager) {
                return (X509TrustManager) tm;
            }
        }
        throw new IllegalStateException("no default X509TrustManager");
    }

    /**
     * Sockets come from TlsSocketFactory, while certificate checks still go through
     * defaultTrustManager; OkHttp retries on connection failure.
     */
    private OkHttpClient buildNotVerifyCaClient() throws KeyManagementException, NoSuchAlgorithmException {

        TlsSocketFactory sslSocketFactory = new TlsSocketFactory();

        return new OkHttpClient.Builder()
                .sslSocketFactory(sslSocketFactory, defaultTrustManager())
                .retryOnConnectionFailure(true)
                .proxySelector(new ProxySelector() {
                    @Override
                    public void connectFailed(URI uri, SocketAddress address, IOException failure) {
                        ProxySelector defaultSelector = ProxySelector.getDefault();
                        defaultSelector.connectFailed(uri, address, failure);
                    }

                    @Override
                    public List<Proxy> select(URI uri) {
                        try {
                            // Reads the JVM-wide default selector on every call, so a later
                            // ProxySelector.setDefault takes effect without rebuilding the client.
                            List<Proxy> proxyList = ProxySelector.getDefault().select(uri);
                            return proxyList;
                        } catch (Exception e) {
                            //选择代理出错时不使用代理，这样不会影响正常连接
                            AdapterCore.getLogHandler().errorThrowable(TAG, "proxy select error", e);
                            return Collections.singletonList(Proxy.NO_PROXY);
                        }
                    }
                })
                .build();
    }

    /**
     * Null or empty params give a GET; otherwise every pair is copied into a JSONObject and POSTed
     * as application/json. Either way the callback gets onSuccess or onFail, each followed by
     * onFinish.
     */
    public void request(String url, HashMap<String, Object> params, final RequestCallback callback) {
        Request request;

        if (params != null && params.size() > 0) {
            Iterator iter = params.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iter.hasNext()) {
                Map.Entry<String, Object> entry = (Map.Entry<String, Object>) iter.next();
                try {
                    // A pair that JSONObject.put rejects is printed and skipped, and the remaining
                    // pairs are still sent.
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            request = new Request.Builder()
                    .url(url)
                    .post(requestBody)
                    .build();
        } else {
            request = new Request.Builder()
                    .get()
                    .url(url)
                    .build();
        }
        // The Firebase Performance wrapper records the call's metrics, and OkHttp runs it on its
        // own threads; results are reposted via TaskManager2.
        FirebasePerfOkHttpClient.enqueue(getOkHttpClient().newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TaskManager2.post(() -> {
                    callback.onFail(e.getMessage());
                    callback.onFinish();
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The status code is not examined, so any response whose body reads as a
                    // string goes to onSuccess. A missing body or a read error becomes onFail.
                    final String rst = response.body().string();
                    TaskManager2.post(() -> {
                        callback.onSuccess(rst);
                        callback.onFinish();
                    });
                } catch (Throwable e) {
                    e.printStackTrace();
                    TaskManager2.post(() -> {
                        callback.onFail(e.getMessage());
                        callback.onFinish();
                    });
                }
            }
        });
    }

    /**
     * Three tiers, first non-null kept: provider client, then buildNotVerifyCaClient (its
     * exceptions are logged), then new OkHttpClient(). provideClient is called twice, and the
     * second result is stored.
     */
    public OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            if (okHttpProvider != null && okHttpProvider.provideClient() != null) {
                okHttpClient = okHttpProvider.provideClient();
            }
        }
        if (okHttpClient == null) {
            SLog.warn(TAG, "can not get OkHttpClient from OkHttpProvider,will call buildNotVerifyCaClient~~");
            try {
                okHttpClient = buildNotVerifyCaClient();
            } catch (Exception ex) {
                SLog.errorThrowable(TAG, "buildNotVerifyCaClient Exception:", ex);
            }
        }
        if (okHttpClient == null) {
            SLog.warn(TAG, "can not get OkHttpClient from buildNotVerifyCaClient,will new OkHttpClient() ~~");
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Ignored when a provider with a usable client is already set, or when the new one is null or
     * yields a null client.
     */
    public void setOkHttpProvider(OkHttpProvider okHttpProvider) {
        if (this.okHttpProvider != null && this.okHttpProvider.provideClient() != null) {
            return;
        }
        if (okHttpProvider == null || okHttpProvider.provideClient() == null) {
            return;
        }
        SLog.verbose(TAG, "setOkHttpProvider:" + okHttpProvider.getClass().getSimpleName());
        this.okHttpProvider = okHttpProvider;
    }
}

/*
 * Prepares HTTPS clients for TLS 1.2 on older Android versions. enableTls first installs
 * TlsSocketFactory as the process-wide default for HttpsURLConnection. It then tries to put the
 * Conscrypt provider first in the security provider list. Only if that fails does it configure the
 * OkHttp builder itself, and then only on API 19 or lower.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.os.Build;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.sz.loguploader.net.TlsSocketFactory;

import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;

public class TlsUtils {

    private static final String TAG = "TLSUtils";

    /**
     * Enables TLS 1.2
     * Installs the Conscrypt provider; if unavailable, API 19 and below fall back to a TLS 1.2 socket factory
     *
     * @param client
     * @return OkHttpClient.Builder client
     */
    public static OkHttpClient.Builder enableTls(OkHttpClient.Builder client) {
        setDefaultTlsSocketFactory();
        try {
            // Reflection keeps Conscrypt optional: if the class is absent, the exception is logged
            // and the legacy path runs.
            Class<?> openSSLProvider = Class.forName("org.conscrypt.OpenSSLProvider");
            Provider openSSLProviderInstance = (Provider) openSSLProvider.newInstance();
            // Install the Conscrypt OpenSSLProvider
            Security.insertProviderAt(openSSLProviderInstance, 1);
            // With Conscrypt installed, the builder is returned untouched, with no socket factory
            // or connection specs set on it.
            return client;
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "enableTls is throw: " + e);
        }
        client = configureLegacyTls(client);
        return client;
    }

    private static OkHttpClient.Builder configureLegacyTls(OkHttpClient.Builder client) {
        if (Build.VERSION.SDK_INT <= 19) {
            try {
                TlsSocketFactory tlsSocketFactory = new TlsSocketFactory();
                client.sslSocketFactory(tlsSocketFactory);
                // OkHttp tries the specs in list order: TLS 1.2 with modern ciphers first, then
                // the compatible set, then cleartext so plain http URLs keep working.
                ConnectionSpec cs = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                        .tlsVersions(TlsVersion.TLS_1_2)
                        .build();

                List<ConnectionSpec> specs = new ArrayList<>();
                specs.add(cs);
                specs.add(ConnectionSpec.COMPATIBLE_TLS);
                specs.add(ConnectionSpec.CLEARTEXT);
                client.connectionSpecs(specs);
            } catch (Exception exc) {
                AdapterCore.getLogHandler().w("OkHttpClientProvider", "Error while enabling TLS 1.2" + exc);
            }
        }
        return client;
    }


    /***
     * 设置 HttpsURLConnection 默认的 SSLSocketFactory
     */
    private static void setDefaultTlsSocketFactory() {
        // On success, every HttpsURLConnection created afterwards in the process uses
        // TlsSocketFactory; any failure is logged and swallowed so enableTls carries on.
        try {
            // 1. 获得SSLContext
            String sslTag = "TLS";  //https
            SSLContext sslContext = SSLContext.getInstance(sslTag);
            // 2. 初始化SSLContext
            sslContext.init(null, null, null);
            // 3. 获得SSLSocketFactory
            SSLSocketFactory sslSocketFactory = new TlsSocketFactory();
            // 4. 设置为默认的SSLSocketFactory
            HttpsURLConnection.setDefaultSSLSocketFactory(sslSocketFactory);
        } catch (Throwable throwable) {
            AdapterCore.getLogHandler().e(TAG, "setSlsForHttpConnection is throw: " + throwable);
        }
    }

}

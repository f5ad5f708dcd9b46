/*
 * Assembles the NetConfig for the app's HTTP client from a base URL and caller-supplied TLS
 * objects. It wires in the envelope-aware Gson from ConvertUtils, a fixed interceptor chain and a
 * network monitor listener. APM monitoring is added only when the APM config enables it.
 */
package com.dalveren.bke.digitalbank.util;

import android.content.Context;

import com.dalveren.bke.digitalbank.net.TwoWayAuthInterceptor;
import com.dalveren.bke.digitalbank.tracker.ApmConfigManager;
import com.dalveren.bke.digitalbank.tracker.TraceIdInterceptor;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.apm.sdk.SeaBankApm;
import com.dalveren.bke.lib.net.NetConfig;
import com.dalveren.bke.lib.net.interceptor.HttpEncryptInterceptor;
import com.dalveren.bke.lib.net.interceptor.HttpRequestInterceptor;
import com.dalveren.bke.lib.net.monitor.NetworkMonitorListener;
import com.dalveren.bke.lib.toolkit.AppProxy;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

public class NetConfigFactory {

    private static final String TAG = "BuildNetConfig";

    /**
     * The APM setting is checked each time a config is built, so the value in effect at that
     * moment decides whether monitoring is wired in. When enabled, it adds both an interceptor and
     * a second event listener factory.
     */
    private static void addMdapMonitoring(NetConfig.Builder builder) {
        if (ApmConfigManager.getInstance().isNetworkMonitorEnabled()) {
            AdapterCore.getLogHandler().info(TAG, "addMdapHttpMonitor");
            builder.addInterceptor(SeaBankApm.getInstance().getInterceptor());
            builder.eventListenerFactory(SeaBankApm.getInstance().getEventListenerFactory());
        }
    }

    /**
     * Interceptors are registered in the order written here. Any APM interceptor follows
     * HttpRequestInterceptor and the logging interceptor, and TwoWayAuthInterceptor is always the last
     * one added.
     */
    public static NetConfig buildNetConfig(final Context context,
                                           String url, SSLContext sslContext,
                                           HostnameVerifier hostnameVerifier,
                                           X509TrustManager trustManager) {

        // Order matters here. When OkHttp runs interceptors in registration order, each one sees
        // the request after those added before it have changed it, and the response before they
        // see it. Moving one therefore changes, for example, whether the sign interceptor hashes
        // the body before or after the encryption interceptor has run.
        HttpEncryptInterceptor interceptor = NetEncryptUtils.createEncryptInterceptor();
        NetConfig.Builder builder = new NetConfig.Builder(context)
                .baseUrl(url)
                .sslContext(sslContext)
                .hostnameVerifier(hostnameVerifier)
                .trustManager(trustManager)
                .gson(ConvertUtils.createGson())
                .isDebug(AppProxy.getInstance().isDebug())
                // The backend setting names a local stand-in, which answers plain HTTP.
                .allowHttp(RegionConfig.backendUrl() != null)
                .addInterceptor(interceptor)
                .addInterceptor(new HttpErrorCodeInterceptor())
                .addInterceptor(new HttpSignInterceptor())
                .addInterceptor(new TraceIdInterceptor())
                .addInterceptor(HttpRequestInterceptor.getInstance())
                .addInterceptor(NetConfigProvider.createLoggingInterceptor())
                .eventListenerFactory(call -> new NetworkMonitorListener());

        // When monitoring is disabled, this adds nothing, and the chain goes straight from the
        // logging interceptor to TwoWayAuthInterceptor.
        addMdapMonitoring(builder);

        // Added after the APM step, so in registration order it is the interceptor closest to the
        // network call.
        builder.addInterceptor(new TwoWayAuthInterceptor());
        return builder.build();
    }
}

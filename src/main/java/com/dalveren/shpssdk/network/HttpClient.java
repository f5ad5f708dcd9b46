package com.dalveren.shpssdk.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.network.core.TaskExecutor;
import com.dalveren.shpssdk.network.core.call.HttpCall;
import com.dalveren.shpssdk.network.core.call.RealHttpCall;
import com.dalveren.shpssdk.network.core.connection.SslHelper;
import com.dalveren.shpssdk.network.request.Request;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.HashMap;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLSocketFactory;

/**
 * Holds the SSL configuration, the executor used by ApiClient.runInBackground, and an optional
 * proxy for calls it creates.
 */
public final class HttpClient {
  private final SslHelper sessionConfig;
  private final TaskExecutor cookieJar;
  private Proxy proxy;

  public HttpClient() {
    cookieJar = new TaskExecutor();
    sessionConfig = new SslHelper();
  }

  /**
   * Returns false when there is no context, no active network, or the lookup throws.
   */
  public static boolean isNetworkAvailable() {
    Context context = SdkController.getInstance().getContext();
    boolean result = false;
    if (context != null) {
      try {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode("15191B191015031E031F020C", "vvuwuvwwu"));
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
          result = netInfo.isAvailable();
        } else {
          result = false;
        }
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    return result;
  }

  private Request newRequest(String url) {
    return new Request.Builder().url(url).build();
  }

  public HttpClient setSslSocketFactory(SSLSocketFactory sslSocketFactory) {
    sessionConfig.setSocketFactory(sslSocketFactory);
    return this;
  }

  public void setProxy(Proxy proxy) {
    this.proxy = proxy;
  }

  /**
   * Delegates to initPinnedContext on every call; ApiClient only calls it with non-empty headers.
   */
  public HttpClient configure(HashMap<String, String> headers, KeyManager[] keyManagers) {
    sessionConfig.initPinnedContext(headers, keyManagers);
    return this;
  }

  public HttpCall newCall(Request request) {
    return new RealHttpCall(this, request);
  }

  /**
   * InetSocketAddress tries to resolve host right away. A port outside 0 to 65535 throws
   * IllegalArgumentException.
   */
  public void setProxyAddress(String host, int port) {
    proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
  }

  /**
   * The request carries only the URL, with all other fields at the Request.Builder defaults.
   */
  public HttpCall newCall(String url) {
    return new RealHttpCall(this, newRequest(url));
  }

  /**
   * Null until setProxy or setProxyAddress is called.
   */
  public Proxy getProxy() {
    return proxy;
  }

  public TaskExecutor getCookieJar() {
    return cookieJar;
  }

  public SSLSocketFactory getSslSocketFactory() {
    return sessionConfig.getSocketFactory();
  }

}

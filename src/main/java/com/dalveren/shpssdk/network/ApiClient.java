package com.dalveren.shpssdk.network;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdk.codec.StringDecoder;
import com.dalveren.shpssdk.core.DeviceInfo;
import com.dalveren.shpssdk.core.SdkController;
import com.dalveren.shpssdk.network.core.HttpResponse;
import com.dalveren.shpssdk.network.core.TaskExecutor;
import com.dalveren.shpssdk.network.core.call.HttpCallback;
import com.dalveren.shpssdk.network.core.http.HttpMethod;
import com.dalveren.shpssdk.network.core.body.RequestBody;
import com.dalveren.shpssdk.network.request.Request;
import com.dalveren.shpssdk.network.request.RequestParams;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.net.ssl.KeyManager;

/**
 * Process-wide entry point that builds POST requests from a shared parameter map and a normalized
 * base URL.
 */
public class ApiClient {
  private static final String TAG = "uuvuwuwuw";
  /**
   * Volatile so the double-checked locking in getInstance never publishes a half-built instance.
   */
  private volatile static ApiClient instance;

  private String baseUrl;
  private String normalizedUrl;

  private final HttpClient httpClient;
  private final HashMap<String, String> commonParams;

  private ApiClient() {
    commonParams = new HashMap<>();
    httpClient = new HttpClient();
  }

  public static ApiClient getInstance() {
    if (null == instance) {
      synchronized (ApiClient.class) {
        if (null == instance) {
          instance = new ApiClient();
        }
      }
    }
    return instance;
  }

  /**
   * Each request gets a fresh copy, so per-request additions such as those in sendReport never
   * leak into commonParams.
   */
  private RequestParams.Builder buildCommonParams() {
    RequestParams.Builder params = new RequestParams.Builder();
    for (Map.Entry<String, String> entry : commonParams.entrySet()) {
      params.put(entry.getKey(), entry.getValue());
    }
    return params;
  }

  /**
   * Empty input is ignored and the previous URL is kept. A URL with a recognized prefix is stored
   * lowercased. Any other URL gets a prefix prepended and keeps its original case.
   */
  public void setBaseUrl(String baseUrl) {
    if (!TextUtils.isEmpty(baseUrl)) {
      this.baseUrl = baseUrl;
      String url = baseUrl.toLowerCase();
      if (url.startsWith(StringDecoder.decode("1E020206054F5858", "vvvvvuwwu")) ||
          url.startsWith(StringDecoder.decode("1D0203054F5858", "uvwuuwwuv"))) {
        normalizedUrl = url;
      } else {
        normalizedUrl = StringDecoder.decode("1E020206044C5A59", "vvvvwvuvw") + baseUrl;
      }
    }
  }

  public void sendRequest(String url, RequestParams.Builder params, RequestBody body, final ResponseCallback callback) {
    // No usable base URL means setBaseUrl never received a non-empty value. The failure is
    // reported synchronously with code -1.
    if (TextUtils.isEmpty(normalizedUrl)) {
      if (null != callback) {
        callback.onFailure(-1, StringDecoder.decode("3F19040357331B07010E", "wvwwwvvwu"));
      }
      return;
    }

    Request request = new Request.Builder()
        .url(url)
        .method(HttpMethod.Type.POST)
        .params(params)
        .body(body)
        .build();
    // The request is still sent when callback is null; only the result is dropped.
    httpClient.newCall(request).enqueue(new HttpCallback() {
      @Override
      public void onResponse(HttpResponse response) {
        if (null == callback) {
          return;
        }
        int statusCode = response.getStatusCode();
        // Only exactly 200 counts as success. Other 2xx codes are reported as failures with their
        // status.
        if (statusCode == 200) {
          callback.onSuccess(response);
        } else {
          callback.onFailure(statusCode, response.toString());
        }
      }

      @Override
      public void onFailure(Exception ex) {
        if (null != callback) {
          // Transport exceptions use -919 so they are not confused with an HTTP status or the -1
          // missing-URL case.
          callback.onFailure(-919, ex.toString());
        }
      }
    });
  }

  /**
   * Rebuilds the map from scratch on every call. A new UUID is generated each time, and the risk
   * code and device fields are read at call time.
   */
  public void initParams(HashMap<String, String> params) {
    commonParams.clear();
    commonParams.put(StringDecoder.decode("341818021319025A230E0713", "wwvvvwvww"), StringDecoder.decode("03100D01580519161C19", "wuuuwuuwu"));
    commonParams.put(StringDecoder.decode("041D190512105B02071616131C13", "wuvuwuvvu"), UUID.randomUUID().toString());
    commonParams.put(StringDecoder.decode("1407063C13", "uwvuwwwwu"), SdkController.getInstance().getRiskCode() + "");
    commonParams.put(StringDecoder.decode("06131D231305051F191B", "uwvuvwvvv"), StringDecoder.decode("44404345", "wuvuvuuwv"));
    commonParams.put(StringDecoder.decode("1805", "wvvuvuwuw"), StringDecoder.decode("161913041A1F12", "wwwvuvvuw"));
    commonParams.put(StringDecoder.decode("1A04031005", "uwuuwuuwu"), DeviceInfo.getSdkVersion() + "");
    commonParams.put(StringDecoder.decode("1B19131319", "vvwvuvuwu"), DeviceInfo.getModel());
    commonParams.put(StringDecoder.decode("1504141B13", "wvuuwuuwv"), DeviceInfo.getBrand());

    // Caller entries go in last, so they override any default with the same key.
    if (params != null && !params.isEmpty()) {
      commonParams.putAll(params);
    }
  }

  public void sendGet(String url, RequestBody body, ResponseCallback callback) {
    sendRequest(url, buildCommonParams(), body, callback);
  }

  public void sendAuthRequest(String path, RequestBody body, ResponseCallback callback) {
    // An empty endpoint still reaches sendRequest, which then fails with -1 if no base URL was
    // set.
    String endpoint = (normalizedUrl == null ? "" : normalizedUrl);
    // The caller's path is never used verbatim. One value selects the first fixed path, and
    // anything else, including null, selects the second.
    if (TextUtils.equals(path, StringDecoder.decode("0146", "wuvvuuuwv"))) {
      path = StringDecoder.decode("58034458061D060512145A1201101B02", "wuwwuuvvw");
    } else {
      path = StringDecoder.decode("5800475A051E05041014591003131801", "wvuuvvuwu");
    }
    sendGet(endpoint + path, body, callback);
  }

  public String getBaseUrl() {
    return baseUrl;
  }

  public void sendReport(int type, String event, RequestBody body, ResponseCallback callback) {
    RequestParams.Builder params = buildCommonParams();
    // The type and a millisecond timestamp are added only to this request's copy of the common
    // parameters.
    params.put(StringDecoder.decode("07190502220C0710", "wvvvvuwuu"), String.valueOf(type));
    params.put(StringDecoder.decode("040D121202", "wwvwvuvwu"), String.valueOf(System.currentTimeMillis()));

    String endpoint = (normalizedUrl == null ? "" : normalizedUrl);
    // Same mapping rule as sendAuthRequest: one value selects the first fixed path, and all others
    // select the second.
    if (TextUtils.equals(event, StringDecoder.decode("0346", "uuvuvwvvv"))) {
      event = StringDecoder.decode("5800445A051D05051214590510061A0702", "wvwuvuuvw");
    } else {
      event = StringDecoder.decode("58034758061D050612145A0712051A0701", "wuuwuuuuw");
    }
    sendRequest(endpoint + event, params, body, callback);
  }

  public void sendDefault(RequestBody body, ResponseCallback callback) {
    String endpoint = (normalizedUrl == null ? "" : normalizedUrl);
    endpoint += StringDecoder.decode("59014659161A1B101C11", "vwuvuuuvu");
    sendGet(endpoint, body, callback);
  }

  public void setHeaders(HashMap<String, String> headers) {
    applyHeaders(headers, null);
  }

  public void applyHeaders(HashMap<String, String> headers, KeyManager[] keyManagers) {
    // With null or empty headers, nothing is configured and keyManagers are ignored as well.
    if (headers != null && headers.size() > 0) {
      httpClient.configure(headers, keyManagers);
    }
  }

  public void init(Context context) {
  }

  public void runInBackground(Runnable runnable) {
    // A null runnable is silently dropped.
    if (null != runnable) {
      TaskExecutor cookieJar = httpClient.getCookieJar();
      if (cookieJar != null) {
        cookieJar.execute(runnable);
      }
    }
  }

  public static final class UrlConstants {
    public static final String ENDPOINT_PRIMARY = StringDecoder.decode("58014758041F0506121458071207180701", "wwuwwwuuw");
    public static final String ENDPOINT_SECONDARY = StringDecoder.decode("58014658051E0505121458071206190702", "wwuwvvuvw");
    public static final String ENDPOINT_TERTIARY = StringDecoder.decode("5A004759041D07041016591000121B03", "uvuvwuwwu");
    public static final String ENDPOINT_QUATERNARY = StringDecoder.decode("5900455A061E05051215591303101801", "vvvuuvuvw");
    public static final String ENDPOINT_QUINARY = StringDecoder.decode("59034559161A18101C11", "vuvvuuvvu");

    private UrlConstants() {
    }
  }

  public static final class StatusCode {
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_DONE = 3;
    public static final int STATE_CANCELLED = 4;
  }

}

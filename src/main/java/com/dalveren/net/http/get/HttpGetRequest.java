/*
 * Sends an HTTP GET with OkHttp and hands the parsed result or an error to a ResultCallback. The
 * Builder collects an optional client and a payload. The constructor falls back to the client in
 * NetResultHolder and, when the payload is a RequestInfo, takes its URL and headers plus the
 * shared error handler. execute builds the Request and enqueues it through the Firebase
 * performance wrapper, and the response body is then parsed with Gson as ApiResponse of the
 * requested class. cancel has an effect only after execute has stored the call.
 */
package com.dalveren.net.http.get;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.dalveren.net.base.NetResultHolder;
import com.dalveren.net.base.interfaces.ErrorHandler;
import com.dalveren.net.base.interfaces.OkHttpRequestBuilder;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.other.ApiResponse;
import com.dalveren.net.http.other.ParameterizedTypeImpl;

import java.io.IOException;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class HttpGetRequest implements RequestExecutor {

  /**
   * Comes from NetResultHolder and may be null, in which case errors go straight to the callback.
   */
  private ErrorHandler errorHandler;
  private RequestInfo requestInfo;
  /**
   * Replaced on each execute, so cancel reaches only the most recent call.
   */
  private Call call;
  private OkHttpClient client;

  private <T> void enqueue(Class<T> clazz, @NotNull Request request, ResultCallback<T> callback) {
    call = client.newCall(request);
    FirebasePerfOkHttpClient.enqueue(call, new Callback() {

      @Override
      public void onFailure(Call call, IOException e) {
        // Transport failures have no HTTP status, so -1 is reported; a handler returning true
        // suppresses the callback.
        boolean handled = false;
        ErrorHandler errorHandler = HttpGetRequest.this.errorHandler;
        if (errorHandler != null) {
          handled = errorHandler.handleError(-1, e.getMessage());
        }
        if (!handled) {
          if (null == callback) {
            return;
          }
          callback.onError(-1, e.getMessage());
        }
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        String body = response.body().string();
        // Gives Gson the full type ApiResponse<clazz>, so data is built as clazz (for example a
        // User for User.class) instead of a generic map.
        ParameterizedTypeImpl type = new ParameterizedTypeImpl(ApiResponse.class, new Class[]{clazz}, null);
        ApiResponse t;
        try {
          t = new Gson().fromJson(body, type);
        } catch (JsonParseException e) {
          t = null;
        }
        // A body that could not be parsed falls back to the HTTP status and reason.
        int code = t != null ? t.code : response.code();
        String message = t != null ? t.message : response.message();
        // Success is decided by HTTP status 2xx and a parsed body; the envelope's code is not checked here.
        if (response.isSuccessful() && t != null) {
          // The cast matches how Gson built data; data is null when the body has no data field.
          T data = (T) t.data;
          if (null == callback) {
            return;
          }
          callback.onSuccess(data);
        } else {
          boolean handled = false;
          ErrorHandler errorHandler = HttpGetRequest.this.errorHandler;
          if (errorHandler != null) {
            handled = errorHandler.handleError(code, message);
          }
          if (!handled) {
            if (null == callback) {
              return;
            }
            callback.onError(code, message);
          }
        }
      }
    });
  }

  private Headers buildHeaders(Map<String, String> headers) {
    Headers.Builder builder = new Headers.Builder();
    Set<Entry<String, String>> entries = headers.entrySet();
    for (Entry<String, String> entry : entries) {
      builder.add(entry.getKey(), entry.getValue());
    }
    return builder.build();
  }

  /**
   * Needs requestInfo, which is set only when the builder's payload was a RequestInfo; with no
   * method set, Request.Builder sends a GET.
   */
  private Request buildRequest() {
    Request.Builder builder = new Request.Builder();
    Map<String, String> headers = requestInfo.getHeaders();
    String url = requestInfo.getUrl();
    if (headers != null) {
      builder.headers(buildHeaders(headers));
    }
    return builder.url(url).build();
  }

  @Override
  public void cancel() {
    if (null != call) {
      call.cancel();
    }
  }

  @Override
  public <T> void execute(Class<T> clazz, ResultCallback<T> callback) {
    enqueue(clazz, buildRequest(), callback);
  }

  /**
   * An explicit client wins over the shared one; requireNonNull makes build fail at once with a
   * NullPointerException when neither exists.
   */
  private HttpGetRequest(Builder build) {
    if (null != Builder.getClient(build)) {
      client = Builder.getClient(build);
    } else {
      client = (OkHttpClient) NetResultHolder.getInstance().getData();
    }

    Objects.requireNonNull(client, "ok http client is null !");

    // Any other payload leaves requestInfo and errorHandler null.
    if (Builder.getPayload(build) instanceof RequestInfo) {
      errorHandler = NetResultHolder.getInstance().getError();
      requestInfo = (RequestInfo) Builder.getPayload(build);
    }
  }

  /**
   * Each build call returns a new executor made from the current payload and client.
   */
  public static class Builder implements OkHttpRequestBuilder {

    private Payload payload;
    private OkHttpClient client;

    public static OkHttpClient getClient(Builder build) {
      return build.client;
    }

    public static Payload getPayload(Builder build) {
      return build.payload;
    }

    public HttpGetRequest build() {
      return new HttpGetRequest(this);
    }

    @Override
    public OkHttpRequestBuilder withClient(OkHttpClient client) {
      this.client = client;
      return this;
    }

    @Override
    public OkHttpRequestBuilder withPayload(Payload payload) {
      this.payload = payload;
      return this;
    }
  }
}

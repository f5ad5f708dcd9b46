/*
 * Sends a protobuf request over OkHttp and delivers the result to a ByteResultCallback on the main
 * thread. The Builder collects an optional client and a payload. The constructor falls back to the
 * shared client from NetResultHolder when no client is given. execute turns the Pb3Request into a
 * POST, which is multipart when there are file parts and no message, and a raw proto body
 * otherwise. It then enqueues the call through the Firebase Performance wrapper. Failures map to
 * negative codes, or to the code and message parsed from response headers. The call field holds
 * the last enqueued call, so cancel only has an effect after execute.
 */
package com.dalveren.net.http.pb3;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.protobuf.Empty;
import com.google.protobuf.MessageLite;
import com.dalveren.base.utils.BaseUtils;
import com.dalveren.base.utils.ServiceLocator;
import com.dalveren.log.AppLog;
import com.dalveren.net.base.NetResponse;
import com.dalveren.net.base.NetResultHolder;
import com.dalveren.net.base.interfaces.ByteResultCallback;
import com.dalveren.net.base.interfaces.ErrorHandler;
import com.dalveren.net.base.interfaces.OkHttpRequestBuilder;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.other.NetUtils;
import com.dalveren.net.http.pb.FilePart;
import com.dalveren.net.http.upload.UploadRequestBody;
import com.dalveren.net.http.upload.UploadUtils;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSink;

public class Pb3HttpCall implements RequestExecutor {

  private static final String TAG = "r";

  /**
   * Content type of the single-message body; file parts use OCTET_STREAM_TYPE instead.
   */
  private static final String PROTO_TYPE = "application/proto";
  private static final String OCTET_STREAM_TYPE = "application/octet-stream";

  /**
   * Overwritten on every execute, so cancel reaches only the most recent call.
   */
  private Call call;
  private Pb3Request request;
  /**
   * Gets the first chance at transport failures; it and request stay null unless the payload is a
   * Pb3Request.
   */
  private ErrorHandler errorHandler;

  private OkHttpClient client;

  /**
   * An explicit client wins over the shared one; if neither exists, requireNonNull throws
   * NullPointerException at build time, not at execute.
   */
  private Pb3HttpCall(Builder builder) {
    if (builder.client != null) {
      client = builder.client;
    } else {
      client = (OkHttpClient) NetResultHolder.getInstance().getData();
    }
    Objects.requireNonNull(client, "ok http client is null !");

    if (builder.request instanceof Pb3Request) {
      errorHandler = NetResultHolder.getInstance().getError();
      request = (Pb3Request) builder.request;
    }
  }

  @Override
  public void cancel() {
    // Reads the field once so a concurrent execute cannot swap it between the null check and
    // cancel.
    Call current = call;
    if (current != null) {
      current.cancel();
    }
  }

  @Override
  public <T> void execute(Class<T> clazz, ResultCallback<T> callback) {
    // The request body is serialized here on the caller's thread; only the network exchange runs
    // on OkHttp's threads.
    enqueueRequest(clazz, buildRequest(), callback);
  }

  private <T> void enqueueRequest(
      Class<T> clazz, @NonNull Request request, ResultCallback<T> callback) {
    // Every outcome is reported through onBytes or onSuccess of ByteResultCallback, so other
    // callback types are rejected before any network call is made.
    if (!(callback instanceof ByteResultCallback)) {
      throw new IllegalArgumentException("newHttpPb3 only support ErrorCall");
    }
    final ByteResultCallback errorCallback = (ByteResultCallback) callback;
    // Assigned before enqueueing so cancel can abort the call immediately.
    call = client.newCall(request);
    FirebasePerfOkHttpClient.enqueue(
        call,
        new Callback() {
          @Override
          public void onFailure(Call call, IOException e) {
            boolean isTimeout = (e instanceof SocketTimeoutException);
            // When the handler returns true, the callback receives nothing for this failure; the
            // handler always sees code -1.
            if (errorHandler == null
                || !errorHandler.handleError(-1, e.getMessage())) {
              // Timeout and offline are checked before cancellation, so a call canceled while the
              // device is offline reports -3 rather than -2.
              if (isTimeout || !BaseUtils.isNetworkAvailable()) {
                ServiceLocator.getInstance()
                    .runOnMain(
                        () -> errorCallback.onBytes(-3, e.toString(), null));
              } else if (NetUtils.isCanceled(e)) {
                ServiceLocator.getInstance()
                    .runOnMain(
                        () -> errorCallback.onBytes(-2, e.toString(), null));
              } else {
                ServiceLocator.getInstance()
                    .runOnMain(
                        () ->
                            errorCallback.onBytes(
                                -1,
                                e == null
                                    ? "No internet connection, try again."
                                    : e.toString(),
                                null));
              }
            }
          }

          @Override
          public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
            // The finally block closes the response whether handleResponse returns or throws,
            // which releases the connection back to the client.
            try {
              handleResponse(response);
            } finally {
              response.close();
            }
          }

          private void parseError() {
            ServiceLocator.getInstance()
                .runOnMain(() -> errorCallback.onBytes(-1, "parse error ", null));
          }

          @SuppressWarnings("unchecked")
          private void handleResponse(Response response) {
            // A non-2xx HTTP status is reported as -1 with a fixed message, and the body is never
            // read.
            if (!response.isSuccessful()) {
              ServiceLocator.getInstance()
                  .runOnMain(
                      () ->
                          errorCallback.onBytes(
                              -1,
                              "No internet connection, try again.",
                              null));
              return;
            }
            // Protocol-level success comes from the headers rather than the HTTP status;
            // parseHeaders also fills code and msg for the failure branch.
            NetResponse<T> netResponse = new NetResponse<>();
            netResponse.parseHeaders(response.headers());
            if (netResponse.isSuccess()) {
              try {
                // Empty.class means no payload is expected, so the body is not read and success is
                // delivered with null.
                if (clazz == Empty.class) {
                  ServiceLocator.getInstance().runOnMain(() -> errorCallback.onSuccess(null));
                } else {
                  // parseFrom returns null when reflection or parsing fails; that case and any
                  // thrown exception both end in the same -1 parse error.
                  T result = ProtoUtils.parseFrom(response.body().bytes(), clazz);
                  if (result != null) {
                    netResponse.setBody(result);
                    ServiceLocator.getInstance().runOnMain(() -> errorCallback.onSuccess(result));
                  } else {
                    parseError();
                  }
                }
              } catch (Throwable e) {
                AppLog.e(TAG, "Pb3 - Exception: " + e);
                AppLog.error("handlePBResp error", e);

                parseError();
              }

            } else {
              // On a header-level failure, the raw body is forwarded so the caller can decode a
              // structured error. If reading the body fails, the code and msg are still delivered
              // with null bytes.
              byte[] bodyData = null;
              try {
                bodyData = response.body().bytes();
              } catch (Throwable e) {
                e.printStackTrace();
              }
              final byte[] fBodyData = bodyData;
              ServiceLocator.getInstance()
                  .runOnMain(() -> errorCallback.onBytes(netResponse.code, netResponse.msg, fBodyData));
            }
          }
        });
  }

  /**
   * Multipart is chosen only when there are file parts and no message. A request with both sends
   * just the message, and one with neither sends a zero-length proto body.
   */
  private Request buildRequest() {
    MessageLite requestBody = request.getBody();
    RequestBody body;
    List<FilePart> fileParts = request.getParts();
    if (fileParts.size() > 0 && requestBody == null) {
      MultipartBody.Builder builder = new MultipartBody.Builder();

      // Form fields are added before the file parts, so they come first in the multipart body.
      Map<String, String> forms = request.getFormFields();
      if (forms != null && forms.size() > 0) {
        for (Map.Entry<String, String> stringStringEntry : forms.entrySet()) {
          builder.addFormDataPart(stringStringEntry.getKey(), stringStringEntry.getValue());
        }
      }

      for (FilePart part : fileParts) {
        File file = part.getFile();
        Map<String, String> contentHeaders = part.getHeaders();
        // Each file is wrapped in UploadRequestBody together with that part's listener, so the
        // listener follows its own file's upload.
        RequestBody requestFile =
            RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE), file);
        MultipartBody.Part partBody =
            MultipartBody.Part.create(
                UploadUtils.createPartHeaders(part.getPartName(), file.getName(), contentHeaders),
                new UploadRequestBody(requestFile, part.getListener()));
        builder.addPart(partBody);
      }

      body = builder.setType(MultipartBody.FORM).build();
    } else {
      int length = 0;
      byte[] content = new byte[0];
      if (requestBody != null) {
        // Serialized once up front, so contentLength returns the exact size, and writeTo can run
        // more than once, for example on a retry, with the same bytes.
        content = requestBody.toByteArray();
        length = content.length;
      }

      final int fLength = length;
      final byte[] fContent = content;
      body =
          new RequestBody() {
            @Override
            public long contentLength() throws IOException {
              return fLength;
            }

            @Override
            public MediaType contentType() {
              return MediaType.parse(PROTO_TYPE);
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
              sink.write(fContent);
            }
          };
    }

    // Every request goes out as a POST, including the empty-body case.
    Request.Builder builder =
        new Request.Builder()
            .post(body)
            .url(request.getUrl());

    // Replaces the builder's whole header set with the map; a null header map simply sends no
    // custom headers.
    if (request.getHeaders() != null) {
      builder.headers(Headers.of(request.getHeaders()));
    }
    return builder.build();
  }

  /**
   * Fields left unset fall back to the shared client and to a null request in the constructor.
   */
  public static class Builder implements OkHttpRequestBuilder {

    private Payload request;
    private OkHttpClient client;

    @Override
    public Pb3HttpCall build() {
      return new Pb3HttpCall(this);
    }

    @Override
    public OkHttpRequestBuilder withClient(OkHttpClient okHttpClient) {
      this.client = okHttpClient;
      return this;
    }

    @Override
    public OkHttpRequestBuilder withPayload(Payload request) {
      this.request = request;
      return this;
    }
  }
}

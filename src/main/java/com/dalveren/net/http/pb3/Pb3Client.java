/*
 * Sends one protobuf-lite request over OkHttp and reports the reply through a ResultCallback or a
 * returned NetResponse. It follows the pb client but uses MessageLite bodies, ProtoUtils decoding
 * and finer error codes. A Builder supplies an optional OkHttpClient and a Pb3Request, and
 * buildRequest makes either a multipart form for file parts or a serialized proto POST. execute
 * enqueues the call and posts every callback through ServiceLocator, while executeSync blocks.
 * Failures map to -3 for a timeout or no network, -2 for cancellation and -1 otherwise.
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
import com.dalveren.net.base.interfaces.ErrorHandler;
import com.dalveren.net.base.interfaces.OkHttpRequestBuilder;
import com.dalveren.net.base.interfaces.Payload;
import com.dalveren.net.base.interfaces.RequestExecutor;
import com.dalveren.net.base.interfaces.ResultCallback;
import com.dalveren.net.http.other.HttpLogger;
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

public class Pb3Client implements RequestExecutor {
    private ErrorHandler errorHandler;
    /**
     * Only the latest call is kept; each execute or executeSync replaces it, and cancel acts on
     * that one.
     */
    private Call activeCall;
    private OkHttpClient httpClient;
    private Pb3Request request;
    private static final String TAG = "q";

    private static final String PROTO_CONTENT_TYPE = "application/proto";
    private static final String OCTET_STREAM_TYPE = "application/octet-stream";

    /**
     * With a payload other than Pb3Request, request and errorHandler stay null; a null client
     * after the NetResultHolder fallback fails here with NullPointerException.
     */
    private Pb3Client(Builder builder) {
        if (builder.getHttpClient() != null) {
            httpClient = builder.getHttpClient();
        } else {
            httpClient = (OkHttpClient) NetResultHolder.getInstance().getData();
        }
        Objects.requireNonNull(httpClient, "ok http client is null !");
        if (builder.getHandler() instanceof Pb3Request) {
            errorHandler = NetResultHolder.getInstance().getError();
            request = (Pb3Request) builder.getHandler();
        }
    }

    private Request buildRequest() {
        MessageLite msg = request.getBody();
        RequestBody requestBody;
        List<FilePart> filePart = request.getParts();
        // Multipart is used only when there is at least one part and no body message; a request
        // with both sends only the serialized message.
        if(filePart.size()>0&&msg == null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

            // Form fields become text parts placed before the file parts.
            Map<String, String> formFields = request.getFormFields();
            if (formFields != null && formFields.size() > 0) {
                for (Map.Entry<String, String> entry : formFields.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            for (FilePart part : filePart) {
                File file = part.getFile();
                Map<String, String> fileHeaders = part.getHeaders();
                Headers headers = UploadUtils.createPartHeaders(part.getPartName(), file.getName(), fileHeaders);
                // Each file streams as application/octet-stream inside UploadRequestBody, which
                // receives the part's listener, possibly null.
                RequestBody body = RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE), file);
                UploadRequestBody uploadRequestBody = new UploadRequestBody(body, part.getListener());
                MultipartBody.Part mp = MultipartBody.Part.create(headers, uploadRequestBody);
                multipartBuilder.addPart(mp);
            }

            requestBody = multipartBuilder.setType(MultipartBody.FORM).build();
        }else{
            // A null message gives an empty proto body with content length 0. Otherwise
            // toByteArray runs once, so a 20-byte message reports 20 and writes those bytes on
            // every writeTo.
            byte[] data = null;
            int contentLength = 0;
            if (msg != null) {
                data = msg.toByteArray();
                contentLength = data.length;
            }
            final int bodyLength = contentLength;
            final byte[] bodyBytes = data != null ? data : new byte[0];
            requestBody =
                    new RequestBody() {
                        public long contentLength() {
                            return bodyLength;
                        }

                        public MediaType contentType() {
                            return MediaType.parse(PROTO_CONTENT_TYPE);
                        }

                        public void writeTo(BufferedSink sink) throws IOException {
                            sink.write(bodyBytes);
                        }
                    };
        }
        Request.Builder reqBuilder =
                new Request.Builder()
                        .post(requestBody)
                        .url(request.getUrl());
        // Headers.of replaces the builder's headers with the request's map; Content-Type still
        // comes from the body.
        if (request.getHeaders() != null) {
            reqBuilder.headers(Headers.of(request.getHeaders()));
        }
        return reqBuilder.build();
    }

    @Override
    public void cancel() {
        // OkHttp fails a canceled call with an IOException, which arrives at onFailure or the
        // catch in executeSync.
        if (activeCall != null) {
            activeCall.cancel();
        }
    }

    @Override
    public <T> void execute(Class<T> cls, ResultCallback<T> callback) {
        // Built on the caller's thread, so an exception while building it is thrown to the caller
        // instead of reaching the callback.
        Request okrequest = buildRequest();
        enqueueCall(cls, okrequest, callback);
    }

    private <T> void enqueueCall(Class<T> clazz, @NonNull Request okrequest, ResultCallback<T> httpListener) {
        activeCall = httpClient.newCall(okrequest);
        // Firebase Performance's wrapper traces the call; the callbacks below run on an OkHttp
        // thread and pass results on through ServiceLocator's post.
        FirebasePerfOkHttpClient.enqueue(activeCall,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A registered ErrorHandler sees every failure first, as -1, and returning true
                // suppresses both the callback and the log.
                if (getErrorHandler() == null || !getErrorHandler().handleError(-1, e.getMessage())) {
                    if (httpListener == null) return;
                    // Timeout or lost network is checked before cancellation, so a call canceled
                    // while offline is reported as -3, not -2.
                    if (e instanceof SocketTimeoutException || !BaseUtils.isNetworkAvailable()) {
                        // 已经断网的情况也认定是超时的情况
                        ServiceLocator.getInstance().post(() -> httpListener.onError(-3, e.toString()));
                        HttpLogger.logRequestDetail(call.request(), getRequest(),-3, e.toString());
                    } else {
                        if (NetUtils.isCanceled(e)) {
                            ServiceLocator.getInstance().post(() -> httpListener.onError(-2, e.toString()));
                            HttpLogger.logRequestDetail(call.request(), getRequest(),-2, e.toString());
                        } else {
                            ServiceLocator.getInstance().post(() ->
                                    httpListener.onError(-1, e == null ? "No internet connection, try again." : e.toString()));
                            HttpLogger.logRequestDetail(call.request(), getRequest(), -1,  e == null ? "No internet connection, try again." : e.toString());
                        }
                    }
                }
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                // Closed in finally so the body is released even if handleResponse throws.
                try {
                    handleResponse(response);
                } finally {
                    response.close();
                }
            }

            // Shared by the null-decode and exception paths; both report -1 with the same fixed
            // text.
            private void notifyParseError() {
                ServiceLocator.getInstance().post(() -> httpListener.onError(-1, "parse error "));
            }

            private void handleResponse(Response response) {
                if (httpListener == null) return;
                // A non-2xx status reports -1 without reading the body or parsing headers.
                if (!response.isSuccessful()) {
                    ServiceLocator.getInstance().post(() -> httpListener.onError(-1, "No internet connection, try again."));
                    HttpLogger.logResponseDetail(response,getRequest(),null,null);
                    return;
                }
                NetResponse<T> result = new NetResponse<>();
                // From here the outcome depends on parseHeaders over the response headers, not on
                // the status; if isSuccess is false, the parsed code and message go to onError.
                result.parseHeaders(response.headers());
                if (result.isSuccess()) {
                    try {
                        // Empty replies skip the body and deliver onSuccess(null).
                        if (clazz == Empty.class) {
                            ServiceLocator.getInstance().post(() -> httpListener.onSuccess(null));
                            HttpLogger.logResponseDetail(response,getRequest(),true,null);
                            return;
                        }
                        // ProtoUtils.parseFrom turns the bytes into clazz; unlike the pb client, a
                        // null result is a parse error here, never a null success.
                        T object = ProtoUtils.parseFrom(response.body().bytes(), clazz);
                        if (object != null) {
                            result.setBody(object);
                            ServiceLocator.getInstance().post(() -> httpListener.onSuccess(object));
                            HttpLogger.logResponseDetail(response,getRequest(),true,object.toString());
                        } else {
                            AppLog.error(getTag(), "parse error");
                            // These result fields are not read again; the callback gets
                            // notifyParseError's -1 and its own text.
                            result.code = -1;
                            result.msg = "rsp parse error";
                            HttpLogger.logResponseDetail(response,getRequest(),false,null);
                            notifyParseError();
                        }
                    } catch (Throwable e) {
                        AppLog.error(getTag(), "Pb3 - Exception: " + e);
                        AppLog.logException("handlePBResp error", e);
                        notifyParseError();
                        HttpLogger.logResponseDetail(response,getRequest(),false,null);
                    }
                } else {
                    ServiceLocator.getInstance().post(() -> httpListener.onError(result.code, result.msg));
                    HttpLogger.logResponseDetail(response,getRequest(),null,null);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> NetResponse<T> executeSync(Class<T> clazz) {
        NetResponse<T> result = new NetResponse<>();
        Request okhttpRequest = buildRequest();
        activeCall = httpClient.newCall(okhttpRequest);
        try (Response response = FirebasePerfOkHttpClient.execute(activeCall)) {
            // A non-2xx status returns -1 with "rsp parse error" without parsing headers.
            if (!response.isSuccessful()) {
                result.code = -1;
                result.msg = "rsp parse error";
                HttpLogger.logResponseDetail(response,getRequest(),null,null);
                return result;
            }
            result.parseHeaders(response.headers());
            // When isSuccess is false, the code and message set by parseHeaders are returned as
            // they are.
            if (result.isSuccess()) {
                try {
                    if (clazz == Empty.class) {
                        result.setBody(null);
                        HttpLogger.logResponseDetail(response,getRequest(),true,null);
                        return result;
                    }
                    T object = ProtoUtils.parseFrom(response.body().bytes(), clazz);
                    if (object != null) {
                        result.setBody(object);
                        HttpLogger.logResponseDetail(response,getRequest(),true,object.toString());
                    } else {
                        AppLog.error(TAG, "parse error");
                        result.code = -1;
                        result.msg = "rsp parse error";
                        HttpLogger.logResponseDetail(response,getRequest(),false,null);
                    }
                } catch (Throwable e) {
                    AppLog.error(TAG, "Pb3 - Exception: " + e);
                    AppLog.logException("handlePBResp error", e);
                    result.code = -1;
                    result.msg = "rsp parse error";
                    HttpLogger.logResponseDetail(response,getRequest(),false,null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the ErrorHandler returns true, nothing is set and result is returned fresh.
            // Otherwise the async order applies: SocketTimeoutException or no network gives -3, a
            // cancellation reported by NetUtils gives -2, and anything else gives -1. Each case
            // uses the exception's toString as its message.
            if (errorHandler == null || !errorHandler.handleError(-1, e.getMessage())) {
                if (e instanceof SocketTimeoutException || !BaseUtils.isNetworkAvailable()) {
                    result.code = -3;
                    result.msg = e.toString();
                } else {
                    if (NetUtils.isCanceled(e)) {
                        result.code = -2;
                        result.msg = e.toString();
                    } else {
                        result.code = -1;
                        result.msg = e.toString();
                    }
                }
                HttpLogger.logRequestDetail(okhttpRequest, getRequest(), result.code, result.msg);
            }
        }
        return result;
    }

    private Pb3Request getRequest() {
        return request;
    }

    private ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    /**
     * Read by the async callback for its error log lines.
     */
    public static String getTag() {
        return TAG;
    }

    /**
     * build only reads the two fields, so withClient and withPayload can come in any order.
     */
    public static class Builder implements OkHttpRequestBuilder {

        private OkHttpClient httpClient;

        private Payload handler;

        @Override
        public Pb3Client build() {
            return new Pb3Client(this);
        }

        @Override
        public OkHttpRequestBuilder withClient(OkHttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        @Override
        public OkHttpRequestBuilder withPayload(Payload payload) {
            this.handler = payload;
            return this;
        }

        private OkHttpClient getHttpClient() {
            return httpClient;
        }

        private Payload getHandler() {
            return handler;
        }
    }
}

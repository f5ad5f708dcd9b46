/*
 * Sends one protobuf request over OkHttp and returns the reply either through a ResultCallback or
 * as a NetResponse. A Builder supplies an optional OkHttpClient and a PbRequest payload, and the
 * constructor falls back to the client held by NetResultHolder. buildRequest turns the PbRequest
 * into a POST whose body is either a multipart form of file parts or a Wire-encoded proto message.
 * execute enqueues that request, while executeSync runs it on the calling thread. Both store the
 * call in activeCall for cancel, and both decode success bodies with Wire's ProtoAdapter for the
 * requested class.
 */
package com.dalveren.net.http.pb;

import androidx.annotation.NonNull;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.protobuf.Empty;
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
import com.dalveren.net.http.upload.UploadProgressListener;
import com.dalveren.net.http.upload.UploadRequestBody;
import com.dalveren.net.http.upload.UploadUtils;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoAdapter;

import java.io.File;
import java.io.IOException;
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

public class PbClient implements RequestExecutor {
    private ErrorHandler errorHandler;
    /**
     * Holds only the most recently started call; each execute or executeSync overwrites it, so
     * cancel reaches just that one.
     */
    private Call activeCall;
    private OkHttpClient httpClient;
    private PbRequest request;
    private static final String TAG = "c";

    private static final String PROTO_CONTENT_TYPE = "application/proto";
    private static final String OCTET_STREAM_TYPE = "application/octet-stream";

    /**
     * errorHandler and request are set only when the payload is a PbRequest; with any other
     * payload both stay null. If the NetResultHolder fallback also gives null, construction fails
     * with NullPointerException.
     */
    private PbClient(Builder builder) {
        if (builder.getHttpClient() != null) {
            httpClient = builder.getHttpClient();
        } else {
            httpClient = (OkHttpClient) NetResultHolder.getInstance().getData();
        }
        Objects.requireNonNull(httpClient, "ok http client is null !");
        if (builder.getHandler() instanceof PbRequest) {
            errorHandler = NetResultHolder.getInstance().getError();
            request = (PbRequest) builder.getHandler();
        }
    }

    private Request buildRequest() {
        Message msg = request.getMessage();

        RequestBody requestBody;
        List<FilePart> filePart = request.getParts();
        // The body is a multipart form only when there is at least one file part and no message;
        // otherwise it is a proto body, so a request with both sends only the message.
        if(filePart.size()>0&&msg == null) {
            MultipartBody.Builder multipartBuilder = new MultipartBody.Builder();

            Map<String, String> extraHeaders = request.getExtraHeaders();

            // Extra headers become plain text form fields, one per entry, placed ahead of the file
            // parts rather than in the HTTP headers.
            if (extraHeaders != null && extraHeaders.size() > 0) {
                for (Map.Entry<String, String> entry : extraHeaders.entrySet()) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }

            for (FilePart part : filePart) {
                File file = part.getFile();

                Map<String, String> fileHeaders = part.getHeaders();

                Headers headers = UploadUtils.createPartHeaders(part.getPartName(), file.getName(), fileHeaders);

                // Each file streams as application/octet-stream inside UploadRequestBody together
                // with the part's listener, which may be null.
                RequestBody body = RequestBody.create(MediaType.parse(OCTET_STREAM_TYPE), file);

                UploadProgressListener listener = part.getListener();
                UploadRequestBody uploadRequestBody = new UploadRequestBody(body, listener);

                MultipartBody.Part mp = MultipartBody.Part.create(headers, uploadRequestBody);

                multipartBuilder.addPart(mp);
            }

            requestBody = multipartBuilder.setType(MultipartBody.FORM).build();
        }else{
            // With no message the body is empty, with length 0 and no bytes written. Otherwise
            // encode runs once, so a 12-byte message reports content length 12 and writes the same
            // 12 bytes on every writeTo.
            byte[] data = null;
            int contentLength = 0;
            if (msg != null) {
                data = msg.encode();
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
        // Headers.of replaces the builder's header set with the request's map; Content-Type still
        // comes from the body.
        if (request.getHeaders() != null) {
            reqBuilder.headers(Headers.of(request.getHeaders()));
        }
        return reqBuilder.build();
    }

    @Override
    public void cancel() {
        if (activeCall != null) {
            activeCall.cancel();
        }
    }

    @Override
    public <T> void execute(Class<T> cls, ResultCallback<T> callback) {
        // The request is built on the calling thread, so an exception while building it goes to
        // the caller instead of the callback.
        Request okrequest = buildRequest();
        enqueueCall(cls, okrequest, callback);
    }

    private <T> void enqueueCall(Class<T> clazz, @NonNull Request okrequest, ResultCallback<T> httpListener) {
        activeCall = httpClient.newCall(okrequest);
        // Firebase Performance's wrapper traces the call; the callback below runs on an OkHttp
        // thread.
        FirebasePerfOkHttpClient.enqueue(activeCall,  new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A registered ErrorHandler sees the failure first, and returning true suppresses
                // both the callback and the log. Otherwise onError(-1, message) is called directly
                // on the OkHttp thread, not through ServiceLocator's post.
                if (getErrorHandler() == null || !getErrorHandler().handleError(-1, e.getMessage())) {
                    if (httpListener == null) return;
                    httpListener.onError(-1, e.getMessage());
                    HttpLogger.logRequestDetail(call.request(), getRequest(),-1,e.getMessage());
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

            private void handleResponse(Response response) {
                if (httpListener == null) return;
                // A non-2xx status reports -1 without reading the body or parsing headers.
                if (!response.isSuccessful()) {
                    httpListener.onError(-1, "No internet connection, try again.");
                    HttpLogger.logResponseDetail(response,getRequest(),null,null);
                    return;
                }
                NetResponse<T> result = new NetResponse<>();
                // From here the outcome depends on parseHeaders over the response headers, not on
                // the HTTP status; if isSuccess is false, the code and message it parsed go to
                // onError at the end.
                result.parseHeaders(response.headers());
                if (result.isSuccess()) {
                    try {
                        // Empty replies skip the body and deliver onSuccess(null) through
                        // ServiceLocator's post.
                        if (clazz == Empty.class) {
                            result.setBody(null);
                            ServiceLocator.getInstance().post(() -> httpListener.onSuccess(null));
                            HttpLogger.logResponseDetail(response,getRequest(),true,null);
                            return;
                        }
                        byte[] body = response.body().bytes();
                        // A null decode result still goes to onSuccess.
                        T object = (T) ProtoAdapter.get((Class) clazz).decode(body);
                        result.setBody(object);
                        ServiceLocator.getInstance().post(() -> httpListener.onSuccess(object));
                        if(object != null){
                            HttpLogger.logResponseDetail(response,getRequest(),true,object.toString());
                        }else{
                            HttpLogger.logResponseDetail(response,getRequest(),false,null);
                        }
                        return;
                    } catch (Throwable e) {
                        AppLog.logException("handlePBResp error", e);
                        result.code = -1;
                        result.msg = "rsp parse error";
                        HttpLogger.logResponseDetail(response,getRequest(),false,null);
                    }
                }
                // Reached for header-level failures and after a parse exception; like the non-2xx
                // branch, it runs on the OkHttp thread.
                httpListener.onError(result.code, result.msg);
                HttpLogger.logResponseDetail(response,getRequest(),null,null);
            }
        });
    }

    /**
     * Blocks on the calling thread and returns a NetResponse instead of throwing IOException;
     * try-with-resources closes the response.
     */
    public <T> NetResponse<T> executeSync(Class<T> clazz) {
        NetResponse<T> result = new NetResponse<>();
        Request okhttpRequest = buildRequest();
        activeCall = httpClient.newCall(okhttpRequest);
        try (Response response = FirebasePerfOkHttpClient.execute(activeCall)) {
            // Unlike the async path, a non-2xx status is reported as -1 with "rsp parse error".
            if (!response.isSuccessful()) {
                result.code = -1;
                result.msg = "rsp parse error";
                HttpLogger.logResponseDetail(response,getRequest(),null,null);
                return result;
            }
            result.parseHeaders(response.headers());
            if (result.isSuccess()) {
                try {
                    if (clazz == Empty.class) {
                        result.setBody(null);
                        HttpLogger.logResponseDetail(response,getRequest(),true,null);
                        return result;
                    }
                    byte[] body = response.body().bytes();
                    T object = (T) ProtoAdapter.get((Class) clazz).decode(body);
                    // Here a null decode counts as a failure with -1, whereas the async path
                    // passes null to onSuccess.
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
                    AppLog.error(TAG, "Pb - Exception: " + e);
                    AppLog.logException("handlePBResp error", e);
                    result.code = -1;
                    result.msg = "rsp parse error";
                    HttpLogger.logResponseDetail(response,getRequest(),false,null);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            // When the ErrorHandler returns true, nothing is set here and result is returned as a
            // fresh NetResponse.
            if (errorHandler == null || !errorHandler.handleError(-1, e.getMessage())) {
                result.code = -1;
                result.msg = e.getMessage();
                HttpLogger.logRequestDetail(okhttpRequest,getRequest(),result.code,result.msg);
            }
        }
        return result;

    }

    private PbRequest getRequest() {
        return request;
    }

    private ErrorHandler getErrorHandler() {
        return errorHandler;
    }


    /**
     * build only reads the two fields, so withClient and withPayload can be called in any order
     * before it.
     */
    public static class Builder implements OkHttpRequestBuilder {

        private OkHttpClient httpClient;

        private Payload handler;

        @Override
        public PbClient build() {
            return new PbClient(this);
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

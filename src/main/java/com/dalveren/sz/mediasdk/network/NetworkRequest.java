/*
 * Builds OkHttp requests from settings gathered by RequestBuilder, sends them through a shared
 * client and turns each JSON reply into an SSZNetWorkResult. RequestBuilder.build fills in
 * defaults and device extras, and execute picks a request builder by HTTP method. dispatchByType
 * then chooses between a plain network call and a cache-first path run by CachedRequestTask on the
 * client's executor. callNetwork parses the reply's status, message and data, stores successes in
 * the ResultCache when asked, and reports each outcome through NetworkReportHelper. Tags can be
 * grouped under labels in a static map, so cancelByGroup can cancel the queued and running calls
 * of a group.
 */
package com.dalveren.sz.mediasdk.network;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixtefen.android.appkit.logging.AppLogger;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.network.NetworkService;
import com.dalveren.sdk.util.ResultCallback;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.network.report.NetworkReportHelper;
import com.dalveren.sz.mediasdk.ui.util.PictureFileUtils;
import com.dalveren.sz.mediasdk.upload.MediaUrlConfig;
import com.dalveren.sz.mediasdk.util.NetworkUtils;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance holds one request's settings and is created by RequestBuilder. The client, main
 * handler and tag groups are static and shared by all instances.
 */
public class NetworkRequest {

    /**
     * Lowercase names compared by execute and dispatchByType to choose a builder. OkHttp sets the
     * HTTP method itself through get, post, put or delete on the builder.
     */
    public static final String GET_METHOD = "get";
    public static final String POST_METHOD = "post";
    public static final String PUT_METHOD = "put";
    public static final String DELETE_METHOD = "delete";

    public static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    /**
     * Single client shared by every request. cancelByTag searches only this client's dispatcher.
     */
    private static OkHttpClient HTTP_CLIENT;
    private static Handler MAIN_HANDLER;
    public static final String API_VERSION = "1.0.0";
    public static int CONNECT_TIMEOUT = 30;
    public static int READ_TIMEOUT = 30;
    public static int WRITE_TIMEOUT = 30;
    /**
     * Maps a group label to the tags registered under it by setTagWithKey. Both registerTag and
     * cancelByGroup synchronize on this map.
     */
    private static final HashMap<String, HashSet<String>> REQUEST_TAGS = new HashMap<>();
    private Context context;
    private String url;
    private Map<String, String> headers;
    private ResultCache resultCache;
    private boolean showLoading;
    private ResponseCallback<Object> objectCallback;
    private boolean runOnMain;
    private String customCacheKey;
    /**
     * When above zero, a stored result is put with this timeout; zero or less stores it with none.
     */
    private int cacheDuration;
    /**
     * Chooses the cache strategy in dispatchByType for requests other than GET.
     */
    private int requestType;
    private String paramsJson;
    private Map<String, String> formParams;
    private Map<String, String> fileParams;
    private CacheControl cacheControl;
    private String tag;
    private String httpMethod;
    private Object bodyObject;
    private boolean jsonBody;
    private ResponseCallback<SSZNetWorkResult> callback;

    static {
        // Shared client derived from the SDK's client, with a 10 second ping interval
        HTTP_CLIENT = Sdk.getConfig().getNetwork().getHttpClient().newBuilder()
                .pingInterval(10L, TimeUnit.SECONDS).build();
        // Handler on the main looper; every main-thread delivery in this class posts through it.
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    /**
     * Keeps the given references as they are. RequestBuilder.build supplies the defaults, such as
     * GET for an empty method and FORCE_NETWORK for a null cache control.
     */
    public NetworkRequest(
            Context context,
            String url,
            String paramsJson,
            Map<String, String> headers,
            Map<String, String> formParams,
            boolean showLoading,
            boolean runOnMain,
            ResultCache resultCache,
            String customCacheKey,
            int cacheDuration,
            boolean jsonBody,
            Object body,
            ResponseCallback callback,
            ResponseCallback objectResponseCallback,
            Map<String, String> fileParams,
            String tag,
            CacheControl cacheControl,
            int requestType,
            String httpMethod) {
        this.context = context;
        this.url = url;
        this.paramsJson = paramsJson;
        this.headers = headers;
        this.formParams = formParams;
        this.showLoading = showLoading;
        this.resultCache = resultCache;
        this.runOnMain = runOnMain;
        this.customCacheKey = customCacheKey;
        this.cacheDuration = cacheDuration;
        this.callback = callback;
        this.objectCallback = objectResponseCallback;
        this.cacheControl = cacheControl;
        this.fileParams = fileParams;
        this.tag = tag;
        this.requestType = requestType;
        this.httpMethod = httpMethod;
        this.jsonBody = jsonBody;
        this.bodyObject = body;
    }

    /**
     * These static accessors let CachedRequestTask reach the private state and helpers of the
     * request it runs for.
     */
    public static void finishLoading(NetworkRequest request) {
        request.dismissLoading();
    }

    public static ResultCache getResultCache(NetworkRequest request) {
        return request.resultCache;
    }

    public static String getCacheKey(NetworkRequest request) {
        return request.resolveCacheKey();
    }

    public static boolean isRunOnMain(NetworkRequest request) {
        return request.runOnMain;
    }

    public static Handler getMainHandler() {
        return MAIN_HANDLER;
    }

    /**
     * Returns at once because the call is enqueued, and both OkHttp callbacks run on dispatcher
     * threads. needCache decides whether a zero-status reply is stored in resultCache under
     * resolveCacheKey.
     */
    public void callNetwork(final Request request, final ResponseCallback callback, final boolean needCache) {
        final NetworkReportHelper reportHelper = new NetworkReportHelper();
        // The report starts with the request and the Gson form of the body object, which is an
        // empty string when no body was set.
        reportHelper.start(request, this.serializeJson());
        Call call = HTTP_CLIENT.newCall(request);
        // The Firebase Performance wrapper enqueues the call so it is recorded before OkHttp runs
        // it.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The third report code is -2 when NetworkUtils sees some connection and -3 when
                // it reports NETWORK_NO.
                if (NetworkUtils.getNetworkType() != NetworkUtils.NetworkType.NETWORK_NO) {
                    reportHelper.reportError(-1, -1, -2, e.getMessage());
                } else {
                    reportHelper.reportError(-1, -1, -3, e.getMessage());
                }

                NetworkRequest.this.dismissLoading();
                SzLog.logError(e, "network error :  url : " + NetworkRequest.this.url);
                ResponseCallback executeCallback = callback;
                if (executeCallback != null) {
                    // Transport failures, including cancelled calls, reach the callback as code
                    // -100400 with an empty message. A null callback gets nothing.
                    NetworkRequest.this.notifyError(executeCallback, -100400, "");
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                int status = 0;
                NetworkRequest.this.dismissLoading();
                ResponseBody responseBody = response.body();
                // A missing body is reported and sent to the callback as -2, and an empty one as
                // -3, before any parsing takes place.
                if (responseBody == null) {
                    reportHelper.reportError(-1, -2, -999, "response body is null");
                    NetworkRequest.this.notifyError(callback, -2, null);
                    return;
                }
                // string() reads the whole body and closes it, so responseStr is the only copy of
                // the reply text used from here on.
                String responseStr = responseBody.string();
                if (TextUtils.isEmpty(responseStr)) {
                    reportHelper.reportError(-1, -3, -999, "response body is empty");
                    NetworkRequest.this.notifyError(callback, -3, null);
                    return;
                }

                if (!TextUtils.isEmpty(responseStr)) {
                    try {
                        JSONObject result = new JSONObject(responseStr);
                        final SSZNetWorkResult instance = new SSZNetWorkResult();
                        instance.setResponseString(responseStr);
                        // Status comes from the first key present among code, status and error,
                        // and stays 0 when none is there. For example, {"status": 3, "code": 0}
                        // gives 0 because code is checked first. A value that can't be read as a
                        // number throws and ends in the -4 path.
                        if (result.has("code")) {
                            status = result.getInt("code");
                        } else if (result.has("status")) {
                            status = result.getInt("status");
                        } else if (result.has("error")) {
                            status = result.getInt("error");
                        }
                        instance.setStatus(status);
                        String msg = "";
                        // The message is likewise taken from the first of msg, message and
                        // error_msg, and is otherwise an empty string.
                        if (result.has("msg")) {
                            msg = result.getString("msg");
                        } else if (result.has("message")) {
                            msg = result.getString("message");
                        } else if (result.has("error_msg")) {
                            msg = result.getString("error_msg");
                        }
                        instance.setMsg(msg);
                        // Data stays null when the reply has no data key.
                        instance.setData(result.has("data") ? result.getString("data") : null);
                        // Only status 0 counts as success. Any other value is sent to the callback
                        // by checkErrorCode, then reported with the HTTP code, and nothing is
                        // cached.
                        if (NetworkRequest.this.checkErrorCode(status, msg, callback)) {
                            if (needCache) {
                                // With needCache, a positive cacheDuration stores the result with
                                // that timeout and zero or less stores it with none. Both use the
                                // key that CachedRequestTask reads.
                                if (cacheDuration > 0) {
                                    resultCache.putWithTimeout(resolveCacheKey(), instance, cacheDuration);
                                } else {
                                    resultCache.put(resolveCacheKey(), instance);
                                }
                            }

                            SzLog.logDebug("PostStoryTask", "request success :  url : " + NetworkRequest.this.url);
                            // Labels the source from_network and passes the report helper, so
                            // validation can mark the report as a success or log a data error.
                            deliverResult(callback, instance, "from_network", reportHelper);
                        } else {
                            // The callback already received the error from checkErrorCode; this
                            // step only adds the HTTP status code to the report.
                            reportHelper.reportError(response.code(), status, -999, msg);
                        }
                    } catch (JSONException e) {
                        // Malformed JSON or an unreadable status ends here. The callback gets -4,
                        // and the report carries the raw reply text.
                        NetworkRequest.this.notifyError(callback, -4, null);
                        SzLog.logError(e, "realExcute onResponse error");
                        reportHelper.reportErrorWithResponse(response.code(), status, -1, e.getMessage(), responseStr);
                    }
                }
            }
        });
    }

    /**
     * Compares httpMethod with the four method constants, the only values RequestBuilder's setters
     * and its GET default produce. It then hands the built request and the result callback to
     * dispatchByType.
     */
    public void execute() {
        this.dispatchByType(GET_METHOD.equals(httpMethod) ? this.buildGetRequest()
                : POST_METHOD.equals(httpMethod) ? this.buildPostRequest()
                : PUT_METHOD.equals(httpMethod) ? this.buildPutRequest()
                : DELETE_METHOD.equals(httpMethod) ? this.buildDeleteRequest() : null, this.callback);
    }

    /**
     * httpMethod must not be null here. build defaults an empty method to GET to guarantee this.
     * A GET always goes straight to the network, uncached, whatever requestType says.
     */
    public void dispatchByType(Request request, ResponseCallback callback) {
        if (httpMethod.equals(GET_METHOD)) {
            this.callNetwork(request, callback, false);
            return;
        }

        // 1/2/5 read the cache first, 3/4 go straight to the network; the flags choose refetch and storing
        switch (this.requestType) {
            // Type 1: cached result first, then a network refetch whose result is stored.
            case 1:
                this.executeWithCache(request, callback, true, true);
                break;
            // Type 2: cached result first, then a refetch whose result is not stored.
            case 2:
                this.executeWithCache(request, callback, true, false);
                break;
            case 3:
                this.callNetwork(request, callback, false);
                break;
            case 4:
                // Type 4: network only, with the result stored for later cache reads.
                this.callNetwork(request, callback, true);
                break;
            // Type 5: cached result only. On a cache miss the callback is not called at all.
            case 5:
                this.executeWithCache(request, callback, false, false);
                break;
            // Any other requestType goes straight to the network without storing the result.
            default:
                this.callNetwork(request, callback, false);
        }

    }

    /**
     * Runs CachedRequestTask on the shared client's dispatcher executor, so the cache lookup
     * happens off the calling thread. remoteFetch chooses whether a network call follows, and
     * needCache chooses whether that call stores its result.
     */
    public void executeWithCache(Request request, ResponseCallback callback, boolean remoteFetch, boolean needCache) {
        ExecutorService executorService = HTTP_CLIENT.dispatcher().executorService();
        executorService.submit(new CachedRequestTask(this, callback, remoteFetch, request, needCache));
    }

    /**
     * Common base for every method: URL, headers, cache control and tag are applied in that order.
     */
    public Request.Builder createRequestBuilder() {
        Request.Builder builder = new Request.Builder();
        builder.url(this.url);
        this.applyHeaders(builder, this.headers);
        // Never null for builder-made requests, because build defaults it to FORCE_NETWORK, which
        // makes OkHttp bypass its own HTTP cache.
        this.applyCacheControl(builder, this.cacheControl);
        this.applyTag(builder, this.tag);
        return builder;
    }

    public Request buildGetRequest() {
        Request.Builder builder = this.createRequestBuilder();
        builder.get();
        return builder.build();
    }

    /**
     * With jsonBody the body is the Gson form of the body object; otherwise it is a multipart form
     * built from formParams and fileParams.
     */
    public Request buildPostRequest() {
        Request.Builder builder = this.createRequestBuilder();
        if (this.jsonBody) {
            builder.post(this.buildJsonBody());
        } else {
            builder.post(this.buildFormMultipart());
        }
        return builder.build();
    }

    public Request buildPutRequest() {
        Request.Builder builder = this.createRequestBuilder();
        if (this.jsonBody) {
            builder.put(this.buildJsonBody());
        } else {
            builder.put(this.buildFormMultipart());
        }
        return builder.build();
    }

    /**
     * Without jsonBody, a DELETE carries no body, so form and file params are not sent.
     */
    public Request buildDeleteRequest() {
        Request.Builder builder = this.createRequestBuilder();
        if (this.jsonBody) {
            builder.delete(this.buildJsonBody());
        } else {
            builder.delete();
        }
        return builder.build();
    }

    private void dismissLoading() {
        if (this.showLoading) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    /**
     * fullData carries the source label, from_cache or from_network, into the callback's isValid
     * check. With runOnMain, that check runs inside a main-thread post.
     */
    public void deliverResult(final ResponseCallback callback, final SSZNetWorkResult result, final String fullData, @Nullable final NetworkReportHelper reportHelper) {
        if (this.runOnMain) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    NetworkRequest.this.dispatchResult(callback, result, fullData, reportHelper);
                }
            });
        } else {
            this.dispatchResult(callback, result, fullData, reportHelper);
        }

    }

    /**
     * Calls only isValid on the callback, which must not be null here. With a report helper, a
     * valid result marks the report a success. An invalid one is reported as a data validation
     * error with the data text, or "" when data is null.
     */
    private void dispatchResult(ResponseCallback callback, SSZNetWorkResult result, String fullData, @Nullable final NetworkReportHelper reportHelper) {
        boolean isValid = callback.isValid(result, fullData);
        if (reportHelper != null) {
            if (isValid) {
                reportHelper.markSuccess();
            } else {
                reportHelper.reportErrorWithResponse(200, 0, -1, "data validate error", result.getData() == null ? "" : result.getData());
            }
        }
    }

    /**
     * Treats 0 as success. Any other code is logged and forwarded to the callback with the server
     * message before false is returned.
     */
    private boolean checkErrorCode(int code, String msg, ResponseCallback callback) {
        if (code == 0) {
            return true;
        } else {
            SzLog.logDebug("PostStoryTask", "request failure : code : " + code + " url : " + this.url + " msg : " + msg);
            this.notifyError(callback, code, msg);
            return false;
        }
    }

    /**
     * A null map adds no headers. For builder-made requests this map is the builder's form map, so
     * client-info arrives here.
     */
    private Request.Builder applyHeaders(Request.Builder builder, Map<String, String> headers) {
        if (headers == null) {
            return builder;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
        return builder;
    }

    private Request.Builder applyCacheControl(Request.Builder builder, CacheControl cacheControl) {
        builder.cacheControl(cacheControl);
        return builder;
    }

    /**
     * cancelByTag compares against the tag set here, so untagged requests can't be cancelled
     * through it.
     */
    private Request.Builder applyTag(Request.Builder builder, String tag) {
        if (tag == null) {
            return builder;
        } else {
            builder.tag(tag);
            return builder;
        }
    }

    // Falls back to the URL when no custom cache key was set
    private String resolveCacheKey() {
        String key = this.customCacheKey;
        return key == null ? this.url : key;
    }

    /**
     * With runOnMain, the null check runs inside the post, so a null callback is ignored on either
     * path.
     */
    public void notifyError(final ResponseCallback callback, final int code, final String msg) {
        if (this.runOnMain) {
            MAIN_HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(code, msg);
                    }
                }
            });
        } else if (callback != null) {
            callback.onError(code, msg);
        }

    }

    /**
     * Passes no report helper, so cached results only go through the callback's isValid check and
     * are never reported.
     */
    public void notifySuccess(ResponseCallback callback, SSZNetWorkResult instance, String from_cache) {
        this.deliverResult(callback, instance, from_cache, null);
    }

    /**
     * Starts the multipart form with an empty signpush part. It then adds each file that exists
     * under its own map key and skips missing paths.
     */
    private RequestBody buildFileBody() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM).addFormDataPart("signpush", "");
        if (this.fileParams != null) {

            for (Map.Entry<String, String> e : this.fileParams.entrySet()) {
                File file = new File(e.getValue());
                if (!file.exists()) {
                    continue;
                }
                builder.addFormDataPart(e.getKey(), file.getName(),
                        RequestBody.create(MediaType.parse("application/octet-stream"), new File(e.getValue())));
            }
        }
        return builder.build();
    }

    /**
     * Form fields are added only when formParams is non-null, and file parts sit inside that
     * check. Every file part is named file, and missing files are skipped.
     */
    private RequestBody buildFormMultipart() {
        MultipartBody.Builder builder = new MultipartBody.Builder();
        if (this.formParams != null) {

            for (Map.Entry<String, String> e : formParams.entrySet()) {
                builder.setType(MultipartBody.FORM).addFormDataPart(e.getKey(), e.getValue());
            }
            if (this.fileParams != null) {

                for (Map.Entry<String, String> e : this.fileParams.entrySet()) {
                    File file = new File(PictureFileUtils.toPath(e.getValue()));
                    if (!file.exists()) {
                        continue;
                    }
                    builder.addFormDataPart("file", file.getName(),
                            RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        return builder.build();

    }

    /**
     * Returns null when there is no body object or when its JSON is empty.
     */
    private RequestBody buildJsonBody() {
        if (this.bodyObject != null) {
            String body = this.serializeJson();
            if (!TextUtils.isEmpty(body)) {
                return RequestBody.create(JSON_MEDIA_TYPE, body);
            }
        }
        return null;
    }

    /**
     * Gson is told to accept NaN and infinite values, which it rejects by default. Without a body
     * object the result is an empty string.
     */
    private String serializeJson() {
        if (this.bodyObject != null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeSpecialFloatingPointValues();
            Gson gson = gsonBuilder.create();

            return gson.toJson(this.bodyObject);
        } else {
            return "";
        }

    }

    /**
     * Acts only for POST. A fresh random UUID goes out as the X-CSRFToken header and is saved as a
     * csrftoken cookie for the feeds base URL through the SDK network service. The cookie step is
     * skipped when that URL can't be parsed, and the save result is only logged.
     */
    private void addCsrfCookie(Request.Builder builder) throws IOException {
        String csrf = UUID.randomUUID().toString();
        if (POST_METHOD.equals(httpMethod)) {
            builder.addHeader("X-CSRFToken", csrf);
            String baseUrl = MediaUrlConfig.getFeedsBaseUrl();
            NetworkService networkService = Sdk.getConfig().getNetwork();

            HttpUrl myHttpUrl = HttpUrl.parse(baseUrl);
            String csrftoken = "csrftoken=" + csrf;
            if (myHttpUrl != null) {
                networkService.saveCookie(baseUrl, Cookie.parse(myHttpUrl, csrftoken), new ResultCallback<Integer>() {
                    @Override
                    public void onError(int i, @Nullable String s) {
                        AppLogger.error("Net", s);
                    }

                    @Override
                    public void onSuccess(Integer integer) {

                        AppLogger.info("Net", "" + integer);
                    }
                });
            }
        }
    }

    /**
     * Collects settings through chained setters. build must come last, and the request needs a URL
     * from setUrl or buildUrl before it runs.
     */
    public static class RequestBuilder {
        private Object bodyObject;
        private String url;
        private Map<String, String> formParams;
        private Map<String, String> postParams;
        private Map<String, String> fileParams;
        private boolean showLoading;
        private boolean runOnMain;
        private ResultCache resultCache;
        private String customCacheKey;
        private int cacheDuration;
        private boolean jsonBody;
        private ResponseCallback<SSZNetWorkResult> callback;
        private ResponseCallback<Object> objectCallback;
        private Context appContext;
        private CacheControl cacheControl;
        private String tag;
        private int requestType;
        private String label;
        private String httpMethod;

        public RequestBuilder(Context context) {
            // Keeps only the application context, so no reference to a passed activity is held.
            this.appContext = context.getApplicationContext();
        }

        public RequestBuilder setUrl(String url) {
            Objects.requireNonNull(url, "请求链接不能为空");
            this.url = url;
            return this;
        }

        public RequestBuilder addFormParam(String key, String value) {
            if (formParams == null) {
                formParams = new HashMap<>();
            }
            formParams.put(key, value);
            return this;
        }

        public RequestBuilder setCallback(ResponseCallback<SSZNetWorkResult> callback) {
            this.callback = callback;
            return this;
        }

        public RequestBuilder setObjectCallback(ResponseCallback<Object> callback) {
            this.objectCallback = callback;
            return this;
        }

        /**
         * Merges into any existing file map; for the same key, later values replace earlier ones.
         */
        public RequestBuilder addFileParams(HashMap<String, String> params) {
            if (fileParams == null) {
                fileParams = new HashMap<>();
            }
            fileParams.putAll(params);
            return this;
        }
        public RequestBuilder addFileParam(String key, String value) {
            if (fileParams == null) {
                fileParams = new HashMap<>();
            }

            fileParams.put(key, value);
            return this;
        }


        public RequestBuilder addPostParam(String key, String value) {
            if (this.postParams == null) {
                this.postParams = new HashMap<>();
            }

            this.postParams.put(key, value);
            return this;
        }

        public RequestBuilder enableRunOnMain() {
            this.runOnMain = true;
            return this;
        }

        public RequestBuilder useGet() {
            this.httpMethod = GET_METHOD;
            return this;
        }

        public RequestBuilder usePost() {
            this.httpMethod = POST_METHOD;
            return this;
        }

        public RequestBuilder usePut() {
            this.httpMethod = PUT_METHOD;
            return this;
        }

        public RequestBuilder setResultCache(ResultCache resultCache) {
            this.resultCache = resultCache;
            return this;
        }

        public RequestBuilder setCustomCacheKey(String customCacheKey) {
            this.customCacheKey = customCacheKey;
            return this;
        }

        /**
         * Joins the two parts with no separator, so "api/" and "v1/list" give "api/v1/list". A
         * null part throws.
         */
        public RequestBuilder buildUrl(String physicalPath, String logicalPath) {
            if (physicalPath != null && logicalPath != null) {
                this.url = String.format("%s%s", physicalPath, logicalPath);
                return this;
            } else {
                throw new NullPointerException("请求链接错误");
            }
        }

        public RequestBuilder enableShowLoading() {
            this.showLoading = true;
            return this;
        }

        public RequestBuilder setCacheDuration(int time) {
            this.cacheDuration = time;
            return this;
        }

        public RequestBuilder setRequestType(int type) {
            this.requestType = type;
            return this;
        }

        public RequestBuilder enableJsonBody() {
            this.jsonBody = true;
            return this;
        }

        public RequestBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Registers the tag under the label so that cancelByGroup(label) can cancel it. With an
         * empty label or tag, the tag is set without being registered.
         */
        public RequestBuilder setTagWithKey(String label, String tag) {
            this.tag = tag;
            this.registerTag(label, tag);
            return this;
        }

        /**
         * Adds to the label's existing set, so repeated calls gather several tags under one label
         * and duplicates collapse.
         */
        private void registerTag(String label, String tag) {
            if (!TextUtils.isEmpty(label) && !TextUtils.isEmpty(tag)) {
                synchronized (REQUEST_TAGS) {
                    HashSet<String> set = REQUEST_TAGS.get(label);
                    if (set == null) {
                        set = new HashSet<>();
                    }

                    set.add(tag);
                    REQUEST_TAGS.put(label, set);
                }
            }
        }

        public RequestBuilder useDelete() {
            this.httpMethod = DELETE_METHOD;
            return this;
        }

        public RequestBuilder setBody(Object body) {
            this.bodyObject = body;
            return this;
        }

        /**
         * Fills in defaults: POST gains device extras in postParams, and every request gains a
         * client-info form field. An empty method becomes GET, and a null cache control becomes
         * FORCE_NETWORK.
         */
        public NetworkRequest build() {
            if (POST_METHOD.equals(this.httpMethod)) {
                if (this.postParams == null) {
                    this.postParams = new HashMap<>();
                }

                // The POST extras carry the OS version and model of the device and the app version
                // from SdkApplicationInfo, with "" in place of a null app version.
                this.postParams.put("pushtime", String.valueOf(System.currentTimeMillis()));
                this.postParams.put("network_type", NetworkUtils.getNetworkType().name());
                SdkApplicationInfo info = Sdk.getConfig().getApplication().getApplicationInfo();
                this.postParams.put("system_os", "Android");
                this.postParams.put("system_version", Build.VERSION.RELEASE);
                this.postParams.put("app_version", info.getAppVersion() != null ? info.getAppVersion() : "");
                this.postParams.put("device_model", Build.MODEL);

            }

            if (this.formParams == null) {
                this.formParams = new HashMap<>();
            }
            // client-info is added on every build, so the form map is never null after this.
            this.formParams.put("client-info", UserAgent.buildUserAgent());

            if (TextUtils.isEmpty(this.httpMethod)) {
                this.httpMethod = GET_METHOD;
            }

            // paramsJson is the JSON text of postParams. It is empty for requests other than POST
            // when no post param was added.
            String paramsJson = this.postParams != null ? new JSONObject(this.postParams).toString() : "";
            if (cacheControl == null) cacheControl = CacheControl.FORCE_NETWORK;
            // Arguments go in the constructor's order. The builder's formParams fill the headers
            // slot and its postParams fill the formParams slot, so client-info becomes a request
            // header and the POST extras become form fields.
            return new NetworkRequest(
                    this.appContext,
                    this.url,
                    paramsJson,
                    this.formParams,
                    this.postParams,
                    this.showLoading,
                    this.runOnMain,
                    this.resultCache,
                    this.customCacheKey,
                    this.cacheDuration,
                    this.jsonBody,
                    this.bodyObject,
                    this.callback,
                    this.objectCallback,
                    this.fileParams,
                    this.tag,
                    cacheControl,
                    this.requestType,
                    this.httpMethod
            );
        }
    }

    /**
     * Cancels every tag in the group, then maps the label to null rather than removing it. The
     * next registerTag for that label starts a new set, because get returns null.
     */
    public static void cancelByGroup(String group) {
        if (TextUtils.isEmpty(group)) {
            return;
        }
        synchronized (REQUEST_TAGS) {
            HashSet<String> set = REQUEST_TAGS.get(group);
            if (set != null && set.size() > 0) {
                for (String tag : set) {
                    cancelByTag(tag);
                }
                REQUEST_TAGS.put(group, null);
            }

        }
    }

    /**
     * Matches each request's tag with equals, queued calls before running ones. OkHttp then
     * delivers onFailure for a cancelled call, which callNetwork turns into -100400.
     */
    public static void cancelByTag(Object tag) {
        if (HTTP_CLIENT == null || tag == null) {
            return;
        }

        for (Call call : HTTP_CLIENT.dispatcher().queuedCalls()) {
            if (tag.equals(call.request()
                    .tag())) {
                call.cancel();
            }
        }

        for (Call call : HTTP_CLIENT.dispatcher().runningCalls()) {
            if (tag.equals(call.request()
                    .tag())) {
                call.cancel();
            }
        }
    }

    /**
     * Returns a new client with OkHttp defaults, separate from the shared one, so its calls are
     * not found by cancelByTag.
     */
    public static OkHttpClient createUnsafeClient() {
        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            OkHttpClient okHttpClient = builder.build();
            return okHttpClient;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Initialising the TLS context with null key and trust managers makes it use the platform
     * defaults. Any failure is swallowed, and null is returned.
     */
    private static SSLSocketFactory createTrustAllSocketFactory() {
        SSLSocketFactory ret = null;

        try {
            SSLContext ex = SSLContext.getInstance("TLS");
            ex.init(null, null, new SecureRandom());
            ret = ex.getSocketFactory();
        } catch (Exception e) {
        }

        return ret;
    }

    /**
     * Each check looks up the platform's default X509 trust manager and delegates to it.
     */
    public static final class TrustAllCertificateManager implements X509TrustManager {
        /**
         * Builds a fresh TrustManagerFactory on every call with the system key store and returns
         * its first X509 manager. Setup errors and a missing manager come out as
         * CertificateException.
         */
        private X509TrustManager platformTrustManager() throws CertificateException {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager tm : factory.getTrustManagers()) {
                    if (tm instanceof X509TrustManager) {
                        return (X509TrustManager) tm;
                    }
                }
            } catch (GeneralSecurityException e) {
                throw new CertificateException(e);
            }
            throw new CertificateException("No X509TrustManager available");
        }

        @Override
        public void checkClientTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) throws CertificateException {
            platformTrustManager().checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(@Nullable X509Certificate[] chain, @Nullable String authType) throws CertificateException {
            platformTrustManager().checkServerTrusted(chain, authType);
        }

        @Override
        @NotNull
        public X509Certificate[] getAcceptedIssuers() {
            // getAcceptedIssuers can't throw CertificateException, so a failed lookup becomes an
            // empty array.
            try {
                return platformTrustManager().getAcceptedIssuers();
            } catch (CertificateException e) {
                return new X509Certificate[0];
            }
        }
    }

    /**
     * Passes every check to the default HttpsURLConnection hostname verifier.
     */
    public static final class TrustAllHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(@Nullable String hostname, @Nullable SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }
}

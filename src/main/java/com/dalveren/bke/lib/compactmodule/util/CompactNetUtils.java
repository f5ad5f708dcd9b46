/*
 * Turns JSON request descriptions into native GET or POST calls, file uploads and file downloads,
 * and reports every outcome through a NetCallback as a Jsonable built by a scene-specific
 * transformer. Each entry point follows the same steps: parse the JSON into FetchOptions, answer
 * code 110 when parsing fails, normalize a map body, apply the timeout header, and stop with 401
 * when login is required but no token is stored. A fetch also sends a generated trace id and reads
 * any "code" inside the response data. That code decides between opening login, the delayed logout
 * in LoginHelper, the base observer's intercept for codes registered through
 * initInterceptSpecialErrors, and netErrorHandle. The registered codes live in static state that
 * stays null until initialized.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.net.CompactNetRespTransformFactory;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactNativeNetModule;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.net.interfaces.ConfigProvider;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.data.Jsonable;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.util.GsonUtil;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * Stateless static helpers; the only mutable state is the special-code set, which is replaced
 * wholesale on each initialization.
 */
public class CompactNetUtils {
    private static final String TAG_LOG = "CompactNetUtils";

    /**
     * Receives results and login-related reactions for a request. Implementers must supply
     * fetchResult and openLoginActivity; the default methods hand the other reactions to
     * LoginHelper.
     */
    public interface NetCallback<T> {
        void fetchResult(T t);

        @SuppressLint("NewApi")
        default void netErrorHandle(String str) {
            LoginHelper.onLoginMessage(this, str);
        }

        void openLoginActivity();

        /**
         * Despite its name, the default does not resend the request; it schedules LoginHelper's
         * delayed logout, which reads needShowLogin from these options when it runs.
         */
        default void retryRequest(FetchOptions.RequestOptions options) {
            LoginHelper.logoutDelayed(this, options);
        }

        /**
         * Both flags go through in order: LoginHelper treats the first as selecting the
         * unauthorized path and uses the second only when the first is false.
         */
        default void setLoginRequired(boolean isLoginRequired, boolean isNeedShowLogin) {
            LoginHelper.handleLoginRequired(this, isLoginRequired, isNeedShowLogin);
        }
    }

    /**
     * Both codes are compared as strings with the text of the "code" field inside the response
     * data, not with the HTTP status.
     */
    private static final String LOGIN_EXPIRED_CODE = "4020016";
    private static final String ACCOUNT_KICKED_CODE = "4100013";

    /**
     * The same generated id is sent under this header and returned in every fetch result for that
     * request, so a caller can match the two.
     */
    private static final String TRACE_ID_HEADER = "shopee-banking-traceId";

    /**
     * While this is null, the special-code branch in fetchWithOptions is skipped and those codes
     * fall through to netErrorHandle.
     */
    private static Set<String> SPECIAL_ERROR_CODES;

    /**
     * The codes are copied into a new HashSet, so later changes to the caller's set do not affect
     * lookups; a null argument makes the HashSet constructor throw NullPointerException.
     */
    public static void initInterceptSpecialErrors(Set<String> codes){
        AdapterCore.getLogHandler().d(TAG_LOG, "--initInterceptSpecialErrors-- specialErrors:" + codes);
        SPECIAL_ERROR_CODES = new HashSet<>(codes);
    }

    /**
     * A malformed string leaves optionsData null, so fetchWithOptions reports code 110 through the
     * callback instead of the parse exception reaching the caller.
     */
    public static void fetch(String jsonOptionsStr, NetCallback<Jsonable> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback不能为空");
        }
        // jsonOptionsStr must not be null, because formatJson dereferences it before parsing.
        AdapterCore.getLogHandler().d(TAG_LOG, "fetch " + formatJson(jsonOptionsStr));

        FetchOptions optionsData = null;

        try {
            optionsData = GsonUtil.GSON.fromJson(jsonOptionsStr, FetchOptions.class);
        }catch (JsonSyntaxException e){
            AdapterCore.getLogHandler().d(TAG_LOG,"call fetch JsonSyntaxException: " + e);
        }
        fetchWithOptions(optionsData, callback);
    }


    /**
     * Only GET and POST send a request, and their results arrive later through the observers; a
     * parse failure, a missing login or any other method is answered synchronously before this
     * method returns. The method match is case-sensitive, so "get" falls to the 111 branch.
     */
    public static void fetchWithOptions(FetchOptions optionsData, NetCallback<Jsonable> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback不能为空");
        }
        if (optionsData == null || optionsData.getOptions() == null) {
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.FETCH,110,"参数解析异常", null, null));
            return;
        }

        final FetchOptions.RequestOptions options = optionsData.getOptions();
        // Gson reads an untyped JSON object as a LinkedTreeMap, so this check catches object
        // bodies parsed from the options string; other body shapes are left as they are.
        if (options.getBody() instanceof LinkedTreeMap) {
            options.normalizeIntegerValues((LinkedTreeMap) options.getBody());
        }

        // 设置网络请求超时时间
        options.applyTimeoutHeader();
        // Login is opened before the 401 result is delivered. No request is sent, and the result
        // carries a null trace id because the id is generated only after this check.
        if (options.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
            // token 无时需要调用登陆
            callback.openLoginActivity();
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.FETCH,401, "客户端没登陆", null, null));
            return;
        }

        // getHeaders must return a mutable, non-null map, because the trace id is written into it
        // directly.
        String traceId = AdapterCore.getTraceIdHandler().generate(options.getAction());
        options.getHeaders().put(TRACE_ID_HEADER, traceId);

        switch (options.getMethod()) {
            case "GET":
                ReactBiz.get(toFullUrl(optionsData.getUrl()), options)
                        .subscribe(new BaseRespV2Observer<BaseV2Resp<JsonElement>>(options.isNeedShowLogin()) {
                            @Override
                            public void onError (String code, String msg){
                                AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_GET onError code is " + code + " msg is " + msg + " options is " + options);
                                // createResponse passes the string error code through unchanged,
                                // where buildResponse would need an int.
                                callback.fetchResult(createResponse(ReactNativeNetModule.Scene.FETCH,code, msg, null, traceId));
                            }

                            @Override
                            public void onSuccess (BaseV2Resp<JsonElement> jsonData){

                                if (jsonData.data != null && jsonData.data.isJsonObject()) {
                                    // data is inspected only when it is a JSON object, because Gson's
                                    // getAsJsonObject throws IllegalStateException for an array or a primitive.
                                    JsonObject dataObj = jsonData.data.getAsJsonObject();
                                    if (dataObj != null && dataObj.get("code") != null) {
                                        // A primitive code is read as its plain text, so a numeric
                                        // 4020016 and the string "4020016" both match the constants.
                                        JsonElement code = dataObj.get("code");
                                        String errorCode = code.isJsonPrimitive() ? code.getAsString() : code.toString();
                                        // A login-expired code opens login only when needShowLogin
                                        // is set. Otherwise it falls through the remaining checks:
                                        // for example, "4020016" with needShowLogin false reaches
                                        // the special-code check and, if that set does not hold
                                        // it, netErrorHandle.
                                        if (LOGIN_EXPIRED_CODE.equals(errorCode) && options.isNeedShowLogin()) {
                                            callback.openLoginActivity();
                                        } else if (ACCOUNT_KICKED_CODE.equals(errorCode)) {
                                            // An account-kicked code never opens login directly;
                                            // it goes through retryRequest, whose default logs the
                                            // user out after a delay.
                                            callback.retryRequest(options);
                                        } else if(SPECIAL_ERROR_CODES != null && SPECIAL_ERROR_CODES.contains(errorCode)){
                                            String errorMsg = getMsg(dataObj);
                                            // Calling super reaches the base observer's intercept
                                            // and bypasses the override below, which returns
                                            // false; the result is only logged.
                                            boolean intercepted = super.intercept(errorCode, errorMsg, null);
                                            AdapterCore.getLogHandler().d(TAG_LOG, "special error, code:" + errorCode + ", msg:" + errorMsg + ", intercepted:" + intercepted);
                                        }else {
                                            // Any other code reaches this branch, whatever its
                                            // value, as long as the data object has a "code"
                                            // field.
                                            callback.netErrorHandle(errorCode);
                                        }
                                    }
                                }

                                // The code checks above only add side effects: the caller still
                                // gets code 200 "success" with the serialized data. This GET
                                // branch passes "" when data is absent.
                                String data = "";
                                if (jsonData.data != null) {
                                    data = GsonUtils.toJson(jsonData.data);
                                }

                                Jsonable returnData = buildResponse(ReactNativeNetModule.Scene.FETCH,200, "success", data, traceId);
                                // The full payload is logged only outside release builds; release
                                // builds log only that the call succeeded.
                                if(!AppProxy.getInstance().isRelease()) {
                                    AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_GET onSuccess jsonData is " + formatJson(jsonData.toString()) + " ReturnData is " + returnData.toJson());
                                }else{
                                    AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_GET onSuccess");
                                }
                                callback.fetchResult(returnData);

                            }

                            // special errors are only intercepted through the base implementation
                            @Override
                            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                                return false;
                            }
                        });
                break;
            case "POST":
                // The handling matches the GET branch, with two differences: absent data is passed
                // as null rather than "", and serialization failures are caught.
                ReactBiz.post(toFullUrl(optionsData.getUrl()), options)
                        . subscribe(new BaseRespV2Observer<BaseV2Resp<JsonElement>>(options.isNeedShowLogin()) {
                            @Override
                            public void onError (String code, String msg){
                                AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_POST onError(s) code is " + code + " msg is " + msg + " options is " + options);
                                callback.fetchResult(createResponse(ReactNativeNetModule.Scene.FETCH,code, msg, null, traceId));
                            }

                            @Override
                            public void onSuccess (BaseV2Resp<JsonElement> jsonData){
                                if (jsonData.data != null && jsonData.data.isJsonObject()) {
                                    JsonObject dataObj = jsonData.data.getAsJsonObject();
                                    if (dataObj != null && dataObj.get("code") != null) {
                                        JsonElement code = dataObj.get("code");
                                        String errorCode = code.isJsonPrimitive() ? code.getAsString() : code.toString();
                                        if (LOGIN_EXPIRED_CODE.equals(errorCode) && options.isNeedShowLogin()) {
                                            callback.openLoginActivity();
                                        } else if (ACCOUNT_KICKED_CODE.equals(errorCode)) {
                                            callback.retryRequest(options);
                                        } else if(SPECIAL_ERROR_CODES != null && SPECIAL_ERROR_CODES.contains(errorCode)){
                                            String errorMsg = getMsg(dataObj);
                                            boolean intercepted = super.intercept(errorCode, errorMsg, null);
                                            AdapterCore.getLogHandler().d(TAG_LOG, "special error, code:" + errorCode + ", msg:" + errorMsg + ", intercepted:" + intercepted);
                                        }else {
                                            callback.netErrorHandle(errorCode);
                                        }
                                    }
                                }

                                // When data is absent or cannot be serialized, it stays null, so
                                // the transformer receives null rather than an empty string.
                                String data = null;
                                if (jsonData.data != null) {
                                    try {
                                        data = GsonUtils.toJson(jsonData.data);
                                    } catch (Exception e){
                                        AdapterCore.getLogHandler().e(TAG_LOG, "Error when transform into string：", e);
                                    }

                                }
                                Jsonable returnData = buildResponse(ReactNativeNetModule.Scene.FETCH,200, "success", data, traceId);
                                if(!AppProxy.getInstance().isRelease()) {
                                    AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_POST onSuccess jsonData is " + formatJson(jsonData.toString()));
                                }else{
                                    AdapterCore.getLogHandler().d(TAG_LOG, "METHOD_POST onSuccess");
                                }
                                callback.fetchResult(returnData);
                            }

                            // special errors are only intercepted through the base implementation
                            @Override
                            public boolean intercept(String code, String msg, @Nullable ConfigProvider iBizDataProvider) {
                                return false;
                            }
                        });
                break;
            default:
                // Unlike a parse failure, an unsupported method returns the trace id that was
                // already generated and added to the headers.
                callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.FETCH,111,"native未支持此方法", null, traceId));
                break;
        }
    }

    /**
     * A primitive is read as its plain text and any other element as its JSON text, while an
     * absent "msg" gives "". An explicit {"msg":null} yields JsonNull, which is not a
     * JsonPrimitive, so the result is the text "null".
     */
    private static String parseMsg(JsonObject dataObj) {
        String errorMsg = "";
        JsonElement msgElem = dataObj.get("msg");
        if(msgElem instanceof JsonPrimitive){
            errorMsg = ((JsonPrimitive)msgElem).getAsString();
        } else if(msgElem != null){
            errorMsg = msgElem.toString();
        }
        return errorMsg;
    }

    // 上传文件
    public static void upload(String jsonOptionsStr, NetCallback<Jsonable> callback) {
        AdapterCore.getLogHandler().d(TAG_LOG, "call upload " + formatJson(jsonOptionsStr));
        FetchOptions optionsData = null;
        try {
            optionsData = GsonUtil.GSON.fromJson(jsonOptionsStr, FetchOptions.class);
            AdapterCore.getLogHandler().d(TAG_LOG, "optionsData is " + optionsData);
        }catch (JsonSyntaxException e){
            AdapterCore.getLogHandler().w(TAG_LOG, "JsonSyntaxException e is ", e);
        }
        if (optionsData == null || optionsData.getOptions() == null) {
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,110, "参数解析异常", null, null));
            return;
        }
        final FetchOptions.RequestOptions options = optionsData.getOptions();
        if (options.getBody() instanceof LinkedTreeMap) {
            options.normalizeIntegerValues((LinkedTreeMap) options.getBody());
        }
        // 设置网络请求超时时间
        options.applyTimeoutHeader();

        if (options.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
            // token 无时需要调用登陆
            callback.openLoginActivity();
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,401, "客户端没登陆", null, null));
            return;
        }
        // The flag is captured here because the failure callback below runs later and needs it.
        boolean needShowLogin = options.isNeedShowLogin();
        switch (options.getMethod()) {
            case "POST":
                ReactBiz.upLoadFiles(CompactNetUtils.toFullUrl(optionsData.getUrl()), options, new FileUploadObserver<ResponseBody>() {
                    @Override
                    public void onUploadFail(Throwable e) {
                        AdapterCore.getLogHandler().w(TAG_LOG, "onUploadFail:", e);
                        if (e instanceof ApiV2Error) {
                            // ApiV2Error carries its code as a string, so it is compared with
                            // "401"; HttpException exposes the HTTP status as an int.
                            boolean unauthorized = TextUtils.equals("401", ((ApiV2Error) e).getCode());
                            if (unauthorized) {
                                callback.setLoginRequired(true, needShowLogin);
                            }
                            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,-1, "UploadFail:" + e, null, null));
                            if (unauthorized) {
                                callback.setLoginRequired(false, needShowLogin);
                            }
                        } else if (e instanceof HttpException) {
                            boolean unauthorized = 401 == ((HttpException) e).code();
                            if (unauthorized) {
                                callback.setLoginRequired(true, needShowLogin);
                            }
                            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,-1, "UploadFail:" + e, null, null));
                            if (unauthorized) {
                                callback.setLoginRequired(false, needShowLogin);
                            }
                        } else {
                            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,-1, "UploadFail:" + e, null, null));
                        }
                    }

                    @Override
                    public void onProgress(int progress) {
                        // progress is not forwarded
                    }


                    @Override
                    public void onUploadSuccess(
                            ResponseBody responseBody) {
                        AdapterCore.getLogHandler().d(TAG_LOG, "Upload Success responseBody is " + toJsonString(responseBody));
                        AdapterCore.getLogHandler().d(TAG_LOG, "onUploadSuccess responseBody = " + responseBody);
                        Jsonable returnData;
                        // A missing body is still reported as code 200, with a message that says
                        // it is null and no data.
                        if (responseBody == null) {
                            AdapterCore.getLogHandler().e(TAG_LOG, "responseBody null");
                            returnData = buildResponse(ReactNativeNetModule.Scene.UPLOAD,200, "responseBody is null", null, null);
                            callback.fetchResult(returnData);
                            return;
                        }

                        String body = null;
                        String exception = "";
                        try {
                            // string() reads the whole body at once; an IOException leaves body
                            // null and keeps its text for the message below.
                            body = responseBody.string();
                        } catch (IOException e) {
                            AdapterCore.getLogHandler().e(TAG_LOG, "upload is throw: ", e);
                            exception = e.toString();
                        }

                        // An empty body is treated like a failed read: code 200 with "parse body
                        // exception:" followed by the exception text. That text is empty when the
                        // read succeeded but returned "".
                        if (!TextUtils.isEmpty(body)) {
                            returnData = buildResponse(ReactNativeNetModule.Scene.UPLOAD,200, "success", body, null);
                        } else {
                            returnData = buildResponse(ReactNativeNetModule.Scene.UPLOAD,200, "parse body exception:" + exception, null, null);
                        }
                        AdapterCore.getLogHandler().d(TAG_LOG, "onUpload  returnData is " + returnData);
                        callback.fetchResult(returnData);
                    }
                });
                break;
            default:
                // The rejected method name is put into the message, and no request is sent.
                callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.UPLOAD,111, "native还不支持" + options.getMethod() + "方法", null, null));
                break;
        }
    }

    // 下载文件
    public static void download(String jsonOptionsStr, Context context, NetCallback<Jsonable> callback) {
        if (callback == null) {
            throw new IllegalArgumentException("callback不能为空");
        }
        AdapterCore.getLogHandler().d(TAG_LOG, "call download " + formatJson(jsonOptionsStr));
        FetchOptions optionsData = null;
        try {
            optionsData = GsonUtil.GSON.fromJson(jsonOptionsStr, FetchOptions.class);
            AdapterCore.getLogHandler().d(TAG_LOG, "optionsData is " + optionsData);
        }catch (JsonSyntaxException e){
            AdapterCore.getLogHandler().w(TAG_LOG, "JsonSyntaxException e is ", e);
        }
        if (optionsData == null || optionsData.getOptions() == null) {
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.DOWNLOAD,110,"参数解析异常", null, null));
            return;
        }
        final FetchOptions.RequestOptions options = optionsData.getOptions();
        if (options.getBody() instanceof LinkedTreeMap) {
            options.normalizeIntegerValues((LinkedTreeMap) options.getBody());
        }
        // 设置网络请求超时时间
        options.applyTimeoutHeader();

        if (options.isNeedShowLogin() && TextUtils.isEmpty(AdapterCore.getUserHandler().getToken())) {
            // token 无时需要调用登陆
            callback.openLoginActivity();
            callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.DOWNLOAD,401,"客户端没登录", null, null));
            return;
        }
        boolean needShowLogin = options.isNeedShowLogin();
        // The body is read as a map here, so a download request needs a body holding "fileName"; a
        // value that is not a string fails the cast.
        String fileName = (String) options.getBody().get("fileName");
        boolean showHint = TextUtils.isEmpty(fileName);

        DownloadInfo downloadInfo = new DownloadInfo(CompactNetUtils.toFullUrl(optionsData.getUrl()), fileName, true);
        DownLoadManager.getDownInstance().startDownload(downloadInfo, new DownloadObserver() {
            @Override

            public void onDownloadStateProgressed(DownloadInfo downloadInfo) {
                // The log labels name these state numbers: 2 downloading, 3 paused, 4 finished, 5
                // error. Only 4 and 5 deliver a result; every other state, listed or not, only
                // logs or is ignored.
                switch (downloadInfo.downloadState) {
                    case 2:
                        AdapterCore.getLogHandler().d(TAG_LOG, "STATE_DOWNLOADING percent is " + downloadInfo.getPercent());
                        break;
                    case 3:
                        AdapterCore.getLogHandler().d(TAG_LOG, "STATE_PAUSED");
                        break;
                    case 4:
                        AdapterCore.getLogHandler().d(TAG_LOG, "STATE_FINISH");

                        // If no Context was passed, the application context from AppProxy is used
                        // to resolve the path.
                        String filePath = downloadInfo.getFilePath(context == null ? AppProxy.getInstance().getContext() : context);
                        String destination = "file://" + filePath;
                        AdapterCore.getLogHandler().d(TAG_LOG, "filePath = " + destination);
                        callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.DOWNLOAD,200, "下载完成", GsonUtils.getGson().toJson(destination), null));
                        break;
                    case 5:
                        AdapterCore.getLogHandler().e(TAG_LOG, "STATE_ERROR");
                        // The error result uses code 5, the same number as the error state.
                        callback.fetchResult(buildResponse(ReactNativeNetModule.Scene.DOWNLOAD,5, "下载错误", null, null));
                        break;
                }
            }
        });
    }

    // util tools
    public static String toFullUrl(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            // url 已经包含了schema
            return url;
        }
        if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getApiBaseUrl())) {
            return AdapterCore.getAppEnvHandler().getBaseUrlForEnv(AdapterCore.getAppEnvHandler().getEnvName()) + url;
        }
        return AdapterCore.getAppEnvHandler().getApiBaseUrl() + url;

    }

    /**
     * The int code is written as a decimal string, so 200 becomes "200" and -1 becomes "-1".
     */
    public static Jsonable buildResponse(ReactNativeNetModule.Scene scene, int code, String msg, String data, String traceId) {
        return createResponse(scene, Integer.toString(code), msg, data, traceId);
    }

    /**
     * Any non-null object goes through its toString before formatting, and null gives "".
     */
    public static String toJsonString(Object data) {
        if (data == null) {
            return "";
        }
        return formatJson(data.toString());
    }

    /**
     * Text that starts with "{" or "[" is reindented with four spaces. Text with leading
     * whitespace is returned unchanged, as is malformed JSON after a warning is logged. A null
     * argument throws NullPointerException at startsWith.
     */
    public static String formatJson(String ret) {
        try {
            if (ret.startsWith("{")) {
                ret = new JSONObject(ret).toString(4);
            } else if (ret.startsWith("[")) {
                ret = new JSONArray(ret).toString(4);
            }
        }catch (JSONException e){
            AdapterCore.getLogHandler().w("LOG", "call formatJson(" + ret + ") JSONException:" + e);
        }
        return ret;
    }

    /**
     * The transformer is chosen by scene, so fetch, upload and download results can be shaped
     * differently from the same code, message, data and trace id.
     */
    public static Jsonable createResponse(ReactNativeNetModule.Scene scene, String code, String msg, String data, String traceId) {
        return CompactNetRespTransformFactory.getTransformer(scene).buildCompactResp(code, msg, data, traceId);
    }

    /**
     * This returns the live set, or null before initialization, as a raw Set.
     */
    public static Set getSpecialErrorCodes(){
        return SPECIAL_ERROR_CODES;
    }

    /**
     * A public entry point to parseMsg for callers outside this class.
     */
    public static String getMsg(JsonObject dataObj){
        return parseMsg(dataObj);
    }

}

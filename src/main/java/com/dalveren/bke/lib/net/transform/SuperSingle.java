/*
 * Wraps a response Single with an AES key and delivers a typed result to a BaseRespV2Observer on
 * the Android main thread. subscribe learns the target class from the observer's generic
 * superclass and then converts each emitted value. EncryptedResp is decrypted and parsed as an
 * envelope, VoidObject becomes a fresh instance of the target, and other values are re-parsed into
 * the target type with Gson. Business failures travel as ApiV2Error values in the success channel
 * and are redirected to onError(code, msg), while thrown errors go to onError(Throwable).
 */
package com.dalveren.bke.lib.net.transform;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RequiresApi;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.encrpty.EncryptedResp;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.util.AesUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.ParameterizedType;

public class SuperSingle<T> {

    /**
     * 请求出错，未知异常的默认的Code
     */
    public static final String NORMAL_ERROR_CODE = "-1";
    /**
     * 请求出错，未知异常的默认提示信息
     */
    public static final String NORMAL_ERROR_MSG = "Request Error!";

    private static final String TAG = SuperSingle.class.getSimpleName();
    private final Single<T> single;
    private final String aesKey;
    /**
     * Sentinel for a success without a value, since Single.just does not accept null; the inner
     * observer turns it back into onSuccess(null).
     */
    private static final Object NULL_RESP = new Object();

    public SuperSingle(Single<T> single, String aesKey) {
        this.single = single;
        this.aesKey = aesKey;
    }

    /**
     * 执行网络请求后，Observer的功能， 如果创建失败则返回null
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @SuppressLint("CheckResult")
    @SuppressWarnings({"rawtypes", "unchecked"})
    public void subscribe(BaseRespV2Observer<? super T> in) {
        // The conversion runs on whatever thread the upstream emits on; only the callbacks in the
        // inner observer are moved to the main thread.
        single.flatMap(o -> {
            AdapterCore.getLogHandler().logInfo(TAG, "SuperSingle onSuccess:" + o);
            // Precondition: in's class must have a generic direct superclass whose first type
            // argument is a plain class, as with new BaseRespV2Observer<String>() {...}. Otherwise
            // one of these casts throws, and the failure goes to onError(Throwable).
            ParameterizedType type = (ParameterizedType) in.getClass().getGenericSuperclass();
            Class realClass = (Class) type.getActualTypeArguments()[0];
            Object realRespClass = realClass;
            if (o instanceof EncryptedResp) {
                // endpoint返回对象是加密
                EncryptedResp encryptedResp = (EncryptedResp) o;
                if (!TextUtils.isEmpty(encryptedResp.encrypted)) {
                    try {
                        // Any exception from decryption with aesKey, or from the JSON steps below,
                        // is logged and becomes the generic ApiV2Error built from
                        // NORMAL_ERROR_CODE and NORMAL_ERROR_MSG.
                        String respStr = AesUtils.decrypt(encryptedResp.encrypted, aesKey, "AES/CBC/PKCS5Padding");// 解密响应内容
                        if (!TextUtils.isEmpty(respStr)) {
                            BaseV2Resp entity = GsonUtils.fromJson(respStr, BaseV2Resp.class);
                            // The payload is serialized back to JSON text so it can be handed over
                            // verbatim to a String target or parsed again into realClass.
                            String result = GsonUtils.toJson(entity.data);
                            String statusCode = entity.code;
                            // Inside the decrypted envelope only code "0" counts as success,
                            // whatever the message. Any other code is emitted as an ApiV2Error
                            // value rather than thrown.
                            if ("0".equals(statusCode)) {
                                //设置response成功回调
                                if (entity.data == null) {
                                    try {
                                        // Null data gives a fresh instance from the target's
                                        // no-arg constructor. If that constructor cannot be used,
                                        // it falls back to a null success.
                                        Object rs = realClass.newInstance();
                                        return Single.just(rs);
                                    } catch (IllegalAccessException | InstantiationException ignored) {

                                    }
                                    return Single.just(NULL_RESP);
                                } else {
                                    AdapterCore.getLogHandler().logInfo(TAG, "SuperSingle realRespClass:" + realRespClass);
                                    if (realRespClass == String.class) {
                                        return Single.just(result);
                                    }
                                    return Single.just(GsonUtils.fromJson(result, realClass));
                                }
                            } else {
                                return Single.just(new ApiV2Error(statusCode, entity.msg));
                            }
                        }
                        return null;
                    } catch (Exception e) {
                        AdapterCore.getLogHandler().logTrace(TAG, "" + Log.getStackTraceString(e));
                        return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
                    }
                }
                // An EncryptedResp whose encrypted field is empty also ends as the generic error
                // value.
                return Single.just(new ApiV2Error(NORMAL_ERROR_CODE, NORMAL_ERROR_MSG));
            } else {
                // endpoint返回对象是非加密
                AdapterCore.getLogHandler().logInfo(TAG, "SuperSingle realRespClass:" + realRespClass);
                // VoidObject marks an empty success from upstream. Like null decrypted data, it
                // becomes realClass.newInstance() when the target has a usable no-arg constructor,
                // and NULL_RESP otherwise.
                if (o.getClass() == VoidObject.class) {
                    try {
                        Object rs = realClass.newInstance();
                        return Single.just(rs);
                    } catch (IllegalAccessException | InstantiationException ignored) {

                    }
                    return Single.just(NULL_RESP);
                }
                // A String target takes text from whatever arrived. For example, JsonPrimitive 42
                // gives "42", a JsonObject gives its JSON text, and any other type gives an empty
                // string.
                if (realRespClass == String.class) {
                    if (o instanceof String) {
                        return Single.just(o);
                    } else if (o instanceof JsonPrimitive) {
                        return Single.just(((JsonPrimitive) o).getAsString());
                    } else if (o instanceof JsonObject) {
                        return Single.just(o.toString());
                    } else {
                        return Single.just("");
                    }
                }
                try {
                    // toString yields JSON when o is a Gson tree but may not for other objects.
                    // The fallback therefore serializes o with Gson first and parses that; an
                    // exception from the fallback ends in onError(Throwable).
                    realRespClass = GsonUtils.fromJson(o.toString(), realClass);
                } catch (Exception e) {
                    AdapterCore.getLogHandler().logDebug(TAG, "" + Log.getStackTraceString(e));
                    realRespClass = GsonUtils.fromJson(GsonUtils.toJson(o), realClass);
                }
                return Single.just(realRespClass);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseRespV2Observer<Object>() {
                    @Override
                    public void onError(String code, String msg) {
                        AdapterCore.getLogHandler().logInfo(TAG, "SuperSingle onError:" + code + "   msg:" + msg);
                        if (in != null) {
                            in.onError(code, msg);
                        }
                    }

                    @Override
                    public void onSuccess(Object resp) {
                        // NULL_RESP and null both reach the caller as onSuccess(null).
                        if (resp == null || resp == NULL_RESP) {
                            in.onSuccess(null);
                        } else {
                            // ApiV2Error values produced by the conversion are rerouted to onError
                            // with their code and message; any other value is passed on through a
                            // raw cast.
                            if (resp instanceof ApiV2Error) {
                                in.onError(((ApiV2Error) resp).getCode(), ((ApiV2Error) resp).getMsg());
                            } else {
                                ((BaseRespV2Observer) in).onSuccess(resp);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        AdapterCore.getLogHandler().logInfo(TAG, "SuperSingle throwable");
                        // Errors raised upstream or inside the conversion arrive here unchanged;
                        // how they map to codes is left to in's own onError(Throwable).
                        if (in != null) {
                            in.onError(throwable);
                        }
                    }
                });
    }
}

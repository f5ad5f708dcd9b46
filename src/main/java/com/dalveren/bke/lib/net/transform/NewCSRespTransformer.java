/*
 * Handles the V2 envelope from the full Retrofit Response, so it can see the HTTP status, headers
 * and error body. It applies the same offline check and IO scheduling as CSRespTransformer. Each
 * response is reduced to an envelope, taken from the body or parsed from the error body. Only a
 * non-null envelope with a 2xx status is classified by its code. Encryption is signalled by an
 * "encrypted" header instead of the envelope field, and failed codes raise ApiV2Error without
 * notifying NetV2ObserverManager.
 */
package com.dalveren.bke.lib.net.transform;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.R;
import com.dalveren.bke.lib.net.encrpty.EncryptedResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 统一处理V2接口网络请求逻辑
 */
public class NewCSRespTransformer<T> implements SingleTransformer<Response<BaseV2Resp<T>>, T> {
    private static final String TAG = NewCSRespTransformer.class.getSimpleName();
    public static final String SUCCESSCODE = "0";
    public static final String SUCCESSMSG = "success";

    private NewCSRespTransformer() {
    }

    public static <R> NewCSRespTransformer<R> newInstance() {
        return new NewCSRespTransformer<>();
    }

    @Override
    public SingleSource<T> apply(Single<Response<BaseV2Resp<T>>> upstream) {
        return upstream
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        if (!NetworkUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                            String msg = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
                            msg += "(CE-1009)";
                            throw new ApiV2Error("-1009", msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<Response<BaseV2Resp<T>>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(@NonNull Response<BaseV2Resp<T>> resp) throws Exception {
                        int httpCode = resp.code();
                        BaseV2Resp<T> tBaseV2Resp = resp.body();
                        // With neither a body nor an error body, which is what Retrofit produces
                        // for 204 and 205 responses, the call counts as an empty success and
                        // yields VoidObject whatever the status.
                        if (null == tBaseV2Resp && null == resp.errorBody()) {
                            return Single.just((T) VoidObject.getInstance());
                        }
                        if (null == tBaseV2Resp) {
                            // string() consumes the error body, so it is read only once here. If
                            // parsing it as an envelope throws, the failure is logged and
                            // tBaseV2Resp stays null, which leads to the HttpException below.
                            String errorContent = resp.errorBody().string();
                            AdapterCore.getLogHandler().logInfo(TAG, "errorContent:" + errorContent);
                            try {
                                tBaseV2Resp = GsonUtils.fromJson(errorContent, BaseV2Resp.class);
                            } catch (Exception e) {
                                AdapterCore.getLogHandler().logDebug(TAG, "Response errorContent is not match BaseV2Resp");
                            }
                        }
                        // Both conditions are required before codes are checked. For example, a
                        // 404 whose error body parses as an envelope still falls through to the
                        // HttpException branch.
                        if (null != tBaseV2Resp && httpCode >= 200 && httpCode < 300) {
                            // Only the exact header value "1" marks encryption. The envelope's
                            // encrypted field is copied as it is, even when empty, and the
                            // unchecked cast to T hands EncryptedResp downstream for the consumer
                            // to detect.
                            if ("1".equals(resp.headers().get("encrypted"))) {
                                EncryptedResp encryptedResp = new EncryptedResp();
                                encryptedResp.encrypted = tBaseV2Resp.encrypted;
                                return Single.just((T) encryptedResp);
                            }

                            String code = tBaseV2Resp.code;
                            // The success rules match CSRespTransformer: "200" always succeeds,
                            // and "0" succeeds only with msg exactly "success". Null data becomes
                            // VoidObject because Single.just rejects null.
                            if ("200".equals(code)) {
                                if (tBaseV2Resp.data == null) {
                                    return Single.just((T) VoidObject.getInstance());
                                }
                                return Single.just(tBaseV2Resp.data);
                            } else if (SUCCESSCODE.equals(code) && SUCCESSMSG.equals(tBaseV2Resp.msg)) {
                                if (tBaseV2Resp.data == null) {
                                    return Single.just((T) VoidObject.getInstance());
                                }
                                return Single.just(tBaseV2Resp.data);
                            } else {
                                //提供处理流程
                                throw new ApiV2Error(tBaseV2Resp.code, tBaseV2Resp.msg);
                            }
                        } else {
                            AdapterCore.getLogHandler().logInfo(TAG, "throw http exception:" + tBaseV2Resp + "   code:" + httpCode);
                            // HttpException keeps the whole Response, so subscribers can read the
                            // status code and headers from it.
                            throw new HttpException(resp);
                        }
                    }
                });
    }
}

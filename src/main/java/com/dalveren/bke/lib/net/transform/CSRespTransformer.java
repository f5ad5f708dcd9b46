/*
 * Turns a Single of the V2 response envelope into a Single of its payload, failing fast when the
 * device is offline. Subscription first checks connectivity, then runs on the IO scheduler, and
 * each envelope is classified as encrypted, successful or failed. Encrypted envelopes pass through
 * as EncryptedResp for later decryption, and successful ones yield their data. Failures are
 * reported to NetV2ObserverManager before surfacing as ApiV2Error.
 */
package com.dalveren.bke.lib.net.transform;

import android.text.TextUtils;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.R;
import com.dalveren.bke.lib.net.encrpty.EncryptedResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.NetworkUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 统一处理V2接口网络请求逻辑
 */
public class CSRespTransformer<T> implements SingleTransformer<BaseV2Resp<T>, T> {
    /**
     * Code "0" counts as success only together with the exact, case-sensitive message in
     * SUCCESSMSG, while "200" succeeds whatever the message.
     */
    public static final String SUCCESSCODE = "0";
    public static final String SUCCESSMSG = "success";

    private CSRespTransformer() {
    }

    public static <R> CSRespTransformer<R> newInstance() {
        return new CSRespTransformer<R>();
    }

    //真正处理错误的地方
    @Override
    public SingleSource<T> apply(Single<BaseV2Resp<T>> upstream) {
        return upstream
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@NonNull Disposable disposable) throws Exception {
                        // Throwing inside doOnSubscribe disposes the upstream and delivers an
                        // ApiV2Error with code "-1009" through onError; its message is the
                        // localized string with "(CE-1009)" appended.
                        if (!NetworkUtils.isNetworkConnected(AppProxy.getInstance().getContext())) {
                            String msg = AppProxy.getInstance().getContext().getString(R.string.bke_toast_network_connect_error_msg);
                            msg += "(CE-1009)";
                            throw new ApiV2Error("-1009", msg);
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseV2Resp<T>, SingleSource<? extends T>>() {
                    @Override
                    public SingleSource<? extends T> apply(@NonNull BaseV2Resp<T> tBaseV2Resp) throws Exception {
                        String code = tBaseV2Resp.code;
                        // A non-empty encrypted field wins over any code. The unchecked cast hands
                        // an EncryptedResp downstream as T, so consumers must check for that type,
                        // as SuperSingle's subscribe does.
                        if (!TextUtils.isEmpty(tBaseV2Resp.encrypted)) {
                            EncryptedResp encryptedResp = new EncryptedResp();
                            encryptedResp.encrypted = tBaseV2Resp.encrypted;
                            return Single.just((T) encryptedResp);
                        }
                        if ("200".equals(code)) {
                            // Single.just rejects null, so a missing payload becomes the
                            // VoidObject singleton instead.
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
                            // Any other outcome, such as code "0" with msg "ok", first goes to the
                            // registered error observer and then fails the Single with the
                            // envelope's code and message.
                            NetV2ObserverManager.getInstance().notifyObserver(tBaseV2Resp);
                            //提供处理流程
                            throw new ApiV2Error(code, tBaseV2Resp.msg);
                        }
                    }
                });
    }
}

/*
 * Repackages each upstream V2 response into a new envelope whose code is "0" and msg is
 * "JsonElement", with the original carried as a Gson JSON tree in data. One shared instance holds
 * a flag that chooses the payload: an EncryptedResponse copy with an integer code, or the upstream
 * response as it stands. Subscription runs on the io scheduler.
 */
package com.dalveren.bke.lib.compactmodule.util;

import com.google.gson.JsonElement;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public class ResponseTransformer implements SingleTransformer<BaseV2Resp<JsonElement>, BaseV2Resp<JsonElement>> {
    /**
     * 是否需要拼装响应体
     */
    private boolean transformEnabled = true;

    public static ResponseTransformer getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public SingleSource<BaseV2Resp<JsonElement>> apply(Single<BaseV2Resp<JsonElement>> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .flatMap(new Function<BaseV2Resp<JsonElement>, SingleSource<? extends BaseV2Resp<JsonElement>>>() {
                    @Override
                    public SingleSource<? extends BaseV2Resp<JsonElement>> apply(BaseV2Resp<JsonElement> upstreamResp) throws Exception {
                        BaseV2Resp newResp = new BaseV2Resp();
                        newResp.code = "0";
                        newResp.msg = "JsonElement";
                        // The flag is read as each response arrives, not when the transformer is
                        // composed, so a later setter call changes chains already built.
                        if (transformEnabled) {
                            // 如果要拼装为EncryptedResponse，将code转为int。
                            EncryptedResponse encryptedResponse = new EncryptedResponse();
                            // A code such as "200" becomes 200; a non-numeric or null code makes
                            // parseInt throw, and flatMap sends that downstream as onError.
                            encryptedResponse.code = Integer.parseInt(upstreamResp.code);
                            encryptedResponse.msg = upstreamResp.msg;
                            encryptedResponse.encrypted = upstreamResp.encrypted;
                            encryptedResponse.data = upstreamResp.data;
                            encryptedResponse.reEncryptedList = upstreamResp.reEncryptedList;

                            // Serializing and parsing back turns the copy into a JsonElement tree
                            // that can sit in the generic data field.
                            newResp.data = GsonUtils.fromJson(GsonUtils.toJson(encryptedResponse), JsonElement.class);
                            return Single.just(newResp);
                        } else {
                            newResp.data = GsonUtils.fromJson(GsonUtils.toJson(upstreamResp), JsonElement.class);
                            return Single.just(newResp);
                        }
                    }
                });
    }

    public boolean getTransformEnabled() {
        return this.transformEnabled;
    }

    /**
     * Affects every chain using the shared instance.
     */
    public void setTransformEnabled(boolean needTransform) {
        this.transformEnabled = needTransform;
    }

    private ResponseTransformer() {}

    /**
     * The instance is created once, when the holder class is first initialized by a getInstance
     * call.
     */
    public static class InstanceHolder {
        private static final ResponseTransformer instance = new ResponseTransformer();

        private InstanceHolder() {}

        public static ResponseTransformer getInstance() {
            return instance;
        }
    }
}

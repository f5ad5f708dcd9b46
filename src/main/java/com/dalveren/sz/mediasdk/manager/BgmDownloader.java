/*
 * Fetches the background-music list with a GET request and reports the outcome to a
 * VideoUploadCallback. Transport failures reach onError, which keeps the error code but replaces
 * the message with the localized network-error toast text. A received response goes through
 * isValid, which parses the body with Gson into MusicResponse and calls onSuccess only for a
 * non-empty bgm list. A null result, an empty or missing list, or a parse exception each lead to
 * onError with code -1.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MusicResponse;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest.RequestBuilder;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

public class BgmDownloader {

    /**
     * The callback may be null: every branch checks it before calling, so a null callback still
     * sends the request but nobody hears the result.
     */
    public static void downloadBgmList(VideoUploadCallback callback) {
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl("https://www.fastmock.site/mock/YOUR_PROJECT_ID/bgm/getBGMList")
                .useGet()
                .setRequestType(3);
        builder.enableRunOnMain();
        builder.setCallback(new ResponseCallback<SSZNetWorkResult>() {
            @Override
            public void onError(final int errorCode, final String errorMessage) {
                if (null != callback) {
                    final String toastContent =
                            LocalizedResourceUtil.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(errorCode, toastContent);
                }
            }

            @Override
            public boolean isValid(final SSZNetWorkResult networkResult, final String errorMessage) {
                if (networkResult == null) {
                    if (null != callback) {
                        callback.onError(-1, "result null");
                    }
                    return false;
                }
                try {
                    Gson gson = new Gson();
                    MusicResponse bgmResponse = gson.fromJson(networkResult.getResponseString(), MusicResponse.class);
                    // All three checks must pass for success; for example a body whose bgm list is
                    // empty parses fine but fails the size test and ends in the "magic empty"
                    // error.
                    if (bgmResponse != null && bgmResponse.getBgm() != null && bgmResponse.getBgm().size() > 0) {
                        if (null != callback) {
                            callback.onSuccess(bgmResponse.getBgm(), "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "magic empty");
                    }
                    return false;
                } catch (Throwable e) {
                    if (null != callback) {
                        callback.onError(-1, "exception message:" + e.getMessage());
                    }
                    return false;
                }
            }
        });
        builder.build().execute();
    }
}

/*
 * Downloads the media cache configuration JSON from the region-specific URL that ServerUrls builds
 * and hands the parsed SSZMediaCacheConfig to a VideoUploadCallback. Unlike the other downloaders
 * it calls neither useGet nor setRequestType, so the method and request type are whatever
 * RequestBuilder uses by default. Transport errors keep their code but carry the localized
 * network-error toast text. In isValid any non-null parsed config is success, and everything else
 * is onError with code -1.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.mediautils.cache.config.SSZMediaCacheConfig;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest.RequestBuilder;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

public class CacheConfigDownloader {

    public static void downloadCacheConfig(VideoUploadCallback callback) {
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        // The URL passes through ServerUrls.onBackend, so a configured backend host replaces the
        // CDN host here.
        builder.setUrl(ServerUrls.getCacheConfigUrl());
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
                    SSZMediaCacheConfig mediaCacheConfig = gson.fromJson(networkResult.getResponseString(), SSZMediaCacheConfig.class);
                    // Only a null parse is rejected: Gson gives null for an empty body, but a JSON
                    // object with no known fields still yields a config with default field values
                    // and counts as success.
                    if (mediaCacheConfig != null) {
                        if (null != callback) {
                            callback.onSuccess(mediaCacheConfig, "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "config error");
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

/*
 * Fetches the music tab list and one page of music for a tab from the SDK API host, whose address
 * ServerUrls builds from environment and region. Unlike the BGM, magic and template downloaders,
 * these pass the whole parsed response object to onSuccess rather than a list, and accept any
 * non-null parse. Transport errors keep their code but carry the localized network-error toast
 * text; a null result, a null parse or an exception gives onError with code -1, and exceptions are
 * also logged.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZMusicResponse;
import com.dalveren.sz.mediasdk.data.SSZMusicTabResponse;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest.RequestBuilder;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

public class MusicDownloader {

    /**
     * The URL is getBaseUrl plus the tabs path, so it follows the environment prefix and any
     * configured backend host.
     */
    public static void downloadMusicTabs(VideoUploadCallback callback) {
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(ServerUrls.getMusicTabsUrl()).useGet()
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
                    SSZMusicTabResponse musicTabResponse = gson.fromJson(networkResult.getResponseString(), SSZMusicTabResponse.class);
                    // Any non-null parse is success, even an object with empty or missing fields,
                    // so the callback has to handle empty content itself.
                    if (musicTabResponse != null) {
                        if (null != callback) {
                            callback.onSuccess(musicTabResponse, "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "music empty");
                    }
                    return false;
                } catch (Throwable e) {
                    // Logged before the callback check, so parse failures are recorded even with a
                    // null callback.
                    SzLog.error("SSZMusicNetWorker", "Internal error" + e.getMessage());
                    if (null != callback) {
                        callback.onError(-1, "exception message:" + e.getMessage());
                    }
                    return false;
                }
            }
        });
        builder.build().execute();
    }

    /**
     * tabId and pageContext are inserted into the query string as given; a null argument becomes
     * the text "null" through String.format, and the query always asks for 20 items.
     */
    public static void downloadMusicList(String tabId, String pageContext, VideoUploadCallback callback) {
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(ServerUrls.getMusicTabDataUrl(tabId, pageContext)).useGet()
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
                    SSZMusicResponse musicResponse = gson.fromJson(networkResult.getResponseString(), SSZMusicResponse.class);
                    // As with the tabs, a page with no items still counts as success here.
                    if (musicResponse != null) {
                        if (null != callback) {
                            callback.onSuccess(musicResponse, "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "music empty");
                    }
                    return false;
                } catch (Throwable e) {
                    SzLog.error("SSZMusicNetWorker", "Internal error" + e.getMessage());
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

/*
 * Fetches the template catalogue templates.json from the region-specific CDN URL that ServerUrls
 * builds, honouring any configured backend host. It sends a GET and reports to a
 * VideoUploadCallback: transport errors keep their code but carry the localized network-error
 * toast text. In isValid the body is parsed with Gson into TemplateResponse, and only a non-empty
 * template list reaches onSuccess. A null result, a missing or empty list, or a parse exception
 * gives onError with code -1, and exceptions are also logged.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.TemplateResponse;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest.RequestBuilder;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

public class TemplateDownloader {

    /**
     * A null callback is allowed; each branch checks it, so the request still runs but its result
     * goes nowhere.
     */
    public static void downloadTemplates(VideoUploadCallback callback) {
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        builder.setUrl(ServerUrls.getTemplatesJsonUrl())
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

                    TemplateResponse templateResponse = gson.fromJson(networkResult.getResponseString(), TemplateResponse.class);
                    // An empty list is treated like a failure, ending in the "templates empty"
                    // error rather than onSuccess with no templates.
                    if (templateResponse != null && templateResponse.getTemplates() != null && templateResponse.getTemplates().size() > 0) {
                        if (null != callback) {
                            callback.onSuccess(templateResponse.getTemplates(), "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "templates empty");
                    }
                    return false;
                } catch (Throwable e) {
                    // Logged before the callback check, so parse failures are recorded even when
                    // no callback is given.
                    SzLog.error("SSZTemplatesDownloaderManager", "Internal error" + e.getMessage());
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

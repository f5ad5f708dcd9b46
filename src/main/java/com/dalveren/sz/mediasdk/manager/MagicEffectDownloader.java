/*
 * Fetches magic-effect data from the CDN: downloadMagicTabs gets the tab list for a page and
 * downloadMagic gets the effects of one entry. Both build the URL from ServerUrls.getMagicUrl plus
 * a folder chosen by buildMagicFolder, so the edit page and the camera photo and video pages read
 * separate files. Each sends a GET, keeps transport error codes but swaps in the localized
 * network-error toast text, and in isValid parses the body with Gson. Only a non-empty list
 * reaches onSuccess; null results, empty lists and parse failures go to onError with code -1, and
 * parse failures are also logged.
 */
package com.dalveren.sz.mediasdk.manager;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.MagicResponse;
import com.dalveren.sz.mediasdk.data.MagicTabResponse;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest.RequestBuilder;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;

import java.io.File;

public class MagicEffectDownloader {

    /**
     * Name of the effects file inside each entry's subfolder; the tab list uses MAGIC_TAB_FILE
     * directly in the page folder.
     */
    public static final String MAGIC_FILE = "magic.json";

    public static final String MAGIC_TAB_FILE = "magic_tab.json";

    public static final String EDIT_FOLDER = "edit";

    public static final String CAMERA_FOLDER = "camera";

    /**
     * file is the subfolder name placed after the page folder; for example file "beauty",
     * editPageType 2 and page 1 give getMagicUrl() + "camera/photo/beauty/magic.json" with
     * Android's "/" separator.
     */
    public static void downloadMagic(String file, int editPageType, int page, VideoUploadCallback callback) {
        String magicFolderName = buildMagicFolder(editPageType, page);
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        // File.separator joins URL path parts here, which works because it is "/" on Android.
        builder.setUrl(ServerUrls.getMagicUrl() + magicFolderName + file + File.separator + MAGIC_FILE)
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
                    MagicResponse magicResponse = gson.fromJson(networkResult.getResponseString(), MagicResponse.class);
                    // For example a body with an empty magic list parses but fails the size test
                    // and ends in the "magic empty" error.
                    if (magicResponse != null && magicResponse.getMagic() != null && magicResponse.getMagic().size() > 0) {
                        if (null != callback) {
                            callback.onSuccess(magicResponse.getMagic(), "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "magic empty");
                    }
                    return false;
                } catch (Throwable e) {
                    // Logged before the callback check, so parse failures are recorded even when
                    // the callback is null.
                    SzLog.error("SSZMagicEffectDownloaderManager", "Internal error" + e.getMessage());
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
     * Same page selection as downloadMagic; for example editPageType 1 ignores page and requests
     * getMagicUrl() + "edit/magic_tab.json".
     */
    public static void downloadMagicTabs(int editPageType, int page, VideoUploadCallback callback) {
        String magicFolderName = buildMagicFolder(editPageType, page);
        RequestBuilder builder = new RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        // No separator is added before the file name because buildMagicFolder always returns a
        // folder ending in a separator.
        builder.setUrl(ServerUrls.getMagicUrl() + magicFolderName + MAGIC_TAB_FILE)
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
                    MagicTabResponse magicTabResponse = gson.fromJson(networkResult.getResponseString(), MagicTabResponse.class);
                    // An empty tab list is treated as a failure, so callers never get onSuccess
                    // with zero tabs.
                    if (magicTabResponse != null && magicTabResponse.getMagicTabs() != null && magicTabResponse.getMagicTabs().size() > 0) {
                        if (null != callback) {
                            callback.onSuccess(magicTabResponse.getMagicTabs(), "from_network");
                            return true;
                        }
                    }
                    if (null != callback) {
                        callback.onError(-1, "magic empty");
                    }
                    return false;
                } catch (Throwable e) {
                    SzLog.error("SSZMagicEffectDownloaderManager", "Internal error" + e.getMessage());
                    if (null != callback) {
                        callback.onError(-1, "exception message:" + e.getMessage());
                    }
                    return false;
                }
            }
        });
        builder.build().execute();
    }

    // Type 1 is the edit page; otherwise the camera folder is split by photo (1) or video.
    public static String buildMagicFolder(final int editPageType, final int page) {
        if (editPageType == 1) {
            return EDIT_FOLDER + java.io.File.separator;
        }
        // Any page value other than 1, including 0 or a negative number, selects the video folder,
        // and every editPageType other than 1 goes to the camera folder.
        String pageFolder = page == 1 ? "photo/" : "video/";
        return CAMERA_FOLDER + java.io.File.separator + pageFolder;
    }
}

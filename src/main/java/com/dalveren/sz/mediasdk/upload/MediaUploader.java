/*
 * Static helpers that send media to the backend and report through VideoUploadCallback.
 * uploadImages posts local image paths as file parameters of one POST request and parses the
 * response into ImageEntity objects with full URLs. uploadResultFiles adapts picked result files
 * to uploadImages. uploadVideo checks a video parameter and its files, then hands the work to
 * VideoUploader and passes its result straight back.
 */
package com.dalveren.sz.mediasdk.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.dalveren.sz.chatbot.LocalizedResourceUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.sz.log.SzLog;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.ImageEntity;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.network.ResponseCallback;
import com.dalveren.sz.mediasdk.network.SSZNetWorkResult;
import com.dalveren.sz.mediasdk.network.NetworkRequest;
import com.dalveren.sz.mediasdk.rn.data.VideoUploadParam;
import com.dalveren.sz.mediasdk.file.MediaSDKFileUtils;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploadCallback;
import com.dalveren.sz.mediasdk.util.videoupload.VideoUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class MediaUploader {

    /**
     * Paths become file parameters named by their index, so two paths are sent as file0 and file1.
     * The request type is passed through unchanged.
     */
    public static void uploadImages(List<String> mediaList,
                                    int requestType,
                                    boolean enableLoading,
                                    final VideoUploadCallback callback,
                                    final String loadingPath) {
        NetworkRequest.RequestBuilder requestBuilder = new NetworkRequest.RequestBuilder(MediaSDKSupportLibrary.get().mContext);
        HashMap<String, String> map = new HashMap<>();
        for(int i = 0; i < mediaList.size(); i++) {
            String filePath = mediaList.get(i);
            String filePathParam = "file" + i;
            map.put(filePathParam, filePath);
        }

        requestBuilder.setUrl(MediaUrlConfig.IMAGE_URL)
                .addFileParams(map)
                .usePost()
                .setRequestType(requestType);
        if(enableLoading) {
            requestBuilder.enableShowLoading();
        }
        requestBuilder.setCallback(new ResponseCallback<SSZNetWorkResult>() {
            @Override
            public void onError(int statusCode, String errorMessage) {
                // The server's message is replaced with a localized network-error string. The
                // status code is kept.
                if (callback != null) {
                    String msg = LocalizedResourceUtil.getString(R.string.media_sdk_network_error_toast);
                    callback.onError(statusCode, msg);
                }
            }

            @Override
            public boolean isValid(SSZNetWorkResult simpleResponse, String message) {
                if (simpleResponse == null) {
                    callback.onError(-1, "result null");
                    return false;
                }
                try {
                    JSONArray dataArray = new JSONArray(simpleResponse.getData());
                    ArrayList<ImageEntity> mImageList = (ArrayList<ImageEntity>) new Gson().fromJson(dataArray.toString(), new TypeToken<ArrayList<ImageEntity>>() {
                    }.getType());
                    // Success needs a non-empty parsed list.
                    if (mImageList != null && mImageList.size() > 0 && callback != null) {
                        for (ImageEntity imageEntity : mImageList) {
                            imageEntity.setFileFullUrl(MediaUrlConfig.resolveImageUrl(imageEntity.getFileId()));
                            if(!TextUtils.isEmpty(imageEntity.getFileName())) {
                                // For loadingPath "/cache/x" and file name "a.jpg", the path
                                // becomes "/cache/x/a.jpg" on Android.
                                imageEntity.setFilePath(loadingPath +
                                        File.separator + imageEntity.getFileName());
                            }
                        }
                        callback.onSuccess(mImageList, "from_network");
                    } else {
                        callback.onError(-1, "mImageList null");
                        return false;
                    }
                } catch (Throwable throwable) {
                    SzLog.logNotice("MediaPostManager", "Internal error" + throwable.getMessage());
                    callback.onError(-1, "exception message:" + throwable.getMessage());
                    return false;
                }
                return true;
            }
        });

        requestBuilder.build().execute();
    }

    public static void uploadResultFiles(List<SSZMediaResultFile> resultFileList,
                                         int requestType, boolean enableLoading, final VideoUploadCallback callback,
            final String loadingPath) {
        // A null or empty list returns without calling the callback.
        if (resultFileList == null || resultFileList.size() <= 0) {
            return;
        }

        ArrayList<String> list = new ArrayList<>();
        for(SSZMediaResultFile file : resultFileList) {
            // Only each file's originalUri is sent.
            list.add(file.originalUri);
        }

        uploadImages(list, requestType, enableLoading, callback, loadingPath);
    }

    public static void uploadVideo(VideoUploadParam param, final VideoUploadCallback callback) {
        // A null parameter, a type other than "video" or a provider other than "tencent" returns
        // silently, with no callback.
        if (param == null) {
            return;
        }

        if(!"video".equals(param.type)) {
            return;
        }

        if(!"tencent".equals(param.provider)) {
            return;
        }

        Uri uri = Uri.parse(param.filePath);
        String filePath = uri.getPath();
        String coverFilePath = param.coverFilePath;
        // The three checks below all report code 1013 and differ only in their messages.
        if(!MediaSDKFileUtils.isFileExist(filePath)) {
            if(callback != null) {
                callback.onError(1013, "file not exist");
            }
            return;
        }

        if(!MediaSDKFileUtils.isFileExist(coverFilePath)) {
            if(callback != null) {
                callback.onError(1013, "cover not exist");
            }
            return;
        }

        if(param.videoBiz <= 0) {
            if(callback != null) {
                callback.onError(1013, "videoBiz error");
            }
            return;
        }

        // A new VideoUploader is made for each call, using the application context.
        VideoUploader videoUploader = new VideoUploader(MediaSDKSupportLibrary.get().getApplicationContext());
        videoUploader.upload(param.videoBiz, filePath, coverFilePath, new VideoUploadCallback() {
            @Override
            public void onError(int code, String msg) {
                if(callback != null) {
                    callback.onError(code, msg);
                }
            }

            @Override
            public void onSuccess(Object data, String msg) {
                if(callback != null) {
                    callback.onSuccess(data, msg);
                }
            }
        });
    }

}

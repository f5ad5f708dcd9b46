package com.dalveren.sz.mediasdk.util.videoupload;

/**
 * 视频上传回调接口
 */
public interface VideoUploadCallback {
    /**
     * 上传成功回调
     * 
     * @param response 响应数据
     * @param message 成功消息
     */
    void onSuccess(Object response, String message);
    
    /**
     * 上传失败回调
     * 
     * @param errorCode 错误码
     * @param errorMessage 错误消息
     */
    void onError(int errorCode, String errorMessage);
}

package com.dalveren.sz.mediasdk.ui.uti.compress.video;

import android.graphics.Bitmap;

/**
 * 编辑视频转码监听
 */
public interface VideoCompressListener {

    //消息回调
    void onMessage(String message);

    //转码视频完毕后result
    void onResultCode(int result);

    //转码视频出第一帧图片
    void onFirstFrame(Bitmap bitmap);
}

/*
 * Turns RxJava observer callbacks into upload callbacks: an emitted item means success, an error
 * means failure, and byte counts from the request body become a percentage.
 */
package com.dalveren.bke.lib.net.upload;

import io.reactivex.observers.DefaultObserver;

/**
 * 文件上传监听
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {
    @Override
    public void onComplete() {
    }

    public abstract void onUploadSuccess(T t);
    public abstract void onUploadFail(Throwable e);
    public abstract void onProgress(int progress);

    @Override
    public void onNext(T t) {
        onUploadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    public void onProgressChange(long bytesWritten, long contentLength) {
        // Multiplies before dividing so the integer division keeps its precision; for example, 512
        // of 2048 bytes gives 51200 / 2048 = 25.
        onProgress((int) (100 * bytesWritten / contentLength));
    }
}

/*
 * Bridges ReactNativeLoggerModule logging to JavaScript and adds userUploadLog, which uploads the
 * last 24 hours of logs through LiveLogManager and resolves with a string such as {
 * "isUploadSuccess":true}. log redeclares the parent call without a promise and passes a
 * DefaultPromise in its place; logUpload is redeclared with @ReactMethod and delegates unchanged.
 */
package com.dalveren.bke.lib.react.module;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.dalveren.bke.lib.abstractcore.adapter.Logger;
import com.dalveren.bke.lib.compactmodule.rn.ReactNativeLoggerModule;
import com.dalveren.sz.loguploader.LiveLogManager;

public class UploadLogModule extends ReactNativeLoggerModule {
    public UploadLogModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @ReactMethod
    public void log(String params) {
        super.log(params, new DefaultPromise());
    }

    @Override
    @ReactMethod
    public void logUpload(String params, Promise promise) {
        super.logUpload(params, promise);
    }

    private String handleReturnData(boolean isSuccess) {
        String successStr = "{ \"isUploadSuccess\":" + isSuccess + "}";
        return successStr;
    }

    /**
     * 上传最近 24 小时的日志
     */
    @ReactMethod
    public void userUploadLog(Promise promise) {
        // The listener is registered under the same tag as the upload, before the upload starts.
        // failed and success each resolve the promise; start does nothing.
        LiveLogManager.registerListener("android_user_upload_log", new Logger.LogListener() {
            @Override
            public void failed(String s) {
                promise.resolve(handleReturnData(false));
            }

            @Override
            public void success(String s) {
                promise.resolve(handleReturnData(true));
            }

            @Override
            public void start(String s) {

            }
        });
        long now = System.currentTimeMillis();
        // 24 * 60 * 60 * 1000 is 86,400,000 ms, well within int range, so the window is [now −
        // 86,400,000, now].
        LiveLogManager.uploadWithTimeRange("android_user_upload_log", now - 24 * 60 * 60 * 1000, now);
    }
}

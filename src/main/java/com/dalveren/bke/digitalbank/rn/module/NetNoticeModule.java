/*
 * Exposes one JS method under the name "SDBNotice". It logs the notice host from NoticeConfig and
 * resolves the promise with it unchanged.
 */
package com.dalveren.bke.digitalbank.rn.module;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.dalveren.bke.biz.base.service.notice.NoticeConfig;
import com.dalveren.bke.lib.log.SLog;

@ReactModule(name = NetNoticeModule.NAME)
public class NetNoticeModule extends ReactContextBaseJavaModule {
    private static final String TAG = NetNoticeModule.class.getSimpleName();

    public static final String NAME = "SDBNotice";

    public NetNoticeModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    @NonNull
    public String getName() {
        return NAME;
    }

    @ReactMethod
    public void noticeHost(Promise promise) {
        String host = NoticeConfig.getHost();
        SLog.verbose(TAG, "--noticeHost-- " + host);
        promise.resolve(host);
    }
}

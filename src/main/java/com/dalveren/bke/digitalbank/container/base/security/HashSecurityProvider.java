/*
 * Supplies the values that wvwvwvwv.HashSecurityCallback asks for by forwarding each request to a
 * static method of hvhvhvhv, and handles native errors by logging, flushing and saving the error
 * time. getNativeCode passes whether the app is external as hvhvhvhv's isSdk flag.
 */
package com.dalveren.bke.digitalbank.container.base.security;

import com.dalveren.bke.lib.jni.security.wvwvwvwv;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.storage.ProviderHelper;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.shopeexlog.config.LogConfig;

public class HashSecurityProvider implements wvwvwvwv.HashSecurityCallback {

    public static final String HASH_TAG = "DBHash";

    @Override
    public int getNativeCode() {
        return hvhvhvhv.vvwvwwvwv(AppProxy.getInstance().isExternal());
    }

    @Override
    public String[] provideStrings() {
        return hvhvhvhv.vvwvwwv();
    }

    @Override
    public void onError() {
        // native层出现异常：记录日志并保存出错时间
        long time = System.currentTimeMillis();
        // One timestamp is both logged and stored, after a synchronous flush, so the two records
        // agree.
        SLog.error(HASH_TAG, "native error time: " + time);
        LogConfig.getInstance().flushSync(true);
        ProviderHelper.setReportCrash(time);
    }

    @Override
    public String provideString(int env, int target) {
        return hvhvhvhv.vwvwvvw(env, target);
    }
}

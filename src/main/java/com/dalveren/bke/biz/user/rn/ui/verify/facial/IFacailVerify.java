package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.app.Activity;

import androidx.annotation.NonNull;

/**
 * Host hooks for facial verification, resolved through ServiceRegistry. The three defaults
 * delegate to FacialVerifyHelper. The timeout getters override the uploader's 60000 ms default
 * only when they return a value above zero.
 */
public interface IFacailVerify {

    /**
     * facial old version
     */
    int TYPE_FACIAL_UX_OLD = 1;
    /**
     * facial new version
     */
    int TYPE_FACIAL_UX_NEW = 2;


    //default return TYPE_FACIAL_UX_NEW
    default int facialType() {
        return FacialVerifyHelper.getDefaultFacialType(this);
    }


    //default return AppManager.getInstance().getCurrentActivity()
    default Activity getCurrentActivity() {
        return FacialVerifyHelper.getDefaultCurrentActivity(this);
    }


    //default return false
    default boolean requestPermissions(Activity activity, String[] permissions, @NonNull DBFacialVerifyHelper helper) {
        // The default ignores its arguments and reports false.
        return FacialVerifyHelper.defaultRequestPermissions(this, activity, permissions, helper);
    }


    void checkConfig();

    boolean isUpdateFacialModel();


    boolean isUploadAuroraZipSuccess();

    void loggedForgotPassword(Activity activity);

    /**
     * 设置aurora上传连接超时时间
     * @return 大于 0 生效
     */
    long getAuroraConnectTimeoutMillis();

    /**
     * 设置aurora上传读取超时时间
     * @return 大于 0 生效
     */
    long getAuroraReadTimeoutMillis();

    /**
     * 设置aurora上传写入超时时间
     * @return 大于 0 生效
     */
    long getAuroraWriteTimeoutMillis();
}

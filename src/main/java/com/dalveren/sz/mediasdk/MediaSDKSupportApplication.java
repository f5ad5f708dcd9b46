package com.dalveren.sz.mediasdk;

import android.content.Context;

import com.dalveren.sdk.application.SdkApplication;
import com.dalveren.sz.log.SzLog;

public class MediaSDKSupportApplication extends SdkApplication {

    public final Context mContext;

    /**
     * Sets the log context and starts lifecycle tracking. Build this only through
     * MediaSDKSupportLibrary.initWith, which creates it just once.
     */
    public MediaSDKSupportApplication(Context context) {
        super(context);
        mContext = context;
        SzLog.setContext(mContext);
        MediaSDKProcessLifecycleObserver.getInstance().init();
    }

    public Context getApplicationContext() {
        return mContext;
    }
}

/*
 * Keeps one process-wide SSZVideoRecorderReportMap pre-filled with common fields for media report
 * events. The instance is created lazily with double-checked locking on a volatile field, using
 * the support library's application context. The constructor fills the map once from the SDK's
 * user session and application info. getReportMap returns that same map to every caller.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.content.Context;
import android.os.Build;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserSession;
import com.dalveren.sz.mediasdk.MediaSDKSupportLibrary;
import com.dalveren.videorecorder.report.SSZVideoRecorderReportMap;

public class ReportEventManager {

    public static final String EVENT_NAME = "SSZMediaReportEvent";

    private volatile static ReportEventManager instance;
    private SSZVideoRecorderReportMap reportMap;
    private Context context;

    public static ReportEventManager getInstance() {
        if(instance == null) {
            synchronized (ReportEventManager.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if(instance == null) {
                    instance = new ReportEventManager(MediaSDKSupportLibrary.get().getApplicationContext());
                }
            }
        }
        return instance;
    }

    private ReportEventManager(Context context) {
        this.context = context;
        reportMap = new SSZVideoRecorderReportMap();
        initReportMap();
    }


    private void initReportMap() {

        // If the SDK config, user session, application provider or either info object is missing,
        // the map stays empty. Nothing fills it later, since this runs only from the constructor.
        ModuleRegistry sdk = Sdk.getConfig();
        if(sdk != null) {
            UserSession userSession = sdk.getUserInfo();
            ApplicationInfoProvider applicationInfoProvider = sdk.getApplication();
            if(userSession != null && applicationInfoProvider != null) {
                UserInfo userInfo = userSession.getUserInfo();
                SdkApplicationInfo applicationInfo = applicationInfoProvider.getApplicationInfo();
                if(userInfo != null && applicationInfo != null) {
                    reportMap.putLong(0, (long) userInfo.getAccountType());
                    reportMap.putString(0, applicationInfo.getAppName());
                    // Brand and model are joined with no separator.
                    reportMap.putString(1, Build.BRAND + Build.MODEL);
                    reportMap.putInteger(1, 0);
                    reportMap.putString(2, applicationInfo.getEnvironment());
                    reportMap.putString(3, applicationInfo.getAppId());
                    reportMap.putInteger(2, 0);
                    reportMap.putString(5, applicationInfo.getChannel());
                    reportMap.putString(7, "2.1");
                    reportMap.putLong(3, 0L);
                    reportMap.putLong(4, 0L);
                    reportMap.putInteger(5, 2);
                    reportMap.putInteger(6, 0);
                    reportMap.putString(8,"");

                }
            }
        }
    }

    public SSZVideoRecorderReportMap getReportMap() {
        return reportMap;
    }

}

/*
 * Supplies the parameters the APM SDK reads at setup: fixed identifiers and constants, app and
 * React bundle data from AppProxy and ReactUpdateManager, the reporter list, and the set of
 * monitors to run. getReporters builds one DEM reporter aimed at the chosen host plus /apms/.
 * getEnableTasks asks ApmConfigManager for the master flag first and then each sub-monitor, so the
 * one-time sampling happens in that order.
 */
package com.dalveren.bke.digitalbank.tracker;

import android.app.Application;

import com.dalveren.apm.base.api.reporter.ReportRequestBuilder;
import com.dalveren.apm.dem.reporter.DemReporterBuilder;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.monitor.page.PageMonitorManager;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;
import com.dalveren.bke.lib.apm.sdk.SdkRequiredParams;
import com.dalveren.bke.lib.react.constant.ReactSDKConstant;
import com.dalveren.bke.lib.react.update.ReactUpdateManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.DeviceUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ApmParamsProvider implements SdkRequiredParams {

    private static final String LOG_TAG = "SeaBankApmParamsProvider";
    private static final String PROJECT_ID = "YOUR_APM_PROJECT_ID";
    private static final String COUNTRY_CODE = "ph";
    private static final String APMS_PATH = "/apms/";
    private static final String TRACE_ID_HEADER = "shopee-banking-traceId";

    /**
     * Uses the same host choice as buildEventUrl in ApmConfigManager, with APMS_PATH as the path.
     */
    private String buildReportUrl() {
        StringBuilder sb = new StringBuilder();

        String domain;

        String path = APMS_PATH;

        // The backend setting, when given, stands for the report host.
        if (RegionConfig.backendUrl() != null) {
            domain = RegionConfig.backendUrl();
        } else if (AdapterCore.getAppEnvHandler().isProduction()) {
            domain = "https://apm.fintech.example";
        } else {
            domain = "https://apm-uat1.uat.fintech.example";
        }
        // Joined without a separator, giving the host followed by /apms/.
        sb.append(domain).append(path);
        return sb.toString();
    }

    @Override
    public String getBundleId() {
        return PROJECT_ID;
    }

    @Override
    public String getDeviceId() {
        return "0.63.3.1-SNAPSHOT";
    }

    @Override
    public String getUserId() {
        return "YOUR_APM_APP_KEY";
    }

    @Override
    public String getSdkVersion() {
        return null;
    }

    @Override
    public String getCountry() {
        return COUNTRY_CODE;
    }

    @Override
    public long getStartTime() {
        return 11L;
    }

    @Override
    public String getAppVersion() {
        return TRACE_ID_HEADER;
    }

    @Override
    public boolean isLogEnabled() {
        return true;
    }

    @Override
    public String getRnProjectName() {
        return "";
    }

    @Override
    public String getAppName() {
        return ReactSDKConstant.MAIN_BUNDLE;
    }

    @Override
    public List<ReportRequestBuilder> getReporters() {
        // Builds a new list on each call. It holds one DEM reporter whose project name is the
        // empty string from getRnProjectName, and the URL is logged before the reporter is
        // created.
        List<ReportRequestBuilder> list = new ArrayList<>();
        String reportUrl = buildReportUrl();
        AdapterCore.getLogHandler().debug(LOG_TAG, "reportUrl: " + reportUrl);
        list.add(new DemReporterBuilder(getRnProjectName(), reportUrl, null));
        return list;
    }

    @Override
    public String getRegion() {
        // Recomputed on every call from ReactUpdateManager's newest dot version of the main
        // bundle.
        return ReactUpdateManager.get().getNewestDotVersion(ReactSDKConstant.MAIN_BUNDLE);
    }

    @Override
    public String getAppKey() {
        return AppProxy.getInstance().getVersionName();
    }

    @Override
    public boolean isDebugEnabled() {
        return AppProxy.getInstance().isDebug();
    }

    @Override
    public HashSet<ApmConstant.EnableTask> getEnableTasks() {
        // Stays empty when the master flag is off. Each sub-check runs its one-time sampling on
        // its first call here and returns the cached result afterwards.
        HashSet<ApmConstant.EnableTask> result = new HashSet<>();

        if (ApmConfigManager.getInstance().isMonitorEnabled()) {
            if (ApmConfigManager.getInstance().isNetworkMonitorEnabled()) {
                result.add(ApmConstant.EnableTask.OKHTTP_MONITOR);
                // Logged every time this method adds the task, not only on the first sampling.
                ApmManager.getInstance().logEvent(ApmEventNames.ENABLE_MDAP_OKHTTP_MONITOR);
            }

            if (ApmConfigManager.getInstance().isLauncherMonitorEnabled()) {
                result.add(ApmConstant.EnableTask.START_UP_MONITOR);
            }

            if (ApmConfigManager.getInstance().isActivityMonitorEnabled()) {
                result.add(ApmConstant.EnableTask.ACTIVITY_MONITOR);
            }

            if (ApmConfigManager.getInstance().isRnRenderMonitorEnabled()) {
                // rn自定义监控页面绑定
                AdapterCore.adaptPageMonitor(PageMonitorManager.getInstance());
                result.add(ApmConstant.EnableTask.REACT_PAGE_MONITOR);
            }
        }

        return result;
    }

    @Override
    public String getSdkAppId() {
        return DeviceUtils.getDeviceId(AppProxy.getInstance().getContext());
    }

    @Override
    public String getChannel() {
        // Falls back to an empty string when no IUserManager is registered.
        IUserManager userManager = ServiceRegistry.getInstance().get(IUserManager.class);
        if (userManager != null) {
            return userManager.getUserId();
        }
        return "";
    }

    @Override
    public Application getApplication() {
        return AppProxy.getInstance().getApplication();
    }
}

/*
 * Decides once per process whether APM monitoring and each of its sub-monitors run, using the
 * remote high config and random sampling, and starts the monitoring SDK and the event tracker.
 * isMonitorEnabled samples the master switch. The network, RN render, launch and activity checks
 * read the cached master field directly and return false until it has been evaluated, so
 * isMonitorEnabled must run first. initMdap builds the SDK config around ApmParamsProvider, whose
 * getEnableTasks calls these checks, and then marks the splash and main activities.
 * initEventTracker, gated by the same master flag, points StatisticsCenter at the event URL and
 * applies a batch strategy chosen from UserConfig.
 */
package com.dalveren.bke.digitalbank.tracker;

import com.dalveren.apm.base.api.startup.ActivityType;
import com.dalveren.apm.base.log.ApmLogState;
import com.dalveren.apm.core.Apm;
import com.dalveren.bke.biz.base.rn.DBBaseReactActivity;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.digitalbank.container.base.config.BankingConfigResp;
import com.dalveren.bke.digitalbank.container.user.config.UserConfig;
import com.dalveren.bke.digitalbank.log.LogBridge;
import com.dalveren.bke.digitalbank.luncher.LauncherActivity;
import com.dalveren.bke.digitalbank.ui.MainActivity;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.RegionConfig;
import com.dalveren.bke.lib.apm.ApmManager;
import com.dalveren.bke.lib.apm.sdk.ApmConstant;
import com.dalveren.bke.lib.apm.sdk.SeaBankApm;
import com.dalveren.bke.lib.apm.sdk.SeaBankApmConfig;
import com.dalveren.bke.lib.apm.statistics.StatisticsCenter;
import com.dalveren.bke.lib.apm.statistics.data.Event;
import com.dalveren.bke.lib.apm.statistics.strategy.QuotaReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.QuotaStrategyConfig;
import com.dalveren.bke.lib.apm.statistics.strategy.ReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.ScheduledReportStrategy;
import com.dalveren.bke.lib.apm.statistics.strategy.ScheduledStrategyConfig;
import com.dalveren.bke.lib.apm.statistics.strategy.StrategyParameter;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.spi.ServiceRegistry;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

// apm 相关配置 {
public class ApmConfigManager {

    private static final String TAG = "ApmConfig";

    /**
     * Appended straight after the host in buildEventUrl with no separator added, so it keeps its
     * own leading slash.
     */
    public static final String EVENT_PATH = "/apms/v1/event";

    //总开关
    private volatile boolean monitorEnabled = false;
    /**
     * Flips to true on the first isMonitorEnabled call. compareAndSet lets only that one caller
     * read config and sample; later calls just return monitorEnabled, so a config change after
     * that has no effect for the life of this instance.
     */
    private final AtomicBoolean monitorChecked = new AtomicBoolean(false);

    //网络监控
    private volatile boolean networkMonitorEnabled = false;
    /**
     * Each sub-monitor pairs a volatile result with a checked flag in the same way. A
     * sub-monitor's flag is set only once the master field is true, because its getter returns
     * early before touching the flag.
     */
    private final AtomicBoolean networkMonitorChecked = new AtomicBoolean(false);

    //RN渲染监控
    private volatile boolean rnRenderMonitorEnabled = false;
    private final AtomicBoolean rnRenderMonitorChecked = new AtomicBoolean(false);

    //启动监控
    private volatile boolean launcherMonitorEnabled = false;
    private final AtomicBoolean launcherMonitorChecked = new AtomicBoolean(false);

    //native页面监控
    private volatile boolean activityMonitorEnabled = false;
    private final AtomicBoolean activityMonitorChecked = new AtomicBoolean(false);

    // 按比例采样：比例小于0关闭，大于等于1全开
    private boolean isSampled(float configRatio) {
        if (configRatio < 0) {
            return false;
        }
        if (configRatio < 1) {
            // The draw runs from 1 to 10000 and passes when it is at most 10000 × ratio. For
            // example, a ratio of 0.25 lets draws 1 to 2500 pass, which is 25%. A ratio of 0 never
            // passes, since every draw is at least 1.
            float ret = new Random().nextInt(10000) + 1;
            if (ret > 10000 * configRatio) {
                return false;
            }
        }
        return true;
    }

    /**
     * Holder idiom: INSTANCE is built when the JVM first initializes this nested class, which it
     * does once.
     */
    public static class SingletonHolder {
        private static final ApmConfigManager INSTANCE = new ApmConfigManager();

        private SingletonHolder() {
        }

        public static ApmConfigManager getInstance() {
            return INSTANCE;
        }
    }

    /**
     * All callers share this one instance, so the cached checked flags and results hold
     * process-wide.
     */
    public static ApmConfigManager getInstance() {
        return ApmConfigManager.SingletonHolder.getInstance();
    }

    /**
     * 构造业务埋点等上报接口
     */
    private String buildEventUrl() {
        StringBuilder sb = new StringBuilder();
        String domain;
        String path = EVENT_PATH;
        // The backend setting, when given, stands for the event host. Otherwise production builds
        // report to the production host and every other environment to the UAT host. The path is
        // EVENT_PATH in all cases.
        if (RegionConfig.backendUrl() != null) {
            domain = RegionConfig.backendUrl();
        } else if (AdapterCore.getAppEnvHandler().isProduction()) {
            domain = "https://apm.fintech.example";
        } else {
            domain = "https://apm-uat1.uat.fintech.example";
        }
        // Host and path are joined with no separator, so the result is the chosen host followed by
        // /apms/v1/event.
        sb.append(domain).append(path);
        return sb.toString();
    }

    /**
     * Maps one report strategy to its config for StatisticsCenter.applyStrategies. Type 1 gives a
     * scheduled strategy and type 2 a quota one. Any other type is logged and returns null, which
     * initEventTracker passes on unchanged.
     */
    private HashMap<ReportStrategy, StrategyParameter> buildReportStrategyMap(int strategyType) {

        HashMap<ReportStrategy, StrategyParameter> reportStrategyMap = new HashMap<>();

        if (strategyType == 1) {
            //定时间隔上报的时间间隔
            ScheduledReportStrategy scheduledStrategy = new ScheduledReportStrategy();
            ScheduledStrategyConfig scheduledConfig = new ScheduledStrategyConfig();

            // A value of 0 or below leaves the interval unset here rather than passing it on.
            if (UserConfig.getConfig().apmEventTrackerConfig.reportScheduleTime > 0) {
                scheduledConfig.setIntervalMillis(UserConfig.getConfig().apmEventTrackerConfig.reportScheduleTime);
            }
            reportStrategyMap.put(scheduledStrategy, scheduledConfig);
        } else if (strategyType == 2) {
            QuotaReportStrategy quotaStrategy = new QuotaReportStrategy();
            QuotaStrategyConfig quotaConfig = new QuotaStrategyConfig();
            //单次上报数据量
            if (UserConfig.getConfig().apmEventTrackerConfig.reportQuota > 0) {
                // Same rule as the interval: only a positive quota is applied.
                quotaConfig.setQuota(UserConfig.getConfig().apmEventTrackerConfig.reportQuota);
            }
            reportStrategyMap.put(quotaStrategy, quotaConfig);
        } else {
            AdapterCore.getLogHandler().debug(TAG, "getReportStrategyMap strategyType is invalid: " + strategyType);
            return null;
        }
        return reportStrategyMap;
    }

    /**
     * Does nothing unless the master switch is on. Calling it also performs the one-time master
     * sampling if that has not happened yet.
     */
    public void initMdap() {
        if (!ApmConfigManager.getInstance().isMonitorEnabled()) {
            AdapterCore.getLogHandler().debug(TAG, "MDAP is disabled");
            return;
        }
        AdapterCore.getLogHandler().debug(TAG, "init MDAP");
        SeaBankApm bankApm = SeaBankApm.getInstance();
        // The builder takes ApmParamsProvider, whose getEnableTasks consults the sub-monitor
        // checks. External builds log at WARN and all others at VERBOSE, and the default SDK
        // reporter is turned off. Thresholds, the native block sample rate and the RN block report
        // count come from UserConfig's mdapConfig.
        SeaBankApmConfig config = new SeaBankApmConfig.ApmConfigBuilder(new ApmParamsProvider())
                .setLogger(new LogBridge())
                .setLogLevel(AppProxy.getInstance().isExternal() ? ApmLogState.WARN : ApmLogState.VERBOSE)
                .setUseDefaultSdkReporter(false)
                .setBlockThreshold(UserConfig.getConfig().mdapConfig.mdapReactThreshold)
                .setNativeThreshold(UserConfig.getConfig().mdapConfig.mdapNativeThreshold)
                .setNativeBlockSampleRate(UserConfig.getConfig().mdapConfig.mdapNativeBlockSampleRate)
                .setReactBlockInfoReporter(new RnMonitorReporter(UserConfig.getConfig().mdapConfig.mdapReactBlockRandomReportCount))
                .build();

        // setConfig comes before init so that init runs with this config.
        bankApm.setConfig(config);
        bankApm.init();
        // The start event goes both to ApmManager's log and to StatisticsCenter as an Event.
        ApmManager.getInstance().logEvent(ApmEventNames.START_MDAP_SERVICE);
        StatisticsCenter.getInstance().addEvent(new Event(ApmEventNames.START_MDAP_SERVICE));

        // 白名单
        List<String> pageList = new ArrayList<>();
        // Whitelist entries are simple class names, not fully qualified ones.
        pageList.add(DBBaseReactActivity.class.getSimpleName());
        pageList.add(MainActivity.class.getSimpleName());
        ApmManager.getInstance().setNativePageMonitorWhitelist(pageList);

        // The double cast through the raw Class type turns Class<LauncherActivity> into the
        // Class<Object> that markActivity takes. LauncherActivity is tagged as splash and
        // MainActivity as main for the startup tracker.
        Apm.INSTANCE.startup().markActivity((Class<Object>) (Class) LauncherActivity.class, ActivityType.SPLASH);
        Apm.INSTANCE.startup().markActivity((Class<Object>) (Class) MainActivity.class, ActivityType.MAIN);
    }

    /**
     * Returns false while the master field is false, without flipping the checked flag, so the
     * check can still run once the master switch is on. On the first call with the master on, it
     * needs the high config present with mdapActivityMonitorEnabled set, then samples with its
     * ratio and keeps the result.
     */
    public boolean isActivityMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (activityMonitorChecked.compareAndSet(false, true)) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            if (bankingConfigResp != null
                    && bankingConfigResp.mdapConfig.mdapActivityMonitorEnabled) {
                this.activityMonitorEnabled = isSampled(bankingConfigResp.mdapConfig.mdapActivityMonitorEnabledRatio);
                AdapterCore.getLogHandler().debug(TAG, "mdapActivityMonitorEnabled is " + activityMonitorEnabled);
            } else {
                this.activityMonitorEnabled = false;
                AdapterCore.getLogHandler().debug(TAG, "mdapActivityMonitorEnabled is " + false);
            }
        }
        return activityMonitorEnabled;
    }

    /**
     * The event tracker has no switch of its own; it shares the master flag and its sampling
     * result.
     */
    public boolean isEventTrackerEnabled() {
        return isMonitorEnabled();
    }

    /**
     * Same once-only check as the activity monitor. When sampled in, it also sets the
     * REACT_PAGE_MONITOR report cache size and interval.
     */
    public boolean isRnRenderMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (rnRenderMonitorChecked.compareAndSet(false, true)) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            if (bankingConfigResp != null
                    && bankingConfigResp.mdapConfig.mdapRnRenderMonitorEnabled) {
                this.rnRenderMonitorEnabled = isSampled(bankingConfigResp.mdapConfig.mdapRnRenderMonitorEnabledRatio);
                AdapterCore.getLogHandler().debug(TAG, "mdapRnRenderMonitorEnabled is " + rnRenderMonitorEnabled);
                if (rnRenderMonitorEnabled) {

                    int reportLimit = bankingConfigResp.mdapConfig.mdapRnRenderMonitorReportCountLimit;
                    // Multiplying by 1000L does the product in long arithmetic, so large settings
                    // do not overflow int; for example, a setting of 30 becomes 30000.
                    long interval = bankingConfigResp.mdapConfig.mdapRnRenderMonitorReportInterval * 1000L;

                    ApmConstant.EnableTask task = ApmConstant.EnableTask.REACT_PAGE_MONITOR;
                    ApmManager.getInstance().setModuleReportCacheSize(task, reportLimit);
                    ApmManager.getInstance().setModuleReportInterval(task, interval);
                }
            } else {
                this.rnRenderMonitorEnabled = false;
                AdapterCore.getLogHandler().debug(TAG, "mdapRnRenderMonitorEnabled is " + false);
            }
        }
        return rnRenderMonitorEnabled;
    }

    /**
     * Same pattern for the launch monitor, with no extra setup when it is enabled.
     */
    public boolean isLauncherMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (launcherMonitorChecked.compareAndSet(false, true)) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            if (bankingConfigResp != null
                    && bankingConfigResp.mdapConfig.mdapAppLaunchMonitorEnabled) {
                this.launcherMonitorEnabled = isSampled(bankingConfigResp.mdapConfig.mdapAppLaunchMonitorEnabledRatio);
                AdapterCore.getLogHandler().debug(TAG, "mdapLauncherMonitorEnabled is " + launcherMonitorEnabled);
            } else {
                this.launcherMonitorEnabled = false;
                AdapterCore.getLogHandler().debug(TAG, "mdapLauncherMonitorEnabled is " + false);
            }
        }
        return launcherMonitorEnabled;
    }

    /**
     * The master check has no prerequisite. A missing high config or a false mdapMonitorEnabled
     * turns monitoring off; otherwise mdapMonitorEnabledRatio decides by sampling.
     */
    public boolean isMonitorEnabled() {
        if (monitorChecked.compareAndSet(false, true)) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            if (bankingConfigResp != null
                    && bankingConfigResp.mdapConfig.mdapMonitorEnabled) {
                this.monitorEnabled = isSampled(bankingConfigResp.mdapConfig.mdapMonitorEnabledRatio);
                AdapterCore.getLogHandler().debug(TAG, "mdapMonitorEnabled is " + monitorEnabled);
            } else {
                this.monitorEnabled = false;
                AdapterCore.getLogHandler().debug(TAG, "mdapMonitorEnabled is " + false);
            }
        }
        return monitorEnabled;
    }

    /**
     * Same pattern for HTTP monitoring. When sampled in, it applies the OKHTTP_MONITOR report
     * cache size and interval, with the interval scaled by 1000 as in the RN render check.
     */
    public boolean isNetworkMonitorEnabled() {
        if (!monitorEnabled) {
            return false;
        }
        if (networkMonitorChecked.compareAndSet(false, true)) {
            BankingConfigResp bankingConfigResp = (BankingConfigResp) ConfigManager.getInstance().getHighConfig();
            if (bankingConfigResp != null
                    && bankingConfigResp.mdapConfig.mdapHttpMonitorEnabled) {

                this.networkMonitorEnabled = isSampled(bankingConfigResp.mdapConfig.mdapHttpMonitorEnabledRatio);
                AdapterCore.getLogHandler().debug(TAG, "mdapNetworkMonitorEnabled is " + networkMonitorEnabled);

                if (networkMonitorEnabled) {
                    int reportLimit = bankingConfigResp.mdapConfig.mdapHttpMonitorReportCountLimit;
                    long interval = bankingConfigResp.mdapConfig.mdapHttpMonitorReportInterval * 1000L;

                    ApmConstant.EnableTask task = ApmConstant.EnableTask.OKHTTP_MONITOR;
                    ApmManager.getInstance().setModuleReportCacheSize(task, reportLimit);
                    ApmManager.getInstance().setModuleReportInterval(task, interval);
                }
            } else {
                this.networkMonitorEnabled = false;
                AdapterCore.getLogHandler().debug(TAG, "mdapNetworkMonitorEnabled is " + networkMonitorEnabled);
            }
        }
        return networkMonitorEnabled;
    }

    /**
     * Skips all setup when the master flag is off.
     */
    public void initEventTracker() {
        if (!ApmConfigManager.getInstance().isEventTrackerEnabled()) {
            AdapterCore.getLogHandler().debug(TAG, "apmEventTracker is disabled");
            return;
        }
        AdapterCore.getLogHandler().debug(TAG, "init ApmEventTracker");

        String apmEventTrackerUrl = buildEventUrl();
        AdapterCore.getLogHandler().debug(TAG, "apmEventTrackerUrl= " + apmEventTrackerUrl);
        int strategyType = UserConfig.getConfig().apmEventTrackerConfig.strategyType;
        // The batch is configured with the strategy type and event URL before common info and
        // strategies are applied.
        StatisticsCenter.getInstance().configureBatch(0, strategyType, apmEventTrackerUrl);

        // userId stays empty when no IUserManager is registered; otherwise that manager's
        // getUserId result is used as is.
        String userId = "";
        if (ServiceRegistry.getInstance().get(IUserManager.class) != null) {
            userId = ServiceRegistry.getInstance().get(IUserManager.class).getUserId();
        }

        // For example, version name 1.2.0 with version code 120 gives "1.2.0(120)".
        String versionInfo = AppProxy.getInstance().getVersionName() + "(" + AppProxy.getInstance().getVersionCode() + ")";
        StatisticsCenter.getInstance().setCommonInfo(userId, versionInfo);

        // With a strategy type other than 1 or 2, this passes null as the strategy map.
        StatisticsCenter.getInstance().applyStrategies(buildReportStrategyMap(strategyType), true);
        ApmManager.getInstance().logEvent(ApmEventNames.START_APM_EVENT_TRACK);
    }
}
// } apm 相关配置

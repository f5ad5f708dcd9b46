/*
 * Gson model for the banking dynamic configuration. Each public field binds one top-level JSON key
 * to a nested config class through @SerializedName, so the key string, not the Java name, is the
 * contract. All top-level fields are built by field initializers, which run because the class has
 * a no-arg constructor, so a missing key leaves a usable default object rather than null. Every
 * nested class except DiagnoseConfig and EkycConfig also carries a ConfigInfo under the key
 * "config". BizBaseConfigUtil reads this model by casting the config returned from
 * ConfigManager.getHighConfig.
 */
package com.dalveren.bke.digitalbank.container.base.config;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.digitalbank.config.AppUpdateConfig;
import com.dalveren.bke.digitalbank.config.BankingRouteConfig;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.apm.monitor.memory.BankingMemoryConfig;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.safemode.model.IssueEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** banking新版收口的动态配置 */
public class BankingConfigResp extends BaseConfigResp {

    /**
     * Top-level keys mix snake_case, camelCase and unprefixed names such as "uploadVersionConfig"
     * and "rn_multi_hot_update". Renaming a Java field is harmless, but changing a key string
     * unbinds it and leaves the default in place.
     */
    @SerializedName("banking_diagnose_config")
    public DiagnoseConfig diagnoseConfig = new DiagnoseConfig();

    @SerializedName("banking_upload_contact")
    public ContactUploadConfig contactUploadConfig = new ContactUploadConfig();

    @SerializedName("banking_upload_applist")
    public AppListUploadConfig appListUploadConfig = new AppListUploadConfig();

    /**
     * Bound to the key "banking_ser_config", which does not contain the word ssl.
     */
    @SerializedName("banking_ser_config")
    public SslConfig sslConfig = new SslConfig();

    @SerializedName("uploadVersionConfig")
    public UploadVersionConfig uploadVersionConfig = new UploadVersionConfig();

    @SerializedName("banking_log_config")
    public LogConfig logConfig = new LogConfig();

    @SerializedName("banking_auth_config")
    public AuthConfig authConfig = new AuthConfig();

    @SerializedName("banking_web_bridge_config")
    public WebBridgeConfig webBridgeConfig = new WebBridgeConfig();

    @SerializedName("banking_time_config")
    public TimeConfig timeConfig = new TimeConfig();

    @SerializedName("banking_error_code_config")
    public ErrorCodeConfig errorCodeConfig = new ErrorCodeConfig();

    @SerializedName("banking_facial_verify_config")
    public FacialVerifyConfig facialVerifyConfig = new FacialVerifyConfig();

    @SerializedName("rn_multi_hot_update")
    public AppUpdateConfig multiHotUpdateConfig = new AppUpdateConfig();

    @SerializedName("banking_security_config")
    public SecurityConfig securityConfig = new SecurityConfig();

    @SerializedName("banking_ekyc_config")
    public EkycConfig ekycConfig = new EkycConfig();

    @SerializedName("banking_apm_config")
    public ApmConfig apmConfig = new ApmConfig();

    @SerializedName("banking_apm_event_tracker_config")
    public ApmEventTrackerConfig apmEventTrackerConfig = new ApmEventTrackerConfig();

    @SerializedName("banking_mdap_config")
    public MdapConfig mdapConfig = new MdapConfig();

    @SerializedName("banking_pn_config")
    public PnConfig pnConfig = new PnConfig();

    @SerializedName("banking_dynamic_transify_config")
    public DynamicTransifyConfig dynamicTransifyConfig = new DynamicTransifyConfig();

    @SerializedName("banking_react_update_config")
    public ReactUpdateConfig reactUpdateConfig = new ReactUpdateConfig();

    @SerializedName("banking_referral_code_config")
    public ReferralCodeConfig referralCodeConfig = new ReferralCodeConfig();

    @SerializedName("banking_quick_fix_config")
    public QuickFixConfig quickFixConfig = new QuickFixConfig();

    @SerializedName("banking_route_config")
    public BankingRouteConfig routeConfig = new BankingRouteConfig();

    @SerializedName("banking_event_center_config")
    public EventCenterConfig eventCenterConfig = new EventCenterConfig();

    @SerializedName("banking_launch_config")
    public LaunchConfig launchConfig = new LaunchConfig();

    @SerializedName("banking_network_sign_config")
    public NetworkSignConfig networkSignConfig = new NetworkSignConfig();

    @SerializedName("banking_encrypt_config")
    public EncryptConfig encryptConfig = new EncryptConfig();

    //埋点配置
    public static class EventCenterConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("event_center_enable")
        public boolean eventCenterEnable = true;

        /**
         * Defaults are reporting on, a count limit of 20, an interval of 30000L, and 2 retries
         * with a delay of 2000L between them.
         */
        @SerializedName("event_center_report_count_limit")
        public int reportCountLimit = 20;

        @SerializedName("event_center_time_interval")
        public long timeInterval = 30000L;

        @SerializedName("event_center_retry_count")
        public int retryCount = 2;

        @SerializedName("event_center_retry_delay")
        public long retryDelay = 2000L;
    }

    /**
     * 动态配置下发接口  读取手机联系人动态配置
     *
     */
    public class ContactUploadConfig {
        /**
         * ContactUploadConfig is a non-static inner class, so each instance holds a reference to
         * an enclosing BankingConfigResp. The outer field initializer supplies that reference.
         */
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("enable")
        public boolean enable = true;

        @SerializedName("interval")
        public int interval = 24;
    }

    /**
     * 动态AppList配置
     *
     */
    public class AppListUploadConfig {
        /**
         * AppListUploadConfig is a non-static inner class like ContactUploadConfig. Its interval
         * default is 7 where the contact one uses 24.
         */
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("enable")
        public boolean enable = true;

        @SerializedName("interval")
        public int interval = 7;
    }

    public static class DiagnoseConfig {
        /**
         * Off by default. errorCodeList has no initializer and stays null when its key is absent,
         * so readers must null-check it before iterating.
         */
        @SerializedName("enable")
        public boolean enable = false;

        @SerializedName("error_code_list")
        public List<String> errorCodeList;
    }

    public static class LaunchConfig {
        /**
         * The launch defaults pair a crash limit of 3 with a window of 15 * 1000, which evaluates
         * to 15,000 in int arithmetic.
         */
        @SerializedName("config")
        public ConfigInfo config;
        // 启动最大crash次数
        @SerializedName("launchMaxCrashCount")
        public int launchMaxCrashCount = 3;
        // 启动crash计时时长
        @SerializedName("launchCrashDuration")
        public int launchCrashDuration = 15 * 1000;
    }

    //网络加签配置
    public static class NetworkSignConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * Signing stays disabled unless the server sends false. urlBlackList has no initializer
         * and is null when its key is absent, unlike skipEncryptionUrlList below.
         */
        @SerializedName("disabled")
        public boolean disabled = true;
        @SerializedName("url_black_list")
        public String[] urlBlackList;
    }

    // 网络加密配置
    public static class EncryptConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * The empty-array default lets callers loop over the list without a null check when the
         * key is missing.
         */
        @SerializedName("skip_encryption_url_list")
        public String[] skipEncryptionUrlList = new String[0];
    }

    public static class PnConfig {
        @SerializedName("config")
        public ConfigInfo config;
        /**
         * Both lists default to empty mutable ArrayLists, so membership checks need no null guard
         * when the keys are absent.
         */
        @SerializedName("whiteIconModelList")
        public List<String> whiteIconModelList = new ArrayList<>();
        @SerializedName("whiteIconBrandList")
        public List<String> whiteIconBrandList = new ArrayList<>();
    }

    public static class DynamicTransifyConfig {
        @SerializedName("config")
        public ConfigInfo config;
        @SerializedName("enableDynamicTransify")
        public boolean enableDynamicTransify = false;
    }

    // QuickFix 配置
    public static class QuickFixConfig {
        @SerializedName("config")
        public ConfigInfo config;
        /**
         * No initializer, so issueEntities is null when the key is absent.
         */
        @SerializedName("issueEntities")
        public ArrayList<IssueEntity> issueEntities;
    }

    public static class ReactUpdateConfig {
        @SerializedName("config")
        public ConfigInfo config;
        // React 更新自定义处理旧包清除
        @SerializedName("customizeCleanOldPackage")
        public boolean customizeCleanOldPackage = false;
        // React 更新自定义处理fallback时清理app
        @SerializedName("customizeHandleFallbackCleanApp")
        public boolean customizeHandleFallbackCleanApp = false;
        // React 更新自定义处理fallback策略
        @SerializedName("customizeHandleFallbackStrategy")
        public boolean customizeHandleFallbackStrategy = false;
    }

    // referral code配置
    public class ReferralCodeConfig {
        /**
         * ReferralCodeConfig is a non-static inner class like ContactUploadConfig.
         */
        @SerializedName("config")
        public ConfigInfo config;
        /**
         * This is the one field in the class kept private. Read it through getReferralCodeEnable,
         * which returns false unless the server sends true.
         */
        @SerializedName("referral_code_enable")
        private boolean referralCodeEnable = false;
        public boolean getReferralCodeEnable() {
            return referralCodeEnable;
        }
    }

    // MDAP配置
    public static class MdapConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * Each *Enabled default is the negation of isDebug(), evaluated whenever an MdapConfig is
         * constructed. Monitors therefore default to on outside debug and off in debug.
         * AdapterCore's environment handler must be reachable whenever this class is instantiated,
         * including when BankingConfigResp itself is built.
         */
        @SerializedName("mdap_monitor_enabled")
        public boolean mdapMonitorEnabled = !AdapterCore.getAppEnvHandler().isDebug();

        /**
         * Every ratio default is 1. The float type admits fractions, as the 0.5f default of
         * mdapNativeBlockSampleRate shows.
         */
        @SerializedName("mdap_monitor_enabled_ratio")
        public float mdapMonitorEnabledRatio = 1;

        @SerializedName("mdap_react_threshold")
        public float mdapReactThreshold = 500;

        @SerializedName("mdap_native_threshold")
        public float mdapNativeThreshold = 1500;

        @SerializedName("mdap_http_monitor_enabled")
        public boolean mdapHttpMonitorEnabled = !AdapterCore.getAppEnvHandler().isDebug();

        @SerializedName("mdap_http_monitor_enabled_ratio")
        public float mdapHttpMonitorEnabledRatio = 1;

        /**
         * The HTTP monitor defaults to a count limit of 20 with an interval of 30. The RN render
         * monitor uses 10 with 30. Their unit is not fixed in this class.
         */
        @SerializedName("mdap_http_monitor_report_count_limit")
        public int mdapHttpMonitorReportCountLimit = 20;

        @SerializedName("mdap_http_monitor_report_interval")
        public long mdapHttpMonitorReportInterval = 30;

        @SerializedName("mdap_activity_monitor_enabled")
        public boolean mdapActivityMonitorEnabled = !AdapterCore.getAppEnvHandler().isDebug();

        @SerializedName("mdap_activity_monitor_enabled_ratio")
        public float mdapActivityMonitorEnabledRatio = 1;

        @SerializedName("mdap_app_launch_monitor_enabled")
        public boolean mdapAppLaunchMonitorEnabled = !AdapterCore.getAppEnvHandler().isDebug();

        @SerializedName("mdap_app_launch_monitor_enabled_ratio")
        public float mdapAppLaunchMonitorEnabledRatio = 1;

        @SerializedName("mdap_rn_render_monitor_enabled")
        public boolean mdapRnRenderMonitorEnabled = !AdapterCore.getAppEnvHandler().isDebug();

        @SerializedName("mdap_rn_render_monitor_enabled_ratio")
        public float mdapRnRenderMonitorEnabledRatio = 1;

        @SerializedName("mdap_rn_render_monitor_report_count_limit")
        public int mdapRnRenderMonitorReportCountLimit = 10;

        @SerializedName("mdap_rn_render_monitor_report_interval")
        public long mdapRnRenderMonitorReportInterval = 30;

        @SerializedName("mdap_native_block_sample_rate")
        public float mdapNativeBlockSampleRate = 0.5f;

        @SerializedName("mdap_react_block_random_report_count")
        public int mdapReactBlockRandomReportCount = 10;
    }

    /** APM上报采样策略配置 */
    public static class ApmEventTrackerConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * Defaults are strategyType 1, with reportScheduleTime and reportQuota both 0.
         */
        @SerializedName("strategy_type")
        public int strategyType = 1;

        @SerializedName("report_schedule_time")
        public long reportScheduleTime = 0;

        @SerializedName("report_quota")
        public int reportQuota = 0;
    }

    // banking_apm_config配置项
    public static class ApmConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * memoryConfig has no initializer and is null when its key is absent, while
         * memoryOpenVersionCode falls back to 22500.
         */
        @SerializedName("banking_memory_open_version_code")
        public int memoryOpenVersionCode = 22500;

        @SerializedName("banking_memory_config")
        public BankingMemoryConfig memoryConfig;
    }

    // eKYC 配置
    public static class EkycConfig {
        /**
         * There is no "config" entry and no initializer, so maxOcrRetakeLimit is 0 when the key is
         * absent.
         */
        @SerializedName("maxOCRRetakeLimit")
        public int maxOcrRetakeLimit;
    }

    // 安全配置
    public static class SecurityConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * Defaults are 1500 and 30000. The JSON key isOpenTeeDetect binds to openTeeDetect, since
         * the is-prefix lives only in the key, as in several other classes here.
         */
        @SerializedName("securityGetDeviceDataInterval")
        public int securityGetDeviceDataInterval = 1500;

        @SerializedName("securityPollPeriodMills")
        public int securityPollPeriodMills = 30000;

        @SerializedName("isOpenTeeDetect")
        public boolean openTeeDetect = true;
    }

    public static class FacialVerifyConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("isUpdateModel")
        public boolean updateModel = false;

        /**
         * 180 * 1000 is computed as an int and widened to long, giving 180,000 for each of the
         * three timeouts.
         */
        @SerializedName("connectTimeoutMillis")
        public long connectTimeoutMillis = 180 * 1000;

        @SerializedName("readTimeoutMillis")
        public long readTimeoutMillis = 180 * 1000;

        @SerializedName("writeTimeoutMillis")
        public long writeTimeoutMillis = 180 * 1000;
    }

    public static class ErrorCodeConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("error_code_map")
        public ErrorCodeMap errorCodeMap;

        @SerializedName("biz_error_code_map")
        public BizErrorCodeMap bizErrorCodeMap;

        @SerializedName("antifraud")
        public String antifraud;

        /**
         * antifraudActions and every code array in the nested maps default to null explicitly. An
         * absent key therefore yields null, not an empty array, so check before iterating.
         */
        @SerializedName("antifraudActions")
        public String[] antifraudActions = null;

        @SerializedName("token_diff_error_code_map")
        public TokenDiffErrorCodeConfig tokenDiffErrorCodeMap;
    }

    public static class ErrorCodeMap {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("DA")
        public int[] daCodes = null;

        @SerializedName("SA")
        public int[] saCodes = null;

        @SerializedName("UI")
        public int[] uiCodes = null;

        @SerializedName("TP")
        public int[] tpCodes = null;

        @SerializedName("TMA")
        public int[] tmaCodes = null;
    }

    public static class BizErrorCodeMap {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("CA")
        public int[] caCodes = null;

        @SerializedName("RA")
        public int[] raCodes = null;

        @SerializedName("BT")
        public int[] btCodes = null;
    }

    public static class TokenDiffErrorCodeConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("RWA")
        public int[] rwaCodes = null;

        @SerializedName("RIA")
        public int[] riaCodes = null;
    }

    public static class TimeConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * timeOut evaluates to 30,000 and retryTime to 60,000 from int products.
         * serverResponseDelayMax casts 22500 to float to match rootDelayMax (300) and
         * rootDispersionMax (100).
         */
        @SerializedName("timeOut")
        public int timeOut = 30 * 1000;

        @SerializedName("retryCount")
        public int retryCount = 3;

        @SerializedName("isTrueTime")
        public boolean trueTimeEnabled = true;

        @SerializedName("retryTime")
        public int retryTime = 60 * 1000;

        @SerializedName("rootDelayMax")
        public float rootDelayMax = 300;

        @SerializedName("rootDispersionMax")
        public float rootDispersionMax = 100;

        @SerializedName("serverResponseDelayMax")
        public float serverResponseDelayMax = (float) 22500;
    }

    public static class NetworkTestConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * Defaults are testing enabled with networkTestSpeed 125.
         */
        @SerializedName("isNetworkTestEnabled")
        public boolean networkTestEnabled = true;

        @SerializedName("networkTestSpeed")
        public int networkTestSpeed = 125;
    }

    //webBridge配置
    public static class WebBridgeConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * The default is an empty HashMap, so a host that is not listed gets null from get().
         */
        @SerializedName("hostWhiteList")
        public Map<String, List<String>> hostWhiteList = new HashMap<>();
    }

    // 授权中心配置项
    public static class AuthConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * All three switches default to true, so an absent section leaves biometrics, the connect
         * feature and PIN login on.
         */
        @SerializedName("isOpenBiometrics")
        public boolean openBiometrics = true;

        @SerializedName("isOpenShopeeConnect")
        public boolean openShopeeConnect = true;

        @SerializedName("isOpenPinLogin")
        public boolean openPinLogin = true;
    }

    // banking_log_config配置项
    public static class LogConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("logLevel")
        public int logLevel = 0;

        /**
         * Sizes use long arithmetic. The defaults are 100 * 1024 * 1024 = 104,857,600 for one
         * upload and 524,288,000 for the directory cap. The threshold is 419,430,400, which sits
         * below that cap.
         */
        @SerializedName("max_upload_file_size")
        public long maxUploadFileSize = 100L * 1024 * 1024;

        @SerializedName("max_xlog_dir_size")
        public long maxXlogDirSize = 500L * 1024 * 1024;

        @SerializedName("threshold_xlog_dir_size")
        public long thresholdXlogDirSize = 400L * 1024 * 1024;

        @SerializedName("isUploadAuroraZipSuccess")
        public boolean uploadAuroraZipSuccess = true;

        /**
         * BizBaseConfigUtil.isEnabled returns this flag. Its true default is what that method
         * yields when the log section is absent.
         */
        @SerializedName("needReportWebViewError")
        public boolean needReportWebViewError = true;

        @SerializedName("isUploadSoDecryptFail")
        public boolean uploadSoDecryptFail = true;
    }

    // ssl动态配置项
    public static class SslConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("ssl_zip_download_url")
        public String sslZipDownloadUrl;

        /**
         * These Nullable Integers stay null by default, so callers can tell a value the server
         * never sent from any number.
         */
        @SerializedName("ssl_max_fail_times")
        @Nullable
        public Integer sslMaxFailTimes = null;

        @SerializedName("ssl_fail_time_interval")
        @Nullable
        public Integer sslFailTimeInterval = null;

        /**
         * The defaults come from the outer constants 48 and 180. Static final fields can be used
         * here even though they are declared after this class.
         */
        @SerializedName("selfSignIntervalBeforeExpiration")
        public Integer selfSignIntervalBeforeExpiration = SELF_SIGN_INTERVAL_BEFORE_EXPIRATION;

        @SerializedName("selfSignIntervalAfterExpiration")
        public Integer selfSignIntervalAfterExpiration = SELF_SIGN_INTERVAL_AFTER_EXPIRATION;

        /**
         * The empty-array default spares callers a null check when no hashes are sent.
         */
        @SerializedName("ssl_server_hash_list")
        public String[] sslServerHashList = new String[0];
    }

    /**
     * These are the fallbacks for every SslConfig's self-sign intervals; editing them changes the
     * default of each instance.
     */
    public static final int SELF_SIGN_INTERVAL_BEFORE_EXPIRATION = 48;
    public static final int SELF_SIGN_INTERVAL_AFTER_EXPIRATION = 180;

    // 版本配置
    public static class UploadVersionConfig {
        @SerializedName("config")
        public ConfigInfo config;

        /**
         * versionConfig is pre-built, so uploadVersionConfig.versionConfig is non-null when keys
         * are missing. forcedVersion itself has no default and stays null.
         */
        @SerializedName("versionConfig")
        public VersionConfig versionConfig = new VersionConfig();
    }

    public static class VersionConfig {
        @SerializedName("config")
        public ConfigInfo config;

        @SerializedName("forcedVersion")
        public String forcedVersion;
    }
}

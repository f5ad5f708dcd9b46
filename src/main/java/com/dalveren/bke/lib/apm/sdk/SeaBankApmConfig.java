/*
 * Holds every setting that APM startup reads. It is built through ApmConfigBuilder from an
 * SdkRequiredParams provider plus optional builder values that have defaults. build creates the
 * instance with the private constructor and fills each field through the public static setters,
 * which take the target config and return the value just stored. ApmConfigConverter and the
 * facade's init and adaptReact read it through the getters. Because the static setters are public,
 * a config can still be changed after build, and adaptReact reads some fields again later.
 */
package com.dalveren.bke.lib.apm.sdk;

import android.app.Application;

import com.dalveren.apm.base.api.params.PushTokenChannel;
import com.dalveren.apm.base.api.reporter.ReportRequestBuilder;
import com.dalveren.apm.base.api.react.ReactBlockInfoReporter;
import com.dalveren.apm.base.api.sp.SharedPrefs;
import com.dalveren.apm.base.log.ApmLogPrinter;
import com.dalveren.apm.base.log.ApmLogState;

import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Executor;

public class SeaBankApmConfig {
    /**
     * Used both for preInitLifecycle and to create the core builder in init, with no null check
     * before either.
     */
    private Application application;
    private String region;
    private String userId;
    private String sdkAppId;
    /**
     * Becomes UserConfig's sdkEnable flag; debugEnabled instead goes to the core builder's
     * setDebug.
     */
    private boolean logEnabled;
    private boolean debugEnabled;
    private String deviceId;
    private String sdkVersion;
    private String appVersion;
    /**
     * Turned into the task bit mask at init and checked again in adaptReact for ALL_MONITORS or
     * RN_MONITOR; may be null.
     */
    private HashSet<ApmConstant.EnableTask> enableTasks;
    private String phone;
    private String email;
    private String country;
    private String city;
    /**
     * Sent in AppSessionParams at init; the facade's setSecurityFingerPrint later updates only the
     * running core, never this field.
     */
    private String securityFingerPrint;
    /**
     * The three executors feed the core builder's callback, work and report executors in that
     * order; a null one leaves the builder's setting unchanged.
     */
    private Executor ioExecutor;
    private Executor cpuExecutor;
    private Executor singleExecutor;
    /**
     * Session sample rate passed to AppSessionParams as given; the builder default is 1.0.
     */
    private float sampleRate;
    private boolean vip;
    /**
     * Preferences proxy handed to the core builder's setSpConfig only when non-null.
     */
    private SharedPrefs spProxy;
    private String pushToken;
    /**
     * Defaults to PushTokenChannel.Unknown when the builder's setter is never called.
     */
    private PushTokenChannel pushTokenChannel;
    private String channel;
    /**
     * Wrapped in a Function0 log proxy by init when non-null.
     */
    private ApmLogPrinter logger;
    /**
     * Each element is added to the core builder in list order; a null list adds none.
     */
    private List<ReportRequestBuilder> reporters;
    /**
     * Passed to the core builder's setLogLevel with no null check; the builder default is VERBOSE.
     */
    private ApmLogState logLevel;
    private long startTime;
    private String appKey;
    private String appName;
    /**
     * Used in AppSessionParams and again in the JsProjectInfo that adaptReact registers, together
     * with appKey.
     */
    private String bundleId;
    /**
     * When true, adaptReact skips the forced local report and project registration.
     */
    private boolean useApmRNSdk;
    /**
     * Goes into JsProjectInfo in adaptReact, where null becomes an empty string.
     */
    private String rnProjectName;
    /**
     * Threshold of the "react" module entry; the builder default is 500.
     */
    private float blockThreshold;
    private boolean useDefaultSdkReporter;
    /**
     * Attached to the core's React monitor during init only when non-null.
     */
    private ReactBlockInfoReporter reactBlockInfoReporter;
    /**
     * Together with nativeSampleRate, forms the "block" module entry; the builder defaults are
     * 1500 and 0.5.
     */
    private float nativeThreshold;
    private float nativeSampleRate;

    /**
     * Each static setter stores its value in the given config and returns the stored value; none
     * validates input, and a null config throws NullPointerException.
     */
    public static boolean setUseApmRNSdk(SeaBankApmConfig apmConfig, boolean useApmRNSdk) {
        apmConfig.useApmRNSdk = useApmRNSdk;
        return apmConfig.useApmRNSdk;
    }

    public static String setRnProjectName(SeaBankApmConfig apmConfig, String rnProjectName) {
        apmConfig.rnProjectName = rnProjectName;
        return apmConfig.rnProjectName;
    }

    public static String setBundleId(SeaBankApmConfig apmConfig, String bundleId) {
        apmConfig.bundleId = bundleId;
        return apmConfig.bundleId;
    }

    public static boolean setVip(SeaBankApmConfig apmConfig, boolean vip) {
        apmConfig.vip = vip;
        return apmConfig.vip;
    }

    public static String setUserId(SeaBankApmConfig apmConfig, String userId) {
        apmConfig.userId = userId;
        return apmConfig.userId;
    }

    public static String setSdkAppId(SeaBankApmConfig apmConfig, String sdkAppId) {
        apmConfig.sdkAppId = sdkAppId;
        return apmConfig.sdkAppId;
    }

    public static String setRegion(SeaBankApmConfig apmConfig, String region) {
        apmConfig.region = region;
        return apmConfig.region;
    }

    public static boolean setLogEnabled(SeaBankApmConfig apmConfig, boolean logEnabled) {
        apmConfig.logEnabled = logEnabled;
        return apmConfig.logEnabled;
    }

    public static ApmLogState setLogLevel(SeaBankApmConfig apmConfig, ApmLogState logLevel) {
        apmConfig.logLevel = logLevel;
        return apmConfig.logLevel;
    }

    public static Executor setIoExecutor(SeaBankApmConfig apmConfig, Executor ioExecutor) {
        apmConfig.ioExecutor = ioExecutor;
        return apmConfig.ioExecutor;
    }

    public static String setCity(SeaBankApmConfig apmConfig, String city) {
        apmConfig.city = city;
        return apmConfig.city;
    }

    public static String setSecurityFingerPrint(SeaBankApmConfig apmConfig, String securityFingerPrint) {
        apmConfig.securityFingerPrint = securityFingerPrint;
        return apmConfig.securityFingerPrint;
    }

    public static String setPhone(SeaBankApmConfig apmConfig, String phone) {
        apmConfig.phone = phone;
        return apmConfig.phone;
    }

    public static boolean setDebugEnabled(SeaBankApmConfig apmConfig, boolean debugEnabled) {
        apmConfig.debugEnabled = debugEnabled;
        return apmConfig.debugEnabled;
    }

    public static Executor setCpuExecutor(SeaBankApmConfig apmConfig, Executor cpuExecutor) {
        apmConfig.cpuExecutor = cpuExecutor;
        return apmConfig.cpuExecutor;
    }

    public static float setSampleRate(SeaBankApmConfig apmConfig, float sampleRate) {
        apmConfig.sampleRate = sampleRate;
        return apmConfig.sampleRate;
    }

    public static String setSdkVersion(SeaBankApmConfig apmConfig, String sdkVersion) {
        apmConfig.sdkVersion = sdkVersion;
        return apmConfig.sdkVersion;
    }

    public static String setAppVersion(SeaBankApmConfig apmConfig, String appVersion) {
        apmConfig.appVersion = appVersion;
        return apmConfig.appVersion;
    }

    public static Executor setSingleExecutor(SeaBankApmConfig apmConfig, Executor singleExecutor) {
        apmConfig.singleExecutor = singleExecutor;
        return apmConfig.singleExecutor;
    }

    public static SharedPrefs setSpProxy(SeaBankApmConfig apmConfig, SharedPrefs spProxy) {
        apmConfig.spProxy = spProxy;
        return apmConfig.spProxy;
    }

    /**
     * Raw HashSet parameter, so the element type goes unchecked; a foreign element is stored and
     * only fails where it is iterated as an EnableTask.
     */
    public static HashSet setEnableTasks(SeaBankApmConfig apmConfig, HashSet enableTasks) {
        apmConfig.enableTasks = enableTasks;
        return apmConfig.enableTasks;
    }

    public static String setDeviceId(SeaBankApmConfig apmConfig, String deviceId) {
        apmConfig.deviceId = deviceId;
        return apmConfig.deviceId;
    }

    public static String setAppName(SeaBankApmConfig apmConfig, String appName) {
        apmConfig.appName = appName;
        return apmConfig.appName;
    }

    public static String setEmail(SeaBankApmConfig apmConfig, String email) {
        apmConfig.email = email;
        return apmConfig.email;
    }

    public static String setCountry(SeaBankApmConfig apmConfig, String country) {
        apmConfig.country = country;
        return apmConfig.country;
    }

    /**
     * Raw List, so the element type goes unchecked here; init later treats every element as a
     * ReportRequestBuilder.
     */
    public static List setReporters(SeaBankApmConfig apmConfig, List reporters) {
        apmConfig.reporters = reporters;
        return apmConfig.reporters;
    }

    public static boolean setUseDefaultSdkReporter(SeaBankApmConfig apmConfig, boolean useDefaultSdkReporter) {
        apmConfig.useDefaultSdkReporter = useDefaultSdkReporter;
        return apmConfig.useDefaultSdkReporter;
    }

    public static ApmLogPrinter setLogger(SeaBankApmConfig apmConfig, ApmLogPrinter logger) {
        apmConfig.logger = logger;
        return apmConfig.logger;
    }

    public static String setChannel(SeaBankApmConfig apmConfig, String channel) {
        apmConfig.channel = channel;
        return apmConfig.channel;
    }

    public static long setStartTime(SeaBankApmConfig apmConfig, long startTime) {
        apmConfig.startTime = startTime;
        return apmConfig.startTime;
    }

    public static String setPushToken(SeaBankApmConfig apmConfig, String pushToken) {
        apmConfig.pushToken = pushToken;
        return apmConfig.pushToken;
    }

    public static float setBlockThreshold(SeaBankApmConfig apmConfig, float blockThreshold) {
        apmConfig.blockThreshold = blockThreshold;
        return apmConfig.blockThreshold;
    }

    public static ReactBlockInfoReporter setReactBlockInfoReporter(SeaBankApmConfig apmConfig, ReactBlockInfoReporter reactBlockInfoReporter) {
        apmConfig.reactBlockInfoReporter = reactBlockInfoReporter;
        return apmConfig.reactBlockInfoReporter;
    }

    public static float setNativeThreshold(SeaBankApmConfig apmConfig, float nativeThreshold) {
        apmConfig.nativeThreshold = nativeThreshold;
        return apmConfig.nativeThreshold;
    }

    public static Application setApplication(SeaBankApmConfig apmConfig, Application application) {
        apmConfig.application = application;
        return apmConfig.application;
    }

    public static float setNativeSampleRate(SeaBankApmConfig apmConfig, float nativeSampleRate) {
        apmConfig.nativeSampleRate = nativeSampleRate;
        return apmConfig.nativeSampleRate;
    }

    public static PushTokenChannel setPushTokenChannel(SeaBankApmConfig apmConfig, PushTokenChannel pushTokenChannel) {
        apmConfig.pushTokenChannel = pushTokenChannel;
        return apmConfig.pushTokenChannel;
    }

    public static String setAppKey(SeaBankApmConfig apmConfig, String appKey) {
        apmConfig.appKey = appKey;
        return apmConfig.appKey;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public float getSampleRate() {
        return sampleRate;
    }

    public String getSecurityFingerPrint() {
        return securityFingerPrint;
    }

    public Executor getSingleExecutor() {
        return singleExecutor;
    }

    public String getBundleId() {
        return bundleId;
    }

    public SharedPrefs getSpProxy() {
        return spProxy;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ApmLogState getLogLevel() {
        return logLevel;
    }

    public ApmLogPrinter getLogger() {
        return logger;
    }

    public Application getApplication() {
        return application;
    }

    public String getChannel() {
        return channel;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isDebugEnabled() {
        return debugEnabled;
    }

    public String getRnProjectName() {
        return rnProjectName;
    }

    public String getCity() {
        return city;
    }

    public float getNativeSampleRate() {
        return nativeSampleRate;
    }

    public String getCountry() {
        return country;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public Executor getCpuExecutor() {
        return cpuExecutor;
    }

    public float getNativeThreshold() {
        return nativeThreshold;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public boolean isUseApmRNSdk() {
        return useApmRNSdk;
    }

    public boolean isUseDefaultSdkReporter() {
        return useDefaultSdkReporter;
    }

    public String getPhone() {
        return phone;
    }

    public String getPushToken() {
        return pushToken;
    }

    public PushTokenChannel getPushTokenChannel() {
        return pushTokenChannel;
    }

    public String getEmail() {
        return email;
    }

    public boolean isVip() {
        return vip;
    }

    public ReactBlockInfoReporter getReactBlockInfoReporter() {
        return reactBlockInfoReporter;
    }

    public float getBlockThreshold() {
        return blockThreshold;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes the config.
     */
    public List<ReportRequestBuilder> getReporters() {
        return reporters;
    }

    public long getStartTime() {
        return startTime;
    }

    public String getAppName() {
        return appName;
    }

    /**
     * Returns the stored set itself, so adding or removing tasks here changes what adaptReact sees
     * later.
     */
    public HashSet<ApmConstant.EnableTask> getEnableTasks() {
        return enableTasks;
    }

    public String getRegion() {
        return region;
    }

    public Executor getIoExecutor() {
        return ioExecutor;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * Private, so outside this class a config can only come from ApmConfigBuilder.build.
     */
    private SeaBankApmConfig() {
    }

    /**
     * Collects optional values with defaults; each setter returns this for chaining, and nothing
     * reaches a config until build runs.
     */
    public static class ApmConfigBuilder {
        private SdkRequiredParams requiredParams;
        private Executor ioExecutor;
        private Executor cpuExecutor;
        private Executor singleExecutor;
        /**
         * Defaults apply when the matching setter is never called: sample rate 1.0, push channel
         * Unknown, empty fingerprint, VERBOSE log level and vip on.
         */
        private float sampleRate = 1.0f;
        private SharedPrefs spProxy;
        private String pushToken = null;
        private PushTokenChannel pushTokenChannel = PushTokenChannel.Unknown;
        private String securityFingerPrint = "";
        private String city;
        private String phone;
        private String email;
        private ApmLogPrinter logger;
        private ApmLogState logLevel = ApmLogState.VERBOSE;
        private boolean vip = true;
        private boolean useApmRNSdk = false;
        private boolean useDefaultSdkReporter = false;
        private float blockThreshold = 500;
        private ReactBlockInfoReporter reactBlockInfoReporter;
        private float nativeThreshold = 1500;
        /**
         * Stored in the config as nativeSampleRate despite the different name here.
         */
        private float nativeBlockSampleRate = 0.5f;

        /**
         * The provider may be null here, in which case build rejects it.
         */
        public ApmConfigBuilder(SdkRequiredParams requiredParamGenerator) {
            this.requiredParams = requiredParamGenerator;
        }

        public ApmConfigBuilder setLogLevel(ApmLogState logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public ApmConfigBuilder setLogger(ApmLogPrinter logger) {
            this.logger = logger;
            return this;
        }

        /**
         * Sets the sampling rate of the "block" module entry.
         */
        public ApmConfigBuilder setNativeBlockSampleRate(float nativeBlockSampleRate) {
            this.nativeBlockSampleRate = nativeBlockSampleRate;
            return this;
        }

        public ApmConfigBuilder setPushToken(String pushToken) {
            this.pushToken = pushToken;
            return this;
        }

        public ApmConfigBuilder setPushTokenChannel(PushTokenChannel pushTokenChannel) {
            this.pushTokenChannel = pushTokenChannel;
            return this;
        }

        public ApmConfigBuilder setReactBlockInfoReporter(ReactBlockInfoReporter reactBlockInfoReporter) {
            this.reactBlockInfoReporter = reactBlockInfoReporter;
            return this;
        }

        /**
         * Sets the "react" module threshold, not the "block" one.
         */
        public ApmConfigBuilder setBlockThreshold(float blockThreshold) {
            this.blockThreshold = blockThreshold;
            return this;
        }

        /**
         * Throws RuntimeException when no provider is set; otherwise each call makes a new config,
         * and two builds share the builder's executors, logger and other reference values.
         */
        public SeaBankApmConfig build() {
            if (requiredParams == null) {
                throw new RuntimeException("required Param can't be null");
            }

            // Fields are written one at a time through the static setters; each writes a distinct
            // field, so their order has no effect.
            SeaBankApmConfig config = new SeaBankApmConfig();
            SeaBankApmConfig.setSampleRate(config, sampleRate);
            SeaBankApmConfig.setPhone(config, phone);

            SeaBankApmConfig.setEmail(config, email);
            SeaBankApmConfig.setPushToken(config, pushToken);
            SeaBankApmConfig.setPushTokenChannel(config, pushTokenChannel);
            SeaBankApmConfig.setCity(config, city);
            SeaBankApmConfig.setSecurityFingerPrint(config, securityFingerPrint);
            SeaBankApmConfig.setLogLevel(config, logLevel);
            SeaBankApmConfig.setIoExecutor(config, ioExecutor);
            SeaBankApmConfig.setCpuExecutor(config, cpuExecutor);
            SeaBankApmConfig.setSingleExecutor(config, singleExecutor);
            SeaBankApmConfig.setSpProxy(config, spProxy);
            SeaBankApmConfig.setLogger(config, logger);

            SeaBankApmConfig.setVip(config, vip);
            // From here each provider getter is called once, so later values from the provider do
            // not reach this config, except through mutable objects it already returned.
            SeaBankApmConfig.setUserId(config, requiredParams.getUserId());
            SeaBankApmConfig.setSdkAppId(config, requiredParams.getSdkAppId());
            SeaBankApmConfig.setDeviceId(config, requiredParams.getDeviceId());
            SeaBankApmConfig.setAppName(config, requiredParams.getAppName());
            SeaBankApmConfig.setRegion(config, requiredParams.getRegion());
            SeaBankApmConfig.setLogEnabled(config, requiredParams.isLogEnabled());
            SeaBankApmConfig.setDebugEnabled(config, requiredParams.isDebugEnabled());
            SeaBankApmConfig.setSdkVersion(config, requiredParams.getSdkVersion());
            SeaBankApmConfig.setAppVersion(config, requiredParams.getAppVersion());
            SeaBankApmConfig.setEnableTasks(config, requiredParams.getEnableTasks());
            SeaBankApmConfig.setReporters(config, requiredParams.getReporters());
            SeaBankApmConfig.setChannel(config, requiredParams.getChannel());
            SeaBankApmConfig.setStartTime(config, requiredParams.getStartTime());
            SeaBankApmConfig.setApplication(config, requiredParams.getApplication());
            SeaBankApmConfig.setAppKey(config, requiredParams.getAppKey());
            SeaBankApmConfig.setBundleId(config, requiredParams.getBundleId());
            SeaBankApmConfig.setCountry(config, requiredParams.getCountry());
            // useApmRNSdk comes from the builder, but rnProjectName comes from the provider.
            SeaBankApmConfig.setUseApmRNSdk(config, useApmRNSdk);
            SeaBankApmConfig.setRnProjectName(config, requiredParams.getRnProjectName());
            SeaBankApmConfig.setBlockThreshold(config, blockThreshold);
            SeaBankApmConfig.setUseDefaultSdkReporter(config, useDefaultSdkReporter);
            SeaBankApmConfig.setReactBlockInfoReporter(config, reactBlockInfoReporter);
            SeaBankApmConfig.setNativeThreshold(config, nativeThreshold);
            SeaBankApmConfig.setNativeSampleRate(config, nativeBlockSampleRate);

            return config;
        }

        public ApmConfigBuilder setCity(String city) {
            this.city = city;
            return this;
        }

        /**
         * Replacing the provider with null makes the next build throw.
         */
        public ApmConfigBuilder setRequiredParams(SdkRequiredParams requiredParamGenerator) {
            this.requiredParams = requiredParamGenerator;
            return this;
        }

        /**
         * No range check is made; the value reaches AppSessionParams as given.
         */
        public ApmConfigBuilder setSampleRate(float sampleRate) {
            this.sampleRate = sampleRate;
            return this;
        }

        public ApmConfigBuilder setCpuExecutor(Executor cpuExecutor) {
            this.cpuExecutor = cpuExecutor;
            return this;
        }

        public ApmConfigBuilder setEmail(String email) {
            this.email = email;
            return this;
        }

        /**
         * Overrides the empty default; the facade's setSecurityFingerPrint can later change the
         * value only in the running core.
         */
        public ApmConfigBuilder setSecurityFingerPrint(String securityFingerPrint) {
            this.securityFingerPrint = securityFingerPrint;
            return this;
        }

        /**
         * Sets the "block" module threshold.
         */
        public ApmConfigBuilder setNativeThreshold(float nativeThreshold) {
            this.nativeThreshold = nativeThreshold;
            return this;
        }

        public ApmConfigBuilder setPhone(String phone) {
            this.phone = phone;
            return this;
        }

        public ApmConfigBuilder setSingleExecutor(Executor singleExecutor) {
            this.singleExecutor = singleExecutor;
            return this;
        }

        public ApmConfigBuilder setIoExecutor(Executor ioExecutor) {
            this.ioExecutor = ioExecutor;
            return this;
        }

        public ApmConfigBuilder setSpProxy(SharedPrefs spProxy) {
            this.spProxy = spProxy;
            return this;
        }

        /**
         * Default false, in which case adaptReact may force a local report, depending on the task
         * set.
         */
        public ApmConfigBuilder setUseApmRNSdk(boolean useApmRNSdk) {
            this.useApmRNSdk = useApmRNSdk;
            return this;
        }

        public ApmConfigBuilder setUseDefaultSdkReporter(boolean useDefaultSDKReporter) {
            this.useDefaultSdkReporter = useDefaultSDKReporter;
            return this;
        }

        /**
         * Default true; becomes UserConfig's vip flag.
         */
        public ApmConfigBuilder setVip(boolean vip) {
            this.vip = vip;
            return this;
        }
    }

}

/*
 * Holds a fixed snapshot of application, device and build metadata. Callers fill an
 * ApplicationInfoBuilder through its chained with* setters and then call build(). The private
 * constructor then reads each value back through the builder's static getters and copies it into
 * the matching field. SdkApplicationInfo offers only getters, so a built instance cannot be
 * changed through this class. Any string never set on the builder stays null, and debuggable stays
 * false unless it was set.
 */
package com.dalveren.sdk.modules.app.application;

/**
 * 应用信息对象定义
 */
public class SdkApplicationInfo {
    // app_id
    private String appId;
    // app名称
    private String appName;
    // app版本
    private String appVersion;
    // Build号
    private String buildNumber;
    // 应用来源渠道
    private String channel;
    // device id
    private String deviceId;
    // 当前版本环境
    private String environment;
    // 应用包名
    private String packageName;
    // 所属国家站点
    private String region;
    // sdk版本
    private String sdkVersion;
    // Sign key
    private String signKey;
    // 应用商店地址
    private String storeUrl;
    // 是否为debug构建（true/false）
    private boolean debuggable;
    // 当前时区
    private String timezone;
    // 客户端标识
    private String userAgent;

    /**
     * Reached only through ApplicationInfoBuilder.build(). It reads every builder field once, at
     * build time, so a value set on the builder afterwards does not reach an instance already
     * built. Each of the fifteen fields is copied with no checks, so null or empty strings pass
     * through unchanged. The copy order has no effect because each read is independent.
     */
    private SdkApplicationInfo(ApplicationInfoBuilder builder) {
        this.appId = ApplicationInfoBuilder.getAppId(builder);
        this.appName = ApplicationInfoBuilder.getAppName(builder);
        this.appVersion = ApplicationInfoBuilder.getAppVersion(builder);
        this.buildNumber = ApplicationInfoBuilder.getBuildNumber(builder);
        this.channel = ApplicationInfoBuilder.getChannel(builder);
        this.deviceId = ApplicationInfoBuilder.getDeviceId(builder);
        this.environment = ApplicationInfoBuilder.getEnvironment(builder);
        this.packageName = ApplicationInfoBuilder.getPackageName(builder);
        this.region = ApplicationInfoBuilder.getRegion(builder);
        this.sdkVersion = ApplicationInfoBuilder.getSdkVersion(builder);
        this.signKey = ApplicationInfoBuilder.getSignKey(builder);
        this.storeUrl = ApplicationInfoBuilder.getStoreUrl(builder);
        this.debuggable = ApplicationInfoBuilder.isDebuggable(builder);
        this.timezone = ApplicationInfoBuilder.getTimezone(builder);
        this.userAgent = ApplicationInfoBuilder.getUserAgent(builder);
    }

    /**
     * The getters below only return the stored value: a field never set on the builder comes back
     * null, and isDebuggable comes back false.
     */
    public String getDeviceId() {
        return deviceId;
    }

    public String getEnvironment() {
        return environment;
    }

    public String getAppId() {
        return appId;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getRegion() {
        return region;
    }

    public String getSignKey() {
        return signKey;
    }

    public String getChannel() {
        return channel;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public boolean isDebuggable() {
        return debuggable;
    }

    public String getAppName() {
        return appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getStoreUrl() {
        return storeUrl;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getBuildNumber() {
        return buildNumber;
    }

    /**
     * Mutable builder with chained setters. Each with* call overwrites the last value given for
     * that field, so calling withAppId("a") and then withAppId("b") keeps only "b". One builder
     * may call build() several times, and each call yields a separate SdkApplicationInfo holding
     * the builder's values at that moment.
     */
    public static final class ApplicationInfoBuilder {
        private String appId;
        private String appName;
        private String appVersion;
        private String buildNumber;
        private String channel;
        private String deviceId;
        private String environment;
        private String packageName;
        private String region;
        private String sdkVersion;
        private String signKey;
        private String storeUrl;
        /**
         * Primitive, so it starts false, and a built object reports false unless
         * withDebuggable(true) was called. It can never be null, unlike the string fields.
         */
        private boolean debuggable;
        private String timezone;
        private String userAgent;

        /**
         * Static readers that the private SdkApplicationInfo constructor uses to pull values out
         * of a builder. Because they are public, other code can also read a builder's pending
         * values without building it. Passing a null builder throws NullPointerException from the
         * field access.
         */
        public static String getAppId(ApplicationInfoBuilder builder) {
            return builder.appId;
        }

        public static String getAppName(ApplicationInfoBuilder builder) {
            return builder.appName;
        }

        public static String getAppVersion(ApplicationInfoBuilder builder) {
            return builder.appVersion;
        }

        public static String getBuildNumber(ApplicationInfoBuilder builder) {
            return builder.buildNumber;
        }

        public static String getChannel(ApplicationInfoBuilder builder) {
            return builder.channel;
        }

        public static String getDeviceId(ApplicationInfoBuilder builder) {
            return builder.deviceId;
        }

        public static String getEnvironment(ApplicationInfoBuilder builder) {
            return builder.environment;
        }

        public static String getPackageName(ApplicationInfoBuilder builder) {
            return builder.packageName;
        }

        public static String getRegion(ApplicationInfoBuilder builder) {
            return builder.region;
        }

        public static String getSdkVersion(ApplicationInfoBuilder builder) {
            return builder.sdkVersion;
        }

        public static String getSignKey(ApplicationInfoBuilder builder) {
            return builder.signKey;
        }

        public static String getStoreUrl(ApplicationInfoBuilder builder) {
            return builder.storeUrl;
        }

        public static boolean isDebuggable(ApplicationInfoBuilder builder) {
            return builder.debuggable;
        }

        public static String getTimezone(ApplicationInfoBuilder builder) {
            return builder.timezone;
        }

        public static String getUserAgent(ApplicationInfoBuilder builder) {
            return builder.userAgent;
        }

        /**
         * Each setter stores its argument as given, with no validation or trimming, and returns
         * this so calls can be chained. For example, new
         * ApplicationInfoBuilder().withAppId(id).withDebuggable(true).build() gives an object with
         * that appId, debuggable true, and every other string null.
         */
        public ApplicationInfoBuilder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public ApplicationInfoBuilder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public ApplicationInfoBuilder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public ApplicationInfoBuilder withBuildNumber(String buildNumber) {
            this.buildNumber = buildNumber;
            return this;
        }

        public ApplicationInfoBuilder withChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ApplicationInfoBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ApplicationInfoBuilder withEnvironment(String environment) {
            this.environment = environment;
            return this;
        }

        public ApplicationInfoBuilder withPackageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public ApplicationInfoBuilder withRegion(String region) {
            this.region = region;
            return this;
        }

        public ApplicationInfoBuilder withSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public ApplicationInfoBuilder withSignKey(String signKey) {
            this.signKey = signKey;
            return this;
        }

        public ApplicationInfoBuilder withStoreUrl(String storeUrl) {
            this.storeUrl = storeUrl;
            return this;
        }

        public ApplicationInfoBuilder withDebuggable(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public ApplicationInfoBuilder withTimezone(String timezone) {
            this.timezone = timezone;
            return this;
        }

        public ApplicationInfoBuilder withUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        /**
         * Creates a new instance on every call. The builder keeps its own values, so it can be
         * changed and built again without affecting earlier results.
         */
        public SdkApplicationInfo build() {
            return new SdkApplicationInfo(this);
        }
    }
}

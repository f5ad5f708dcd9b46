/*
 * Describes the client for each tracking event through a mutable ClientInfo holder and a nested
 * builder. The builder starts from defaults and takes values through chainable with* calls. When
 * all of the SDK's user and application info is present, populateFromAppSdk overwrites most of
 * those values from it. build then copies the builder's fields into a new ClientInfo through its
 * private fields. After that, the getters and setters read and change only that instance, not the
 * builder.
 */
package com.dalveren.sz.ssztracking;

import android.os.Build;

import com.dalveren.sdk.Sdk;
import com.dalveren.sdk.modules.ModuleRegistry;
import com.dalveren.sdk.modules.app.application.SdkApplicationInfo;
import com.dalveren.sdk.modules.app.application.ApplicationInfoProvider;
import com.dalveren.sdk.modules.app.userinfo.UserInfo;
import com.dalveren.sdk.modules.app.userinfo.UserSession;

public class ClientInfo {
    /**
     * populateFromAppSdk writes this into sdkVersion. A builder that skips that step keeps
     * whatever withSdkVersion gave, which is empty by default.
     */
    public static final String SDK_VERSION = "0.0.3";
    private String appName;
    private String appVersion;
    private String clientIp;
    private String clientVersion;
    private String country;
    private String deviceId;
    private String deviceModel;
    private String osVersion;
    private String sdkVersion;
    private String userAgent;
    /**
     * Stays false unless withEnabled or setEnabled sets it, and populateFromAppSdk always forces
     * it to false.
     */
    private boolean enabled;
    private int os;
    private long uid;

    /**
     * Stays 0 unless the SDK user id was parsed or withUid or setUid supplied a value.
     */
    public long getUid() {
        return this.uid;
    }

    public String getClientVersion() {
        return this.clientVersion;
    }

    public String getCountry() {
        return this.country;
    }

    public String getAppVersion() {
        return this.appVersion;
    }

    public String getClientIp() {
        return this.clientIp;
    }

    public String getUserAgent() {
        return this.userAgent;
    }

    public String getDeviceModel() {
        return this.deviceModel;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getOs() {
        return this.os;
    }

    public String getOsVersion() {
        return this.osVersion;
    }

    public void setOs(int os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return this.sdkVersion;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setClientIp(String clientIp) {
        this.clientIp = clientIp;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceModel(String deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getAppName() {
        return this.appName;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Holds values until build is called. Fields with no with* call keep their defaults: empty
     * strings and zeros, except appName, which starts null, and enabled, which starts false.
     */
    public static class ClientInfoBuilder {
        private long uid = 0;
        private String deviceId = "";
        private String deviceModel = "";
        private int os = 0;
        private String osVersion = "";
        private String clientVersion = "";
        private String clientIp = "";
        /**
         * Carries the user agent, despite its name: withUserAgent writes here and build copies it
         * into ClientInfo.userAgent.
         */
        private String networkType = "";
        private int networkTypeCode;
        private String sdkVersion = "";
        private int flags;
        private String appVersion = "";
        private int priority;
        private String country = "";
        private boolean enabled;
        private int retryCount;
        private String appName;
        private int maxBatchSize;

        public ClientInfoBuilder withUid(long uid) {
            this.uid = uid;
            return this;
        }

        public ClientInfoBuilder withCountry(String country) {
            this.country = country;
            return this;
        }

        public ClientInfoBuilder withDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public ClientInfoBuilder withDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public ClientInfoBuilder withOs(int os) {
            this.os = os;
            return this;
        }

        public ClientInfoBuilder withOsVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public ClientInfoBuilder withClientVersion(String clientVersion) {
            this.clientVersion = clientVersion;
            return this;
        }

        public ClientInfoBuilder withClientIp(String clientIp) {
            this.clientIp = clientIp;
            return this;
        }

        public ClientInfoBuilder withUserAgent(String userAgent) {
            this.networkType = userAgent;
            return this;
        }

        public void setNetworkType(int networkType) {
            this.networkTypeCode = networkType;
        }

        public ClientInfoBuilder withSdkVersion(String sdkVersion) {
            this.sdkVersion = sdkVersion;
            return this;
        }

        public void setFlags(int flags) {
            this.flags = flags;
        }

        public ClientInfoBuilder withAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public void setRetryCount(int retryCount) {
            this.retryCount = retryCount;
        }

        public void setMaxBatchSize(int maxBatchSize) {
            this.maxBatchSize = maxBatchSize;
        }

        public ClientInfoBuilder withEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public ClientInfoBuilder withAppName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Changes the builder only when the registry, the user session, its user info, the
         * application provider and its application info are all non-null. If any of them is
         * missing, it returns with no field changed. Otherwise it overwrites earlier with* values,
         * and it always resets clientIp to empty, enabled to false and appName to empty. os and
         * the user agent are left as they were.
         */
        public ClientInfoBuilder populateFromAppSdk() {
            ModuleRegistry config = Sdk.getConfig();
            if (config == null) {
                return this;
            }
            UserSession userSession = config.getUserInfo();
            if (userSession == null) {
                return this;
            }
            UserInfo userInfo = userSession.getUserInfo();
            if (userInfo == null) {
                return this;
            }
            ApplicationInfoProvider application = config.getApplication();
            if (application == null) {
                return this;
            }
            SdkApplicationInfo appInfo = application.getApplicationInfo();
            if (appInfo == null) {
                return this;
            }
            // Runs before any other assignment, so a user id that is null or not a valid long
            // makes parseLong throw NumberFormatException and leaves every field untouched. For
            // example, "12345" gives uid 12345.
            this.uid = Long.parseLong(userInfo.getUserId());
            this.sdkVersion = ClientInfo.SDK_VERSION;
            this.deviceId = appInfo.getDeviceId();
            // Brand and model are joined with no separator between them.
            this.deviceModel = Build.BRAND + Build.MODEL;
            // The application values map across names: app version goes to clientVersion,
            // environment to osVersion, channel to country and build number to appVersion.
            this.clientVersion = appInfo.getAppVersion();
            this.clientIp = "";
            this.osVersion = appInfo.getEnvironment();
            this.country = appInfo.getChannel();
            this.appVersion = appInfo.getBuildNumber();
            this.enabled = false;
            this.appName = "";

            return this;
        }

        /**
         * Each call makes a fresh ClientInfo, so one builder can yield several independent
         * instances. Being nested, the builder can assign ClientInfo's private fields directly.
         */
        public ClientInfo build() {
            ClientInfo clientInfo = new ClientInfo();
            clientInfo.uid = this.uid;
            clientInfo.deviceId = this.deviceId;
            clientInfo.deviceModel = this.deviceModel;
            clientInfo.os = this.os;
            clientInfo.osVersion = this.osVersion;
            clientInfo.clientVersion = this.clientVersion;
            clientInfo.clientIp = this.clientIp;
            // networkType holds the user agent string here, not a kind of network.
            clientInfo.userAgent = this.networkType;
            clientInfo.sdkVersion = this.sdkVersion;
            clientInfo.appVersion = this.appVersion;
            clientInfo.country = this.country;
            clientInfo.enabled = this.enabled;
            clientInfo.appName = this.appName;
            return clientInfo;
        }
    }
}

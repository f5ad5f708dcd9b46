/*
 * Holds the settings of the network diagnosis module: debug flag, HTTP client, environment label,
 * user id, upload URL, background upload period and a provider of extra text. The nested builder
 * writes into one instance through the setters, and build returns that same instance, so later
 * builder calls still change it. The client and the provider getters create defaults on first call
 * and keep them, so later calls return the same objects.
 */
package com.dalveren.bke.lib.netdiagnosis.core;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class CoreConfigInfo {

    /**
     * Defaults to true. NetDiagnosis.init passes this value to NetLog.setDebugEnabled.
     */
    private boolean debug = true;
    private OkHttpClient okHttpClient;

    /**
     * Defaults to the label "test", and the user id defaults to an empty string, until they are
     * set.
     */
    private String env = "test";
    private String uid = "";
    /**
     * Stays null until set. No default upload address is supplied.
     */
    private String uploadUrl = null;
    /**
     * Together with the unit below, this gives a default background upload period of 15 minutes.
     */
    private int backUploadTimeInterval = 15;
    private TimeUnit backUploadTimeUnit = TimeUnit.MINUTES;

    private MoreInfoProvider moreInfoInf;

    public String getUid() {
        return uid;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setMoreInfoInf(MoreInfoProvider moreInfoInf) {
        this.moreInfoInf = moreInfoInf;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public int getBackUploadTimeInterval() {
        return backUploadTimeInterval;
    }

    public TimeUnit getBackUploadTimeUnit() {
        return backUploadTimeUnit;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getEnv() {
        return env;
    }

    public MoreInfoProvider getMoreInfoInf() {
        // When no provider was set, installs one whose two methods call MoreInfoHelper and pass
        // the provider itself. It is stored, so each later call returns that same object.
        if (moreInfoInf == null) {
            moreInfoInf = new MoreInfoProvider() {
                @Override
                public String getMoreInfo() {
                    return MoreInfoHelper.buildMoreInfo(this);
                }

                @Override
                public String getExtraInfo() {
                    return MoreInfoHelper.buildExtraInfo(this);
                }
            };
        }
        return moreInfoInf;
    }

    public void setBackUploadTimeInterval(int backUploadTimeInterval) {
        this.backUploadTimeInterval = backUploadTimeInterval;
    }

    public void setBackUploadTimeUnit(TimeUnit backUploadTimeUnit) {
        this.backUploadTimeUnit = backUploadTimeUnit;
    }

    public OkHttpClient getOkHttpClient() {
        // Creates a default OkHttpClient on first access if none was supplied, and stores it so
        // every later call shares one client.
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient();
        }
        return okHttpClient;
    }

    /**
     * Supplies two extra strings. If none is configured, getMoreInfoInf puts a default in its
     * place.
     */
    public interface MoreInfoProvider {

        String getMoreInfo();

        String getExtraInfo();
    }

    /**
     * Each with-method writes straight into the single config object created in the constructor
     * and returns the builder for chaining.
     */
    public static class CoreConfigInfoBuilder {

        private final CoreConfigInfo config;

        public CoreConfigInfoBuilder() {
            config = new CoreConfigInfo();
        }

        public CoreConfigInfoBuilder withMoreInfoInf(MoreInfoProvider moreInfoInf) {
            config.setMoreInfoInf(moreInfoInf);
            return this;
        }

        public CoreConfigInfoBuilder withOkHttpClient(OkHttpClient okHttpClient) {
            config.setOkHttpClient(okHttpClient);
            return this;
        }

        public CoreConfigInfoBuilder withUid(String uid) {
            config.setUid(uid);
            return this;
        }

        /**
         * Returns the builder's own instance and not a copy, so calling build twice gives the same
         * object.
         */
        @NonNull
        public CoreConfigInfo build() {
            return config;
        }

        public CoreConfigInfoBuilder withBackUploadTimeInterval(int backUploadTimeInterval) {
            config.setBackUploadTimeInterval(backUploadTimeInterval);
            return this;
        }

        public CoreConfigInfoBuilder withBackUploadTimeUnit(TimeUnit backUploadTimeUnit) {
            config.setBackUploadTimeUnit(backUploadTimeUnit);
            return this;
        }

        public CoreConfigInfoBuilder withEnv(String env) {
            config.setEnv(env);
            return this;
        }

        public CoreConfigInfoBuilder withUploadUrl(String uploadUrl) {
            config.setUploadUrl(uploadUrl);
            return this;
        }

        public CoreConfigInfoBuilder withDebug(boolean isDebug) {
            config.setDebug(isDebug);
            return this;
        }
    }
}

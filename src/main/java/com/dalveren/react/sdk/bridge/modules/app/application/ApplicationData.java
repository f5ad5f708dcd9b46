package com.dalveren.react.sdk.bridge.modules.app.application;

import java.util.HashMap;
import java.util.Map;

/**
 * What React pages get to know about the app and device, as module constants.
 */
public class ApplicationData {

    private final Map<String, Object> mValues;

    private ApplicationData(Map<String, Object> values) {
        mValues = values;
    }

    /** A new mutable map of the values, by constant name. */
    public HashMap<String, Object> toMap() {
        return new HashMap<>(mValues);
    }

    /**
     * Builds ApplicationData.
     */
    public static class Builder {
        private final Map<String, Object> mValues = new HashMap<>();

        public Builder appLanguage(String appLanguage) {
            mValues.put("appLanguage", appLanguage);
            return this;
        }

        public Builder appCountry(String appCountry) {
            mValues.put("appCountry", appCountry);
            return this;
        }

        public Builder appOSVersion(String appOSVersion) {
            mValues.put("appOSVersion", appOSVersion);
            return this;
        }

        public Builder appVersion(String appVersion) {
            mValues.put("appVersion", appVersion);
            return this;
        }

        public Builder appEnvironment(String appEnvironment) {
            mValues.put("appEnvironment", appEnvironment);
            return this;
        }

        public Builder isInternalBuild(boolean isInternalBuild) {
            mValues.put("isInternalBuild", isInternalBuild);
            return this;
        }

        public Builder appDeviceID(String appDeviceID) {
            mValues.put("appDeviceID", appDeviceID);
            return this;
        }

        public Builder appDeviceFingerprint(String appDeviceFingerprint) {
            mValues.put("appDeviceFingerprint", appDeviceFingerprint);
            return this;
        }

        public ApplicationData build() {
            return new ApplicationData(new HashMap<>(mValues));
        }
    }
}

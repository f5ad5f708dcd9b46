// Stand-in for React Native (react-android): com.facebook.react.shell.MainPackageConfig.
package com.facebook.react.shell;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Settings of the main package: the image pipeline configuration.
 */
public class MainPackageConfig {

    private final ImagePipelineConfig mFrescoConfig;

    private MainPackageConfig(Builder builder) {
        mFrescoConfig = builder.mFrescoConfig;
    }

    public ImagePipelineConfig getFrescoConfig() {
        return mFrescoConfig;
    }

    /**
     * Builds a MainPackageConfig.
     */
    public static class Builder {
        private ImagePipelineConfig mFrescoConfig;

        public Builder setFrescoConfig(ImagePipelineConfig frescoConfig) {
            mFrescoConfig = frescoConfig;
            return this;
        }

        public MainPackageConfig build() {
            return new MainPackageConfig(this);
        }
    }
}

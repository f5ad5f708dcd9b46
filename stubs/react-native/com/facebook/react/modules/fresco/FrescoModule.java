// Stand-in for React Native (react-android): com.facebook.react.modules.fresco.FrescoModule.
package com.facebook.react.modules.fresco;

import android.content.Context;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * The image pipeline configuration React Native starts Fresco with.
 */
public class FrescoModule {
    public static ImagePipelineConfig.Builder getDefaultConfigBuilder(Context context) {
        return ImagePipelineConfig.newBuilder(context.getApplicationContext())
            .setDownsampleEnabled(false);
    }
}

/*
 * Camera function for decoding that adds no fields of its own. Its builder defaults to the picture
 * preset, and its listener receives decoded results as two lists of strings on the UI thread.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.dalveren.multifunctionalcamera.CameraConfig;

import java.util.List;

public class DecodeFunction extends CameraFunction<DecodeFunction.DecodeListener> {
    @SuppressWarnings("unused")
    public static class DecodeBuilder extends CameraFunctionBuilder<DecodeFunction, DecodeBuilder> {
        @NonNull
        @Override public DecodeFunction build() {
            return new DecodeFunction(config);
        }

        @NonNull
        @Override public CameraConfig createDefaultConfig() {
            return CameraConfig.PresetConfigs.PICTURE_CONFIG;
        }
    }

    /**
     * Private, so DecodeBuilder.build is the only way to create one.
     */
    private DecodeFunction(@NonNull CameraConfig config) {
        super(config);
    }

    public interface DecodeListener {
        @UiThread
        void onDecodeSucceeded(
            @NonNull List<String> result,
            @NonNull List<String> type
        );
    }
}

/*
 * Camera function for video recording that holds an optional output file next to its config and
 * defaults to the video preset. It declares the listener for recording start, end, saved file and
 * errors, delivered on the UI thread.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.CameraException;
import com.dalveren.multifunctionalcamera.CameraConfig;

import java.io.File;

public class VideoFunction extends CameraFunction<VideoFunction.VideoListener> {
    @Nullable public final File outputFile;

    /**
     * Unlike the other functions, this constructor is public, so an instance can be made without
     * the builder and its default config.
     */
    public VideoFunction(@NonNull CameraConfig config, @Nullable File outputFile) {
        super(config);
        this.outputFile = outputFile;
    }

    /**
     * @property outputFile - the {@link File} you want to save the video to. It's OK to leave this null
     */
    @SuppressWarnings("unused")
    public static class VideoBuilder extends CameraFunctionBuilder<VideoFunction, VideoBuilder> {
        @Nullable
        private File outputFile;

        @NonNull
        @Override public VideoFunction build() {
            return new VideoFunction(config, outputFile);
        }

        @NonNull
        @Override public CameraConfig createDefaultConfig() {
            return CameraConfig.PresetConfigs.VIDEO_CONFIG;
        }

        /**
         * Passing null, or never calling this, leaves outputFile null in the built function.
         */
        public VideoBuilder setOutputFile(@Nullable File val) {
            this.outputFile = val;
            return this;
        }
    }

    public interface VideoListener {
        @UiThread void onVideoRecordingStart();

        @UiThread void onVideoRecordingEnd();

        @UiThread void onVideoSaved(@NonNull File savedFile);

        @UiThread void onVideoRecordingError(@NonNull CameraException error);
    }
}

package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.otaliastudios.cameraview.CameraException;

import com.dalveren.multifunctionalcamera.CameraConfig;

import java.io.File;

/**
 * Takes one picture per action and saves it, with a thumbnail, as JPEG. A limit or quality of 0
 * means none: TakePhotoUseCase then falls back as it describes.
 */
public class TakePhotoFunction extends CameraFunction<TakePhotoFunction.PhotoListener> {
    /** Where the photo is saved; null uses the app's cache directory. */
    @Nullable public final File outputDir;
    @NonNull public final PreferOrientation preferOrientation;
    public final int maxWidth;
    public final int maxHeight;
    public final int quality;
    public final int thumbnailWidth;
    public final int thumbnailHeight;
    public final int thumbnailQuality;

    private TakePhotoFunction(@NonNull TakePhotoBuilder builder) {
        super(builder.config);
        outputDir = builder.outputDir;
        preferOrientation = builder.preferOrientation;
        maxWidth = builder.maxWidth;
        maxHeight = builder.maxHeight;
        quality = builder.quality;
        thumbnailWidth = builder.thumbnailWidth;
        thumbnailHeight = builder.thumbnailHeight;
        thumbnailQuality = builder.thumbnailQuality;
    }

    /**
     * The orientation the saved photo should have; NONE keeps the camera's.
     */
    public enum PreferOrientation {
        NONE,
        PORTRAIT,
        LANDSCAPE
    }

    @SuppressWarnings("unused")
    public static class TakePhotoBuilder extends CameraFunctionBuilder<TakePhotoFunction, TakePhotoBuilder> {
        @Nullable private File outputDir;
        @NonNull private PreferOrientation preferOrientation = PreferOrientation.NONE;
        private int maxWidth;
        private int maxHeight;
        private int quality;
        private int thumbnailWidth;
        private int thumbnailHeight;
        private int thumbnailQuality;

        @NonNull
        @Override public TakePhotoFunction build() {
            return new TakePhotoFunction(this);
        }

        @NonNull
        @Override public CameraConfig createDefaultConfig() {
            return CameraConfig.PresetConfigs.PICTURE_CONFIG;
        }

        public TakePhotoBuilder setOutputDir(@Nullable File val) {
            outputDir = val;
            return this;
        }

        public TakePhotoBuilder setPreferOrientation(@NonNull PreferOrientation val) {
            preferOrientation = val;
            return this;
        }

        public TakePhotoBuilder setMaxSize(int width, int height) {
            maxWidth = width;
            maxHeight = height;
            return this;
        }

        public TakePhotoBuilder setQuality(int val) {
            quality = val;
            return this;
        }

        public TakePhotoBuilder setThumbnail(int width, int height, int val) {
            thumbnailWidth = width;
            thumbnailHeight = height;
            thumbnailQuality = val;
            return this;
        }
    }

    /**
     * Both callbacks arrive on the thread that saved the photo.
     */
    public interface PhotoListener {
        @UiThread void onPhotoTaken(@NonNull File photoFile, @Nullable File thumbnail);

        @UiThread void onPhotoError(@NonNull CameraException exception);
    }
}

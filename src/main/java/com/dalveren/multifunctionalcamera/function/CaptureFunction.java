/*
 * Camera function that carries an optional uuid alongside its config and defaults to the
 * front-camera preset. It also defines the listener that a capture use case reports to. Instances
 * come only from CaptureBuilder, since the constructor is private. The listener receives a result
 * with a message, state changes, a library error, the saved image file and a generated UUID, all
 * on the UI thread.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.dalveren.multifunctionalcamera.CameraConfig;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CaptureFunction extends CameraFunction<CaptureFunction.TakePhotoListener> {
    @Nullable public final String uuid;

    private CaptureFunction(@NonNull CameraConfig config, @Nullable String uuid) {
        super(config);
        this.uuid = uuid;
    }

    @SuppressWarnings("unused")
    public static class CaptureBuilder extends CameraFunctionBuilder<CaptureFunction, CaptureBuilder> {
        @Nullable
        private String uuid;

        @NonNull
        @Override public CaptureFunction build() {
            return new CaptureFunction(config, uuid);
        }

        @NonNull
        @Override public CameraConfig createDefaultConfig() {
            // Returns the shared preset object itself, so every builder left on defaults starts
            // from the same CameraConfig instance.
            return CameraConfig.PresetConfigs.FRONT_CAMERA_CONFIG;
        }

        /**
         * A null uuid is kept as is; build passes whatever was set last, or null if this was never
         * called.
         */
        public CaptureBuilder setUuid(@Nullable String val) {
            uuid = val;
            return this;
        }
    }

    public interface TakePhotoListener {
        /**
         * Source retention means these code sets only guide lint checks on annotated ints; nothing
         * limits the values at runtime.
         */
        @IntDef({ ResultCode.RESULT_0, ResultCode.RESULT_1, ResultCode.RESULT_2, ResultCode.RESULT_3, ResultCode.RESULT_4 })
        @Retention(RetentionPolicy.SOURCE)
        @interface ResultCode {
            int RESULT_0 = 0;
            int RESULT_1 = 1;
            int RESULT_2 = 2;
            int RESULT_3 = 3;
            int RESULT_4 = 4;
        }

        @IntDef({ ErrorCode.ERROR_0, ErrorCode.ERROR_1, ErrorCode.ERROR_2, ErrorCode.ERROR_3, ErrorCode.ERROR_4, ErrorCode.ERROR_5, ErrorCode.ERROR_6, ErrorCode.ERROR_7 })
        @Retention(RetentionPolicy.SOURCE)
        @interface ErrorCode {
            int ERROR_0 = 0;
            int ERROR_1 = 1;
            int ERROR_2 = 2;
            int ERROR_3 = 3;
            int ERROR_4 = 4;
            int ERROR_5 = 5;
            int ERROR_6 = 6;
            int ERROR_7 = 7;
        }

        @IntDef({ StateCode.STATE_0, StateCode.STATE_1, StateCode.STATE_2, StateCode.STATE_3, StateCode.STATE_4, StateCode.STATE_5, StateCode.STATE_6, StateCode.STATE_7, StateCode.STATE_8 })
        @Retention(RetentionPolicy.SOURCE)
        @interface StateCode {
            int STATE_0 = 0;
            int STATE_1 = 1;
            int STATE_2 = 2;
            int STATE_3 = 3;
            int STATE_4 = 4;
            int STATE_5 = 5;
            int STATE_6 = 6;
            int STATE_7 = 7;
            int STATE_8 = 8;
        }

        @UiThread
        void onResult(
            @ResultCode int result,
            @NonNull String message
        );

        /**
         * Each call carries three separate codes: a state from 0 to 8, a result from 0 to 4 and an
         * error from 0 to 7.
         */
        @UiThread
        void onStateChanged(
            @StateCode int newState,
            @ResultCode int result,
            @ErrorCode int error
        );

        @UiThread void onLibraryError();

        /**
         * Receives the file the captured image is saved in.
         *
         * @param file the file of the captured image
         */
        @UiThread void onSaveCapturedImage(@NonNull File file);

        @UiThread void onGeneratedUUID(@NonNull String uuid);
    }
}

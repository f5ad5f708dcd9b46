/*
 * Base for camera functions. Each one pairs a CameraConfig with an optional listener whose type
 * the subclass chooses. Each is built through a self-typed builder whose config starts from that
 * subclass's default.
 */
package com.dalveren.multifunctionalcamera.function;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.multifunctionalcamera.CameraConfig;

import java.lang.ref.WeakReference;

public abstract class CameraFunction<Listener> {
    @NonNull private CameraConfig          config;
    @NonNull private WeakReference<Listener> listenerRef = new WeakReference<>(null);

    public CameraFunction(@NonNull CameraConfig config) {
        this.config = config;
    }

    @NonNull public CameraConfig getConfig() {
        return config;
    }

    @Nullable public Listener getListener() {
        return listenerRef.get();
    }

    /**
     * Sets the listener of this function. The listener is only weakly referenced.
     *
     * @param listener a listener
     */
    public void setListener(@Nullable Listener listener) {
        // Only a weak reference is kept, so the caller must hold the listener strongly or
        // getListener may later return null.
        this.listenerRef = new WeakReference<>(listener);
    }

    public abstract static class CameraFunctionBuilder<T extends CameraFunction, M extends CameraFunctionBuilder<T, M>> {
        @NonNull
        public CameraConfig config = createDefaultConfig();

        @NonNull public abstract T build();

        @NonNull public CameraConfig createDefaultConfig() {
            return new CameraConfig();
        }

        /**
         * The cast holds as long as each subclass passes its own type as M, which lets chained
         * calls keep the subclass builder type.
         */
        @SuppressWarnings("unchecked")
        public M setConfig(@NonNull CameraConfig val) {
            config = val;
            return ((M) this);
        }
    }

}

/*
 * Holds one set of camera settings (flash, facing, audio, mode and a size) with value equality
 * over all five fields. FunctionalCameraView uses that equality to tell whether a new config
 * differs from the applied one, and then pushes only the changed settings. The copy constructor
 * duplicates the fields of another config. PresetConfigs offers shared ready-made instances built
 * from the defaults.
 */
package com.dalveren.multifunctionalcamera;

import androidx.annotation.Nullable;

import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Facing;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.size.Size;

public class CameraConfig {

    /**
     * Sentinel size meaning no size was requested; FunctionalCameraView compares against it with
     * equals and then derives sizes from the display instead.
     */
    public static final Size AUTO_SIZE = new Size(-1, -1);

    private Flash flash = Flash.OFF;
    private Facing facing = Facing.BACK;
    private Audio audio = Audio.OFF;
    private Mode mode = Mode.PICTURE;
    private Size size = AUTO_SIZE;

    public CameraConfig() {
    }

    /**
     * A null argument keeps every default, so the result equals new CameraConfig(); otherwise the
     * same Size object is shared by both configs, not duplicated.
     */
    public CameraConfig(@Nullable CameraConfig config) {
        if (config == null) {
            return;
        }
        this.flash = config.flash;
        this.facing = config.facing;
        this.audio = config.audio;
        this.mode = config.mode;
        this.size = config.size;
    }

    public Audio getAudio() {
        return audio;
    }

    public Facing getFacing() {
        return facing;
    }

    public Flash getFlash() {
        return flash;
    }

    public Mode getMode() {
        return mode;
    }

    public void setFlash(Flash flash) {
        this.flash = flash;
    }

    public Size getSize() {
        return size;
    }

    public void setFacing(Facing facing) {
        this.facing = facing;
    }

    /**
     * VIDEO_CONFIG differs from the defaults by audio on and video mode, and FRONT_CAMERA_CONFIG
     * by front facing and a fixed 700x700 size. PICTURE_CONFIG and DEFAULT_CONFIG keep all
     * defaults, so they are equal to each other.
     */
    public static class PresetConfigs {
        public static final CameraConfig PICTURE_CONFIG = new CameraConfig();
        public static final CameraConfig VIDEO_CONFIG = new CameraConfig();
        public static final CameraConfig DEFAULT_CONFIG = new CameraConfig();
        public static final CameraConfig FRONT_CAMERA_CONFIG = new CameraConfig();

        static {
            VIDEO_CONFIG.audio = Audio.ON;
            VIDEO_CONFIG.mode = Mode.VIDEO;

            FRONT_CAMERA_CONFIG.facing = Facing.FRONT;
            FRONT_CAMERA_CONFIG.size = new Size(700, 700);
        }

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        CameraConfig that = (CameraConfig) o;

        if (flash != that.flash) {
            return false;
        }
        if (facing != that.facing) {
            return false;
        }
        if (audio != that.audio) {
            return false;
        }
        if (mode != that.mode) {
            return false;
        }
        // Size is compared by value, so two separate 700x700 instances count as equal.
        return size.equals(that.size);
    }

    @Override
    public int hashCode() {
        int result = flash != null ? flash.hashCode() : 0;
        result = 31 * result + (facing != null ? facing.hashCode() : 0);
        result = 31 * result + (audio != null ? audio.hashCode() : 0);
        result = 31 * result + (mode != null ? mode.hashCode() : 0);
        result = 31 * result + (size != null ? size.hashCode() : 0);
        return result;
    }
}

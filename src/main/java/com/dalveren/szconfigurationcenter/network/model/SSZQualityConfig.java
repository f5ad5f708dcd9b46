/*
 * Mutable holder for the settings of one quality level: a title, a recommended flag, an id, video
 * resolution, GOP, three video bitrate values, an auto-bitrate switch with a strategy number, and
 * an audio sample rate. Each field has one plain getter and one setter with no checks. Values are
 * stored exactly as given, so any relation between fields, such as the minimum bitrate not
 * exceeding the maximum, must be kept by whoever fills the object. It is Serializable and extends
 * JsonBean, so instances can be passed on whole.
 */
package com.dalveren.szconfigurationcenter.network.model;

import com.dalveren.sdk.bean.JsonBean;

import java.io.Serializable;

public class SSZQualityConfig extends JsonBean implements Serializable {
    /**
     * Stays null until set; the numeric fields default to 0 and the flags to false.
     */
    private String title;
    private boolean is_recommended;
    private int quality_level_id;
    private int video_resolution;
    private int video_encode_gop;
    private int video_bitrate_min;
    /**
     * Together with video_bitrate_min this gives a range, and video_bitrate_pin is a third value
     * stored on its own; nothing here ties the three together.
     */
    private int video_bitrate_max;
    private int video_bitrate_pin;
    private boolean enable_auto_bitrate;
    /**
     * The meaning of each strategy number is decided by the code that reads it, not here.
     */
    private int auto_adjust_strategy;
    private int audio_sample_rate;

    public int getAudio_sample_rate() {
        return audio_sample_rate;
    }

    public int getAuto_adjust_strategy() {
        return auto_adjust_strategy;
    }

    public int getQuality_level_id() {
        return quality_level_id;
    }

    public String getTitle() {
        return title;
    }

    public int getVideo_bitrate_max() {
        return video_bitrate_max;
    }

    public int getVideo_bitrate_min() {
        return video_bitrate_min;
    }

    public int getVideo_bitrate_pin() {
        return video_bitrate_pin;
    }

    public int getVideo_encode_gop() {
        return video_encode_gop;
    }

    public int getVideo_resolution() {
        return video_resolution;
    }

    public boolean isEnable_auto_bitrate() {
        return enable_auto_bitrate;
    }

    public boolean isIs_recommended() {
        return is_recommended;
    }

    public void setIs_recommended(boolean is_recommended) {
        this.is_recommended = is_recommended;
    }

    public void setAudio_sample_rate(int audio_sample_rate) {
        this.audio_sample_rate = audio_sample_rate;
    }

    public void setAuto_adjust_strategy(int auto_adjust_strategy) {
        this.auto_adjust_strategy = auto_adjust_strategy;
    }

    public void setEnable_auto_bitrate(boolean enable_auto_bitrate) {
        this.enable_auto_bitrate = enable_auto_bitrate;
    }

    public void setQuality_level_id(int quality_level_id) {
        this.quality_level_id = quality_level_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo_bitrate_max(int video_bitrate_max) {
        this.video_bitrate_max = video_bitrate_max;
    }

    public void setVideo_bitrate_min(int video_bitrate_min) {
        this.video_bitrate_min = video_bitrate_min;
    }

    public void setVideo_bitrate_pin(int video_bitrate_pin) {
        this.video_bitrate_pin = video_bitrate_pin;
    }

    public void setVideo_encode_gop(int video_encode_gop) {
        this.video_encode_gop = video_encode_gop;
    }

    public void setVideo_resolution(int video_resolution) {
        this.video_resolution = video_resolution;
    }
}

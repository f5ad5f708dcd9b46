/*
 * Gson-mapped record of app, device and user details, log level, time window, timezone and extend,
 * each under its snake_case JSON name, for a scene given at construction. @Keep stops code
 * shrinking from renaming or stripping the fields the reflection mapping needs. scene and
 * remainCount have no @SerializedName, so their JSON keys are the field names as they stand.
 */
package com.dalveren.sz.loguploader.net.continuedtransmission;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class SceneUploadBean {
    @SerializedName("app_bundle_id")
    private String app_bundle_id; //app包名
    @SerializedName("device_id")
    private String device_id;//设备id
    /**
     * Stays 0 unless a setter or JSON value replaces it.
     */
    @SerializedName("log_level")
    private int log_level =  0; //日志级别
    @SerializedName("start_time")
    private String start_time;//开始时间
    @SerializedName("end_time")
    private String end_time;//结束时间
    /**
     * Defaults to -6, not the device's zone; callers wanting another offset must set it.
     */
    @SerializedName("timezone")
    private int timezone = -6; //zone
    @SerializedName("extend")
    private String extend; //扩展参数
    @SerializedName("os_version")
    private String os_version; //系统版本
    @SerializedName("app_version")
    private String app_version;//app版本
    @SerializedName("app_platform")
    private String app_platform;//app平台
    @SerializedName("rom_version")
    private String rom_version;
    @SerializedName("user_id")
    private String user_id;//用户id
    @SerializedName("phone")
    private String phone;//电话号码
    /**
     * Public and mutable, so it can change after construction; it starts as the constructor
     * argument.
     */
    public String scene;
    /**
     * Starts at 1; no method here changes it, only direct field writes.
     */
    public int remainCount = 1;


    public SceneUploadBean(String scene) {
        this.scene = scene;
    }

    /**
     * Plain accessors with no validation. With Gson's default settings a null string field is
     * omitted from the output.
     */
    public String getApp_bundle_id() {
        return app_bundle_id;
    }

    public String getApp_platform() {
        return app_platform;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getDevice_id() {
        return device_id;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getExtend() {
        return extend;
    }

    public int getLog_level() {
        return log_level;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getPhone() {
        return phone;
    }

    public String getRom_version() {
        return rom_version;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTimezone() {
        return timezone;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_bundle_id(String app_bundle_id) {
        this.app_bundle_id = app_bundle_id;
    }

    public void setApp_platform(String app_platform) {
        this.app_platform = app_platform;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    public void setLog_level(int log_level) {
        this.log_level = log_level;
    }

    public void setOs_version(String os_version) {
        this.os_version = os_version;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRom_version(String rom_version) {
        this.rom_version = rom_version;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    /**
     * Leaves out user_id and phone, and quotes numbers too, e.g. log_level='0'.
     */
    @Override
    public String toString() {
        return "SceneUploadBean{" +
                " app_bundle_id='" + app_bundle_id + '\'' +
                ", device_id='" + device_id + '\'' +
                ", log_level='" + log_level + '\'' +
                ", start_time='" + start_time + '\'' +
                ", end_time='" + end_time + '\'' +
                ", timezone='" + timezone + '\'' +
                ", extend='" + extend + '\'' +
                ", os_version='" + os_version + '\'' +
                ", app_version='" + app_version + '\'' +
                ", app_platform='" + app_platform + '\'' +
                ", rom_version='" + rom_version + '\'' +
                ", scene='" + scene + '\'' +
                ", remainCount='" + remainCount + '\'' +
                '}';
    }
}

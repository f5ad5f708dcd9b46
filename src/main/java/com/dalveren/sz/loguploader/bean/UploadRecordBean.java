/*
 * Mutable record with a last-upload time, a success flag, a remaining count that starts at 100,
 * and a Configs entry from UploadConfigParam.
 */
package com.dalveren.sz.loguploader.bean;

import com.dalveren.sz.loguploader.UploadConfigParam;

public class UploadRecordBean {
    public long saveLastUploadTime = 0L;
    public boolean uploadSuccess = false;
    public int remainCount = 100;
    public UploadConfigParam.Data.Configs configs;

    @Override
    public String toString() {
        // Leaves out configs, so log output shows only the three scalar fields.
        return "UploadRecordBean{" +
                "saveLastUploadTime=" + saveLastUploadTime +
                ", uploadSuccess=" + uploadSuccess +
                ", remainCount=" + remainCount +
                '}';
    }
}

package com.dalveren.sz.mediasdk.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sdk.util.GsonHolder;

/**
 * All settings of one media job: general, album, camera, edit, export and music. It travels
 * between screens as a Parcelable holding its own JSON.
 */
public class SSZMediaGlobalConfig implements Parcelable {
    private String jobId;
    private SSZMediaGeneralConfig generalConfig = new SSZMediaGeneralConfig();
    private SSZMediaAlbumConfig albumConfig = new SSZMediaAlbumConfig();
    private SSZMediaCameraConfig cameraConfig = new SSZMediaCameraConfig();
    private SSZMediaEditConfig editConfig = new SSZMediaEditConfig();
    private SSZMediaExportConfig exportConfig = new SSZMediaExportConfig();
    private SSZMediaMusicConfig musicConfig = new SSZMediaMusicConfig();

    public SSZMediaGlobalConfig() {
    }

    public String getJobId() {
        return jobId;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public SSZMediaGeneralConfig getGeneralConfig() {
        return generalConfig;
    }

    public SSZMediaAlbumConfig getAlbumConfig() {
        return albumConfig;
    }

    public SSZMediaCameraConfig getCameraConfig() {
        return cameraConfig;
    }

    public SSZMediaEditConfig getEditConfig() {
        return editConfig;
    }

    public SSZMediaExportConfig getExportConfig() {
        return exportConfig;
    }

    public SSZMediaMusicConfig getMusicConfig() {
        return musicConfig;
    }

    /**
     * Puts a default in place of each part the JSON left out, so readers need no null checks.
     */
    public void checkParams() {
        if (generalConfig == null) {
            generalConfig = new SSZMediaGeneralConfig();
        }
        if (albumConfig == null) {
            albumConfig = new SSZMediaAlbumConfig();
        }
        if (cameraConfig == null) {
            cameraConfig = new SSZMediaCameraConfig();
        }
        if (editConfig == null) {
            editConfig = new SSZMediaEditConfig();
        }
        if (exportConfig == null) {
            exportConfig = new SSZMediaExportConfig();
        }
        if (musicConfig == null) {
            musicConfig = new SSZMediaMusicConfig();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(GsonHolder.gson.toJson(this));
    }

    public static final Creator<SSZMediaGlobalConfig> CREATOR = new Creator<SSZMediaGlobalConfig>() {
        @Override
        public SSZMediaGlobalConfig createFromParcel(Parcel in) {
            SSZMediaGlobalConfig config = GsonHolder.gson.fromJson(in.readString(), SSZMediaGlobalConfig.class);
            config.checkParams();
            return config;
        }

        @Override
        public SSZMediaGlobalConfig[] newArray(int size) {
            return new SSZMediaGlobalConfig[size];
        }
    };

    /**
     * Builds a config from its parts; parts not set keep their defaults.
     */
    public static class Builder {
        private final SSZMediaGlobalConfig config = new SSZMediaGlobalConfig();

        public Builder setGeneralConfig(SSZMediaGeneralConfig generalConfig) {
            config.generalConfig = generalConfig;
            return this;
        }

        public Builder setAlbumConfig(SSZMediaAlbumConfig albumConfig) {
            config.albumConfig = albumConfig;
            return this;
        }

        public Builder setCameraConfig(SSZMediaCameraConfig cameraConfig) {
            config.cameraConfig = cameraConfig;
            return this;
        }

        public Builder setEditConfig(SSZMediaEditConfig editConfig) {
            config.editConfig = editConfig;
            return this;
        }

        public Builder setExportConfig(SSZMediaExportConfig exportConfig) {
            config.exportConfig = exportConfig;
            return this;
        }

        public Builder setMusicConfig(SSZMediaMusicConfig musicConfig) {
            config.musicConfig = musicConfig;
            return this;
        }

        public SSZMediaGlobalConfig build() {
            config.checkParams();
            return config;
        }
    }
}

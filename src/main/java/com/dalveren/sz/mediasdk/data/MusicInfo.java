package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.bgm.trim.TrimAudioParams;

import java.io.File;

/**
 * One music item: where it comes from (online or local file), its display data, list state,
 * volume and the trimmed part used as background music.
 */
public class MusicInfo implements Parcelable, Cloneable {
    public String musicId;
    public String musicPath;
    public String url;
    public String cover;
    public String title;
    public String authorName;
    public String albumId;
    public String songid;
    public String signer;
    /** Length in seconds. */
    public int duration;
    public long durationMs;
    public float volume = 1f;
    /** List state, e.g. 0 idle, 2 downloading, 4 ready. */
    public int state;
    public int type;
    public int itemType;
    public boolean isLocalMusic;
    public boolean isProtocol;
    public boolean loading;
    public boolean isPlaying;
    public boolean loadCoverSuccessful;
    public boolean volumeChanged;
    public TrimAudioParams trimAudioParams;

    public MusicInfo() {
    }

    protected MusicInfo(Parcel in) {
        musicId = in.readString();
        musicPath = in.readString();
        url = in.readString();
        cover = in.readString();
        title = in.readString();
        authorName = in.readString();
        albumId = in.readString();
        songid = in.readString();
        signer = in.readString();
        duration = in.readInt();
        durationMs = in.readLong();
        volume = in.readFloat();
        state = in.readInt();
        type = in.readInt();
        itemType = in.readInt();
        isLocalMusic = in.readInt() != 0;
        isProtocol = in.readInt() != 0;
        loading = in.readInt() != 0;
        isPlaying = in.readInt() != 0;
        loadCoverSuccessful = in.readInt() != 0;
        volumeChanged = in.readInt() != 0;
        trimAudioParams = (TrimAudioParams) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(musicId);
        dest.writeString(musicPath);
        dest.writeString(url);
        dest.writeString(cover);
        dest.writeString(title);
        dest.writeString(authorName);
        dest.writeString(albumId);
        dest.writeString(songid);
        dest.writeString(signer);
        dest.writeInt(duration);
        dest.writeLong(durationMs);
        dest.writeFloat(volume);
        dest.writeInt(state);
        dest.writeInt(type);
        dest.writeInt(itemType);
        dest.writeInt(isLocalMusic ? 1 : 0);
        dest.writeInt(isProtocol ? 1 : 0);
        dest.writeInt(loading ? 1 : 0);
        dest.writeInt(isPlaying ? 1 : 0);
        dest.writeInt(loadCoverSuccessful ? 1 : 0);
        dest.writeInt(volumeChanged ? 1 : 0);
        dest.writeSerializable(trimAudioParams);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MusicInfo> CREATOR = new Creator<MusicInfo>() {
        @Override
        public MusicInfo createFromParcel(Parcel in) {
            return new MusicInfo(in);
        }

        @Override
        public MusicInfo[] newArray(int size) {
            return new MusicInfo[size];
        }
    };

    public String getMusicTitle() {
        return title;
    }

    /**
     * Start of the trimmed part in milliseconds, 0 when untrimmed.
     */
    public long getTrimStartTime() {
        return trimAudioParams == null ? 0 : trimAudioParams.getSelectionStart();
    }

    /**
     * Length of the trimmed part in milliseconds, or the whole length when untrimmed.
     */
    public long getTrimTime() {
        return trimAudioParams == null ? durationMs : trimAudioParams.getTrimDuration();
    }

    public boolean isMusicFileExists() {
        return !TextUtils.isEmpty(musicPath) && new File(musicPath).exists();
    }

    @Override
    public MusicInfo clone() throws CloneNotSupportedException {
        return (MusicInfo) super.clone();
    }
}

/*
 * Describes one image or video for the full-screen viewer. It is built through static factories,
 * copied from the bridge protocol's MediaData, filled by Gson through the serialized names, or
 * rebuilt from a Parcel. Each factory sets only the fields its kind needs and leaves the rest at
 * Java defaults: null strings, zero numbers and false flags. writeToParcel and the Parcel
 * constructor must handle fields in the same sequence. Equality depends on path, thumb, video flag
 * and duration only.
 */
package com.dalveren.sz.library.livechat.view.fullscreen.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MediaData implements Parcelable {
    @SerializedName("path")
    private String path;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("isVideo")
    private boolean video;
    @SerializedName("duration")
    private int duration;
    @SerializedName("curTime")
    private double curTime;
    @SerializedName("isDummy")
    private boolean dummy;
    @SerializedName("status")
    private int status;
    @SerializedName("startTime")
    private int startTime;
    @SerializedName("trackingData")
    private String trackingData;

    /**
     * Private, so code outside this class gets instances through the factories, the Parcel
     * constructor or Gson.
     */
    private MediaData() {
    }

    public static MediaData ofVideo(String thumb, String path, int duration) {
        MediaData mediaData = new MediaData();
        mediaData.thumb = thumb;
        mediaData.path = path;
        mediaData.duration = duration;
        mediaData.video = true;
        mediaData.curTime = 0;
        mediaData.dummy = false;

        return mediaData;
    }

    /**
     * This is the only video factory that sets both a resume time and tracking data.
     */
    public static MediaData ofVideoWithCurTime(String thumb, String path, int duration, double curTime, String trackingData) {
        MediaData mediaData = new MediaData();
        mediaData.thumb = thumb;
        mediaData.path = path;
        mediaData.duration = duration;
        mediaData.video = true;
        mediaData.curTime = curTime;
        mediaData.dummy = false;
        mediaData.trackingData = trackingData;

        return mediaData;
    }

    /**
     * The int curTime is widened to double, and trackingData is set to an empty string rather than
     * left null.
     */
    public static MediaData ofVideoDefault(String thumb, String path, int duration, int curTime) {
        return ofVideoWithCurTime(thumb, path, duration, curTime, "");
    }

    /**
     * Resume time is fixed at 0 and trackingData stays null. Only this factory and fromProtocol
     * set status, startTime and a caller-chosen dummy flag.
     */
    public static MediaData ofVideoWithStatus(String thumb, String path, int startTime, int duration, int status, boolean isDummy) {
        MediaData mediaData = new MediaData();
        mediaData.thumb = thumb;
        mediaData.path = path;
        mediaData.duration = duration;
        mediaData.video = true;
        mediaData.curTime = 0;
        mediaData.startTime = startTime;
        mediaData.dummy = isDummy;
        mediaData.status = status;

        return mediaData;
    }

    /**
     * Thumb and trackingData stay null, and duration stays 0.
     */
    public static MediaData ofImage(String path) {
        MediaData mediaData = new MediaData();
        mediaData.path = path;
        mediaData.video = false;

        return mediaData;
    }

    public static MediaData ofImageWithTracking(String path, String trackingData) {
        MediaData mediaData = new MediaData();
        mediaData.path = path;
        mediaData.video = false;
        mediaData.trackingData = trackingData;

        return mediaData;
    }

    /**
     * The caller picks the kind, but no thumb or duration is set, even for a video.
     */
    public static MediaData ofMedia(String path, boolean isVideo, String trackingData) {
        MediaData mediaData = new MediaData();
        mediaData.path = path;
        mediaData.video = isVideo;
        mediaData.trackingData = trackingData;

        return mediaData;
    }

    /**
     * Copies every field of the protocol object one to one, so it yields the fullest instance of
     * all the factories.
     */
    public static MediaData fromProtocol(com.dalveren.react.sdk.bridge.protocol.MediaData data) {
        MediaData mediaData = new MediaData();
        mediaData.thumb = data.getThumb();
        mediaData.path = data.getPath();
        mediaData.duration = data.getDuration();
        mediaData.video = data.isVideo();
        mediaData.curTime = data.getCurTime();
        mediaData.startTime = data.getStartTime();
        mediaData.dummy = data.isDummy();
        mediaData.status = data.getStatus();
        mediaData.trackingData = data.getTrackingData();

        return mediaData;
    }

    /**
     * The list must not be null. Output order matches input order, for example three protocol
     * items give three MediaData in the same order.
     */
    public static List<MediaData> fromProtocolList(List<com.dalveren.react.sdk.bridge.protocol.MediaData> list) {
        List<MediaData> mediaDataList = new ArrayList<>(list.size());
        for (com.dalveren.react.sdk.bridge.protocol.MediaData data : list) {
            mediaDataList.add(MediaData.fromProtocol(data));
        }
        return mediaDataList;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof MediaData) {
            MediaData another = (MediaData) obj;
            // curTime, dummy, status, startTime and trackingData are ignored, so two items
            // differing only in resume time are equal.
            return TextUtils.equals(path, another.path) && TextUtils.equals(thumb, another.thumb) && video == another.video
                    && duration == another.duration;
        }
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor reads back in the same
        // order; reordering either side corrupts every later field.
        dest.writeString(path);
        dest.writeString(thumb);
        // Booleans travel as a single byte, 1 or 0, and are read back as true for any nonzero
        // byte.
        dest.writeByte(video ? (byte) 1 : (byte) 0);
        dest.writeInt(duration);
        dest.writeDouble(curTime);
        dest.writeByte(dummy ? (byte) 1 : (byte) 0);
        dest.writeInt(startTime);
        dest.writeString(trackingData);
    }

    /**
     * Required by Parcelable to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<MediaData> CREATOR = new Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };

    public String getThumb() {
        return thumb;
    }

    public String getTrackingData() {
        return trackingData;
    }

    public boolean isDummy() {
        return dummy;
    }

    public double getCurTime() {
        return curTime;
    }

    public int getDuration() {
        return duration;
    }

    public String getPath() {
        return path;
    }

    public int getStartTime() {
        return startTime;
    }

    public boolean isVideo() {
        return video;
    }

    public int getStatus() {
        return status;
    }

    public MediaData(Parcel source) {
        path = source.readString();
        thumb = source.readString();
        video = source.readByte() != 0;
        duration = source.readInt();
        curTime = source.readDouble();
        dummy = source.readByte() != 0;
        startTime = source.readInt();
        trackingData = source.readString();
    }
}

/*
 * Holds one media item on the editing bottom bar: source and compressed paths, durations and
 * limits, video size and encoding values, mute and volume settings, and trim, effect, render and
 * music entities. Some getters derive values rather than return fields: paths fall back to an
 * empty string, the start time comes from the trimmer when one is set, and the picture type
 * defaults to JPEG. The hasUIEdit, autoTrim, hasLibraryTrim and hasSticker checks combine into
 * hasCompressEdit, while getToolsUsed and beforeCompress turn the same fields into a tool list and
 * a music type. The item is passed around as a Parcelable whose read and write orders must match
 * field for field.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.dalveren.sz.mediasdk.config.SSZMediaMusicConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.magic.SSZMediaMagicEffectEntity;
import com.dalveren.sz.mediasdk.ui.uti.compress.CompressTask;
import com.dalveren.sz.mediasdk.util.JobUtils;

import java.io.Serializable;

public class MediaEditBottomBarEntity implements Parcelable, Serializable {
    /**
     * Values for adapterType; a new item starts as ADAPTER_TYPE_REPLACE.
     */
    public static final int ADAPTER_TYPE_REPLACE = 0;
    public static final int ADAPTER_TYPE_SOURCE = 1;
    public static final String KEY = "EditBottomBarEntity";

    /**
     * Initial value of mute, so a new item counts as unmuted and mute alone does not make
     * hasUIEdit true.
     */
    public static final boolean DEFAULT_MUTE_STATE = false;
    private int id;
    private String coverPath;
    private String path;
    private String pictureType;
    private String compressPath;
    private long duration;
    private boolean mediaScalable;
    private long videoMinDuration;
    private long videoMaxDuration;
    /**
     * Not written to the parcel, so a parcelled copy has it null; id, editFlag and
     * templatePredefinedTime likewise come back at their defaults.
     */
    private MediaPreviewConfig mediaMetaParams;
    private int position;
    private int editFlag;
    private int sourceFromType;
    private long templatePredefinedTime;
    private boolean mute = DEFAULT_MUTE_STATE;
    /**
     * Key for the music config lookup in beforeCompress; it is written to and read from the
     * parcel.
     */
    private String jobId = "";
    private boolean processResult;
    private long defaultStartTime;
    private long defaultEndTime;
    private String compressCoverPath;
    private int adapterType = ADAPTER_TYPE_REPLACE;
    private long tempDuration;
    private SSZMediaMagicEffectEntity magicEffectEntity;
    private int videoWidth;
    private int videoHeight;
    private int videoBitrate;
    private int videoFps;
    private int outputVideoWidth;
    private int outputVideoHeight;
    private MediaRenderEntity mediaRenderEntity;
    private SSZTrimmerEntity trimmerEntity;
    /**
     * Starts at 1.0, and together with canSetOriginalVolume it is carried through the parcel.
     */
    private float volume =1f;
    private MusicInfo musicInfo;
    private String originalVideoAudioPath;
    private boolean canSetOriginalVolume = true;
    private int musicType;
    private boolean volumeChanged;
    
    public SSZTrimmerEntity getTrimmerEntity() {
        return trimmerEntity;
    }

    public void setTrimmerEntity(SSZTrimmerEntity trimmerEntity) {
        this.trimmerEntity = trimmerEntity;
    }

    public int getSourceFromType() {
        return sourceFromType;
    }

    public void setSourceFromType(int sourceFromType) {
        this.sourceFromType = sourceFromType;
    }

    public int getOutputVideoWidth() {
        return outputVideoWidth;
    }

    public void setOutputVideoWidth(int outputVideoWidth) {
        this.outputVideoWidth = outputVideoWidth;
    }

    public int getOutputVideoHeight() {
        return outputVideoHeight;
    }

    public void setOutputVideoHeight(int outputVideoHeight) {
        this.outputVideoHeight = outputVideoHeight;
    }

    public MediaRenderEntity getMediaRenderEntity() {
        return mediaRenderEntity;
    }

    public void setMediaRenderEntity(MediaRenderEntity mediaRenderEntity) {
        this.mediaRenderEntity = mediaRenderEntity;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    /**
     * Returns the value it stores, as setVideoHeight also does.
     */
    public int setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public int setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
        return videoHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public SSZMediaMagicEffectEntity getMagicEffectEntity() {
        return magicEffectEntity;
    }

    public void setMagicEffectEntity(SSZMediaMagicEffectEntity magicEffectEntity) {
        this.magicEffectEntity = magicEffectEntity;
    }

    public long getTempDuration() {
        return tempDuration;
    }

    public void setTempDuration(long tempDuration) {
        this.tempDuration = tempDuration;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public String getCompressCoverPath() {
        return compressCoverPath;
    }

    public void setCompressCoverPath(String compressCoverPath) {
        this.compressCoverPath = compressCoverPath;
    }

    public long getDefaultEndTime() {
        return defaultEndTime;
    }

    public void setDefaultEndTime(long defaultEndTime) {
        this.defaultEndTime = defaultEndTime;
    }

    public long getDefaultStartTime() {
        // A trimmer, when set, supplies the start time and the stored defaultStartTime is ignored;
        // defaultEndTime has no such override.
        if (trimmerEntity!= null){
            return trimmerEntity.getStartTime();
        }
        return defaultStartTime;
    }

    public void setDefaultStartTime(long defaultStartTime) {
        this.defaultStartTime = defaultStartTime;
    }

    public void setJobId(String jobId) {
        this.jobId = jobId;
    }

    public boolean isMute() {
        return mute;
    }

    public boolean isVolumeChanged() {
        return volumeChanged;
    }

    public void setVolumeChanged(boolean volumeChanged) {
        this.volumeChanged = volumeChanged;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    public long getTemplatePredefinedTime() {
        return templatePredefinedTime;
    }

    public void setTemplatePredefinedTime(long templatePredefinedTime) {
        this.templatePredefinedTime = templatePredefinedTime;
    }

    public int getEditFlag() {
        return editFlag;
    }

    public void setEditFlag(int editFlag) {
        this.editFlag = editFlag;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCoverPath() {
        // Null reads back as an empty string; getPath does the same, but getCompressPath returns
        // its field unchanged.
        return coverPath == null ? "" : coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public String getPath() {
        return path == null ? "" : path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setCompressPath(String videoCompressPath) {
        this.compressPath = videoCompressPath;

    }

    public boolean autoTrim() {
        // True when the source is longer than the allowed maximum and an end time is set: duration
        // 20000 with maximum 15000 and end 15000 gives true, while the same with end 0 gives
        // false.
        return getDuration() > getVideoMaxDuration() && getDefaultEndTime() > 0;
    }

    public MusicInfo getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(MusicInfo musicInfo) {
        this.musicInfo = musicInfo;
    }

    public boolean hasLibraryTrim() {
        // Needs a trimmer that has trim parameters and reports a library trim; a null trimmer
        // gives false.
        return trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isLibraryTrimmered();
    }

    public boolean hasCompressEdit() {
        // True when any of the four checks holds, evaluated left to right and stopping at the
        // first true one.
        return hasUIEdit() || autoTrim() || hasLibraryTrim() || hasSticker();
    }

    /**
     * 是否包含文本、贴纸等
     */
    public boolean hasSticker(){
        // A render entity whose sticker list is empty gives false, as does a null render entity.
        return mediaRenderEntity != null && mediaRenderEntity.getStickerCompressEntityList().size() > 0;
    }
    public boolean hasUIEdit() {
        // Mute, a completed trimmer trim or an effect with a non-empty magic path each count as an
        // edit; autoTrim is not part of this check.
        if (mute) {
            return true;
        }
        if (trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered()) {
            return true;
        }
        if (magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getMagicPath())) {
            return true;
        }
        return false;
    }

    public JsonArray getToolsUsed() {
        // Builds the list in a fixed order: 1 when muted, 2 for a trimmer trim or an auto trim, 3
        // for an effect with a non-empty uuid; an item with none of these gives an empty array.
        // Unlike hasUIEdit, the effect test here reads the uuid, not the magic path.
        JsonArray toolsUsed = new JsonArray();
        if (mute) {
            toolsUsed.add(1);
        }
        if ((trimmerEntity != null && trimmerEntity.getTrimVideoParams() != null && trimmerEntity.isHasTrimmered()) || autoTrim()) {
            toolsUsed.add(2);
        }
        if (magicEffectEntity != null && !TextUtils.isEmpty(magicEffectEntity.getUuid())) {
            toolsUsed.add(3);
        }
        return toolsUsed;
    }

    public void setMediaScalable(boolean mediaScalable) {
        this.mediaScalable = mediaScalable;
    }

    public MediaEditBottomBarEntity() {

    }

    public MediaEditBottomBarEntity(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them, loading nested entities
        // with this class's class loader; adding or moving a field in only one of the two methods
        // shifts every later read.
        coverPath = in.readString();
        path = in.readString();
        compressPath = in.readString();
        pictureType = in.readString();
        duration = in.readLong();
        videoMinDuration = in.readLong();
        videoMaxDuration = in.readLong();
        mediaScalable = in.readByte() != 0;
        mute = in.readByte() != 0;
        jobId = in.readString();
        position = in.readInt();
        processResult = in.readByte() != 0;
        defaultStartTime = in.readLong();
        defaultEndTime = in.readLong();
        adapterType = in.readInt();
        tempDuration = in.readLong();
        magicEffectEntity = in.readParcelable(getClass().getClassLoader());
        videoWidth = in.readInt();
        videoHeight = in.readInt();
        videoBitrate = in.readInt();
        videoFps = in.readInt();
        outputVideoHeight = in.readInt();
        outputVideoWidth = in.readInt();
        mediaRenderEntity = in.readParcelable(getClass().getClassLoader());
        trimmerEntity = in.readParcelable(getClass().getClassLoader());
        musicInfo = in.readParcelable(getClass().getClassLoader());
        volume = in.readFloat();
        originalVideoAudioPath= in.readString();
        canSetOriginalVolume = in.readByte() != 0;
        musicType = in.readInt();
        volumeChanged = in.readByte() != 0;
        sourceFromType = in.readInt();
    }

    /**
     * Rebuilds items through the Parcel constructor, as Parcelable requires.
     */
    public static final Creator<MediaEditBottomBarEntity> CREATOR = new Creator<MediaEditBottomBarEntity>() {
        @Override
        public MediaEditBottomBarEntity createFromParcel(Parcel in) {
            return new MediaEditBottomBarEntity(in);
        }

        @Override
        public MediaEditBottomBarEntity[] newArray(int size) {
            return new MediaEditBottomBarEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The flags argument is unused and nested parcelables are written with flags 0;
        // outputVideoHeight comes before outputVideoWidth both here and in the reader.
        parcel.writeString(coverPath);
        parcel.writeString(path);
        parcel.writeString(compressPath);
        parcel.writeString(pictureType);
        parcel.writeLong(duration);
        parcel.writeLong(videoMinDuration);
        parcel.writeLong(videoMaxDuration);
        parcel.writeByte((byte) (mediaScalable ? 1 : 0));
        parcel.writeByte((byte) (mute ? 1 : 0));
        parcel.writeString(jobId);
        parcel.writeInt(position);
        parcel.writeByte((byte) (processResult ? 1 : 0));
        parcel.writeLong(defaultStartTime);
        parcel.writeLong(defaultEndTime);
        parcel.writeInt(adapterType);
        parcel.writeLong(tempDuration);
        parcel.writeParcelable(magicEffectEntity,0);
        parcel.writeInt(videoWidth);
        parcel.writeInt(videoHeight);
        parcel.writeInt(videoBitrate);
        parcel.writeInt(videoFps);
        parcel.writeInt(outputVideoHeight);
        parcel.writeInt(outputVideoWidth);
        parcel.writeParcelable(mediaRenderEntity,0);
        parcel.writeParcelable(trimmerEntity,0);
        parcel.writeParcelable(musicInfo,0);
        parcel.writeFloat(volume);
        parcel.writeString(originalVideoAudioPath);
        parcel.writeByte((byte) (canSetOriginalVolume ? 1 : 0));
        parcel.writeInt(musicType);
        parcel.writeByte((byte) (volumeChanged ? 1 : 0));
        parcel.writeInt(sourceFromType);
    }

    public long getDuration() {
        return duration;
    }

    public int setDuration(long duration) {
        this.duration = duration;
        // Returns the duration narrowed to int, so a value above Integer.MAX_VALUE comes back
        // wrapped while the stored long stays intact.
        return (int)duration;
    }

    public long getVideoMinDuration() {
        return videoMinDuration;
    }

    public void setVideoMinDuration(long videoMinDuration) {
        this.videoMinDuration = videoMinDuration;
    }

    public long getVideoMaxDuration() {
        return videoMaxDuration;
    }

    public void setVideoMaxDuration(long videoMaxDuration) {
        this.videoMaxDuration = videoMaxDuration;
    }

    public CompressTask getCompressVideoParams() {
        // The task carries only the effect's magic path as its audio, and null is returned when
        // hasAudioPath reports that it has none.
        CompressTask params = new CompressTask();
        if (magicEffectEntity != null) {
            params.setAudioPath(magicEffectEntity.getMagicPath());
        }
        if (!params.hasAudioPath()) {
            return null;
        }
        return params;
    }


    public String getPictureType() {
        // A null or empty type is replaced by image/jpeg and stored, so later reads see the
        // default too.
        if (TextUtils.isEmpty(pictureType)) {
            pictureType = "image/jpeg";
        }
        return pictureType;
    }

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public String getJobId() {
        return jobId;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public boolean isProcessResult() {
        return processResult;
    }

    public void setProcessResult(boolean processResult) {
        this.processResult = processResult;
    }

    public boolean isMediaScalable() {
        return mediaScalable;
    }

    public MediaPreviewConfig getMediaMetaParams() {
        return mediaMetaParams;
    }

    public void setMediaMetaParams(MediaPreviewConfig mediaMetaParams) {
        this.mediaMetaParams = mediaMetaParams;
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }

    public String getOriginalVideoAudioPath() {
        return originalVideoAudioPath;
    }

    public void setOriginalVideoAudioPath(String originalVideoAudioPath) {
        this.originalVideoAudioPath = originalVideoAudioPath;
    }

    public boolean isCanSetOriginalVolume() {
        return canSetOriginalVolume;
    }

    public void setCanSetOriginalVolume(boolean canSetOriginalVolume) {
        this.canSetOriginalVolume = canSetOriginalVolume;
    }

    public int getMusicType() {
        return musicType;
    }

    public void setMusicType(int musicType) {
        this.musicType = musicType;
    }

    public void setEditLayerPath(String path, Rect editRect, Rect layoutRect) {
        // Replaces any previous render entity, which hasSticker and the parcel then use instead.
        mediaRenderEntity = new MediaRenderEntity(path, editRect, layoutRect);
    }

    public void beforeCompress() {
        // The music config is fetched for jobId before the branches, even when musicInfo decides
        // the result.
        SSZMediaMusicConfig audioEditConfig = JobUtils.getMusicConfig(jobId);
        // The chosen music's type wins; otherwise musicType becomes 3 when the job's config
        // supports split audio; otherwise it keeps its current value.
        if (musicInfo != null) {
            musicType = musicInfo.type;
        } else if (audioEditConfig.isSupportSpliteAudio()) {
            musicType = 3;
        }
    }
}

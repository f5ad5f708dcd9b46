package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.mediasdk.trim.data.TrimVideoParams;

import java.io.Serializable;

/**
 * The trim chosen for a video: the trim parameters and whether a trim was made.
 */
public class SSZTrimmerEntity implements Serializable, Parcelable {
    private TrimVideoParams trimVideoParams;
    private boolean hasTrimmered;
    private boolean libraryTrimmered;

    public TrimVideoParams getTrimVideoParams() {
        return trimVideoParams;
    }

    public void setTrimVideoParams(TrimVideoParams trimVideoParams) {
        this.trimVideoParams = trimVideoParams;
    }

    public boolean isHasTrimmered() {
        return hasTrimmered;
    }

    public void setHasTrimmered(boolean hasTrimmered) {
        this.hasTrimmered = hasTrimmered;
    }

    public boolean isLibraryTrimmered() {
        return libraryTrimmered;
    }

    public void setLibraryTrimmered(boolean libraryTrimmered) {
        this.libraryTrimmered = libraryTrimmered;
    }

    /**
     * Start of the chosen range, or 0 when no range is set.
     */
    public long getStartTime() {
        return trimVideoParams == null ? 0 : trimVideoParams.getChooseLeftTime();
    }

    /**
     * End of the chosen range, or 0 when no range is set.
     */
    public long getEndTime() {
        return trimVideoParams == null ? 0 : trimVideoParams.getChooseRightTime();
    }

    /**
     * Start time the clip is cut from when exporting: the chosen range start.
     */
    public long getSeekErrorStartTime() {
        return getStartTime();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelled as its serialised form.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }

    public static final Creator<SSZTrimmerEntity> CREATOR = new Creator<SSZTrimmerEntity>() {
        @Override
        public SSZTrimmerEntity createFromParcel(Parcel in) {
            return (SSZTrimmerEntity) in.readSerializable();
        }

        @Override
        public SSZTrimmerEntity[] newArray(int size) {
            return new SSZTrimmerEntity[size];
        }
    };
}

package com.dalveren.sz.mediasdk.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

/**
 * One media slot of a video template: its rule and the media that fills it.
 */
public class SSZMediaTemplateEntity implements Parcelable, Cloneable {
    private Rule rule = new Rule();
    private SSZLocalMedia data;
    /** 0 for a slot still to fill, 1 for a filled one. */
    private int adapterType;

    public Rule getRule() {
        return rule;
    }

    public void setRule(Rule rule) {
        this.rule = rule;
    }

    public SSZLocalMedia getData() {
        return data;
    }

    public void setData(SSZLocalMedia data) {
        this.data = data;
    }

    public int getAdapterType() {
        return adapterType;
    }

    public void setAdapterType(int adapterType) {
        this.adapterType = adapterType;
    }

    public SSZMediaTemplateEntity() {
    }

    protected SSZMediaTemplateEntity(Parcel in) {
        rule.setDuration(in.readLong());
        data = in.readParcelable(SSZLocalMedia.class.getClassLoader());
        adapterType = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(rule.getDuration());
        dest.writeParcelable(data, flags);
        dest.writeInt(adapterType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SSZMediaTemplateEntity> CREATOR = new Creator<SSZMediaTemplateEntity>() {
        @Override
        public SSZMediaTemplateEntity createFromParcel(Parcel in) {
            return new SSZMediaTemplateEntity(in);
        }

        @Override
        public SSZMediaTemplateEntity[] newArray(int size) {
            return new SSZMediaTemplateEntity[size];
        }
    };

    /** A copy with its own rule; the media is shared. */
    @Override
    public SSZMediaTemplateEntity clone() {
        try {
            SSZMediaTemplateEntity copy = (SSZMediaTemplateEntity) super.clone();
            copy.rule = new Rule();
            copy.rule.setDuration(rule.getDuration());
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * What a slot takes: the length of its clip in milliseconds.
     */
    public static class Rule implements java.io.Serializable {
        private long duration;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }
    }
}

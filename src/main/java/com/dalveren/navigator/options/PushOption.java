/*
 * Holds an enter and an exit animation id for a push and passes them through an Android Parcel.
 * Each factory sets any id it is not given to 0, so withExitAnim(7) gives enter 0 and exit 7.
 * writeToParcel writes enterAnim then exitAnim, and the Parcel constructor reads them in that
 * order. Both ids can be changed through setters after the object is created, including on an
 * instance from the public no-argument constructor.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines options that can be passed to controllers when
 * push is called, such as animation to be performed.
 */
public class PushOption implements Parcelable {

    private int enterAnim;
    private int exitAnim;

    private PushOption(int enterAnim, int exitAnim) {
        this.enterAnim = enterAnim;
        this.exitAnim = exitAnim;
    }

    public static PushOption create(int enterAnim, int exitAnim) {
        return new PushOption(enterAnim, exitAnim);
    }

    public static PushOption withEnterAnim(int enterAnim) {
        return new PushOption(enterAnim, 0);
    }

    public static PushOption withExitAnim(int exitAnim) {
        return new PushOption(0, exitAnim);
    }

    public static PushOption defaults() {
        return new PushOption(0, 0);
    }

    public static final Creator<PushOption> CREATOR = new Creator<PushOption>() {
        @Override
        public PushOption createFromParcel(Parcel in) {
            return new PushOption(in);
        }

        @Override
        public PushOption[] newArray(int size) {
            return new PushOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Enter is written first, and the Parcel constructor reads enter first, so both sides must
        // change together.
        dest.writeInt(enterAnim);
        dest.writeInt(exitAnim);
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setEnterAnim(int enterAnim) {
        this.enterAnim = enterAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    /**
     * Leaves both ids at 0, the same as defaults(), for callers that fill them in later with the
     * setters.
     */
    public PushOption() {}

    public PushOption(Parcel in) {
        enterAnim = in.readInt();
        exitAnim = in.readInt();
    }
}

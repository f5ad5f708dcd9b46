/*
 * Holds an enter and an exit animation id for a pop and passes them through an Android Parcel.
 * Each factory sets any id it is not given to 0, so withEnterAnim(5) gives enter 5 and exit 0.
 * writeToParcel writes exitAnim before enterAnim, and the Parcel constructor reads them in that
 * same order. Only exitAnim can be changed after the object is created.
 */
package com.dalveren.navigator.options;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Defines options that can be passed to controllers when
 * pop is called, such as animation to be performed.
 */
public class PopOption implements Parcelable {

    private int enterAnim;
    private int exitAnim;

    /**
     * Arguments come as enter then exit, even though the fields are assigned in the other order.
     */
    private PopOption(int enterAnim, int exitAnim) {
        this.exitAnim = exitAnim;
        this.enterAnim = enterAnim;
    }

    public static PopOption withEnterAnim(int enterAnim) {
        return new PopOption(enterAnim, 0);
    }

    public static PopOption withExitAnim(int exitAnim) {
        return new PopOption(0, exitAnim);
    }

    public static PopOption defaults() {
        return new PopOption(0, 0);
    }

    public static PopOption create(int enterAnim, int exitAnim) {
        return new PopOption(enterAnim, exitAnim);
    }

    public static final Creator<PopOption> CREATOR = new Creator<PopOption>() {
        @Override
        public PopOption createFromParcel(Parcel in) {
            return new PopOption(in);
        }

        @Override
        public PopOption[] newArray(int size) {
            return new PopOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Exit is written first, and the Parcel constructor must read exit first too or the two
        // ids would swap.
        dest.writeInt(exitAnim);
        dest.writeInt(enterAnim);
    }

    public int getEnterAnim() {
        return enterAnim;
    }

    public int getExitAnim() {
        return exitAnim;
    }

    public void setExitAnim(int exitAnim) {
        this.exitAnim = exitAnim;
    }

    public PopOption(Parcel in) {
        exitAnim = in.readInt();
        enterAnim = in.readInt();
    }
}

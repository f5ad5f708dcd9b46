/*
 * Carries, as a Parcelable, the number of pages still to close and an animation type from one
 * activity to the next. Its setters can be chained, and both values default to 0.
 */
package com.dalveren.bke.lib.router;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 动画、自定义参数之类的配置
 */
public class NavigatorOption implements Parcelable {

    private int popCount;

    private int animationType;

    /**
     * Fields must be read in the same order writeToParcel writes them: pop count first, then
     * animation type.
     */
    public NavigatorOption(Parcel in) {
        popCount = in.readInt();
        animationType = in.readInt();
    }

    public static final Creator<NavigatorOption> CREATOR = new Creator<NavigatorOption>() {
        @Override
        public NavigatorOption createFromParcel(Parcel in) {
            return new NavigatorOption(in);
        }

        @Override
        public NavigatorOption[] newArray(int size) {
            return new NavigatorOption[size];
        }
    };

    public NavigatorOption() {

    }

    public static NavigatorOption create() {
        return new NavigatorOption();
    }



    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(popCount);
        dest.writeInt(animationType);
    }

    public NavigatorOption setPopCount(int popCount) {
        this.popCount = popCount;
        return this;
    }

    /**
     * Called once per page closed; NavigatorImpl checks the count before each call to decide
     * whether to keep relaying.
     */
    public void decrementPopCount() {
        --this.popCount;
    }

    public int getAnimationType() {
        return this.animationType;
    }

    public int getPopCount() {
        return this.popCount;
    }

    public NavigatorOption setAnimationType(int animationType) {
        this.animationType = animationType;
        return this;
    }
}

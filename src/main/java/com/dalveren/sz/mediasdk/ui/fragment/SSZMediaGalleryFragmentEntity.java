/*
 * Carries a pager page description (a fragment class, its argument bundle and a title) across a
 * Parcel, storing the class by name and resolving it again with Class.forName when read.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

public class SSZMediaGalleryFragmentEntity implements Parcelable {

    /**
     * Rebuilds entities through the Parcel constructor and sizes arrays for the framework.
     */
    public final static Creator<SSZMediaGalleryFragmentEntity> CREATOR = new Creator<SSZMediaGalleryFragmentEntity>() {
        @Override
        public SSZMediaGalleryFragmentEntity createFromParcel(Parcel source) {
            return new SSZMediaGalleryFragmentEntity(source);
        }

        @Override
        public SSZMediaGalleryFragmentEntity[] newArray(int size) {
            return new SSZMediaGalleryFragmentEntity[size];
        }
    };
    private Class<Fragment> fragmentClass;
    private Bundle args;
    private String title;

    public SSZMediaGalleryFragmentEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (args, then title, then class name) must match the read order in the
        // Parcel constructor; fragmentClass must be set beforehand, because its name is read here.
        dest.writeBundle(this.args);
        dest.writeString(this.title);
        dest.writeString(this.fragmentClass.getName());
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Bundle getArgs() {
        return args;
    }

    public Class<Fragment> getFragmentClass() {
        return fragmentClass;
    }

    public String getTitle() {
        return title;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }

    public void setFragmentClass(Class<Fragment> fragmentClass) {
        this.fragmentClass = fragmentClass;
    }

    /**
     * If the stored class name can't be found, the stack trace is printed and fragmentClass stays
     * null, while args and title are still restored.
     */
    public SSZMediaGalleryFragmentEntity(Parcel in) {
        this.args = in.readBundle();
        this.title = in.readString();
        try {
            this.fragmentClass = (Class<Fragment>) Class.forName(in.readString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}

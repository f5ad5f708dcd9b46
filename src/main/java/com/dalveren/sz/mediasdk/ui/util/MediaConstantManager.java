/*
 * Keeps one process-wide enabled flag tied to a scene string. The singleton wraps a ConstantEntity
 * holding one TouchViewData, created on first use. Synchronized isEnabled and setEnabled read or
 * change its selected flag and text.
 */
package com.dalveren.sz.mediasdk.ui.util;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.dalveren.sz.mediasdk.ui.view.edit.multitouch.TouchViewData;

public class MediaConstantManager {

    private final static String PREF_NAME = "media_constant";

    private volatile static MediaConstantManager instance;

    private ConstantEntity constantEntity;

    private MediaConstantManager() {
        constantEntity = new ConstantEntity();
    }

    /**
     * Returns the one shared instance, building it on the first call; the whole check runs under
     * the class lock.
     */
    public static MediaConstantManager getInstance() {
        synchronized (MediaConstantManager.class) {
            if (instance == null) {
                synchronized (MediaConstantManager.class) {
                    if (instance == null) {
                        instance = new MediaConstantManager();
                    }
                }
            }
            return instance;
        }
    }

    /**
     * A null or empty scene yields false without creating the record. Otherwise the flag comes
     * from the single shared record whatever the scene, so after setEnabled("a", true),
     * isEnabled("b") also returns true.
     */
    public synchronized boolean isEnabled(String scene){
        if(TextUtils.isEmpty(scene)){
            return false;
        }
        if(ConstantEntity.getTouchData(constantEntity) ==null){
            ConstantEntity.setTouchData(constantEntity, new TouchViewData(scene));
        }
        return ConstantEntity.getTouchData(constantEntity).selected;
    }


    public synchronized void setEnabled(String scene, boolean enabled){
        if(TextUtils.isEmpty(scene)){
            return;
        }
        if(ConstantEntity.getTouchData(constantEntity) ==null){
            ConstantEntity.setTouchData(constantEntity, new TouchViewData(scene));
        }
        if(enabled){
            ConstantEntity.getTouchData(constantEntity).selected = true;
            ConstantEntity.getTouchData(constantEntity).text = scene;
        }else{
            // Disabling clears the flag only when scene matches the text stored by the last
            // enable: after setEnabled("a", true), setEnabled("b", false) leaves it set, while
            // setEnabled("a", false) clears it.
            if(scene.equals(ConstantEntity.getTouchData(constantEntity).text)){
                ConstantEntity.getTouchData(constantEntity).selected = false;
            }
        }
    }

    /**
     * Parcelable holder of one TouchViewData; the static accessors take the entity as an argument,
     * and setTouchData returns the value it stored.
     */
    public static class ConstantEntity implements Parcelable {

        private TouchViewData touchData;

        public ConstantEntity() {

        }

        public static TouchViewData getTouchData(ConstantEntity entity) {
            return entity.touchData;
        }

        public static TouchViewData setTouchData(ConstantEntity entity, TouchViewData touchData) {
            entity.touchData = touchData;
            return touchData;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.touchData, flags);
        }

        /**
         * Reads back the single nested parcelable written by writeToParcel, using TouchViewData's
         * class loader; read and write order must stay matched.
         */
        public ConstantEntity(Parcel in) {
            this.touchData = in.readParcelable(TouchViewData.class.getClassLoader());
        }

        public static final Creator<ConstantEntity> CREATOR = new Creator<ConstantEntity>() {
            @Override
            public ConstantEntity createFromParcel(Parcel source) {
                return new ConstantEntity(source);
            }

            @Override
            public ConstantEntity[] newArray(int size) {
                return new ConstantEntity[size];
            }
        };
    }
}

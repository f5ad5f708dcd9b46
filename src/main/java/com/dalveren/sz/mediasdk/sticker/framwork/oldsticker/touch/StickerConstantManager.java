/*
 * Keeps one process-wide enabled flag tagged with a key, reached through a lazily created
 * singleton. Only one TouchViewData record is held, so enabling with a new key replaces the tag,
 * and disabling takes effect only for the key that last enabled it. Reads and writes are
 * synchronized on the instance.
 */
package com.dalveren.sz.mediasdk.sticker.framwork.oldsticker.touch;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class StickerConstantManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private volatile static StickerConstantManager instance;
    private static final String CONSTANT_KEY = "media_constant";
    private ConstantEntity entity = new ConstantEntity();

    private StickerConstantManager() {
    }

    public static StickerConstantManager getInstance() {
        if (instance == null) {
            synchronized (StickerConstantManager.class) {
                if (instance == null) {
                    instance = new StickerConstantManager();
                }
            }
        }
        return instance;
    }


    /**
     * An empty or null key returns false before touching state.
     */
    public synchronized boolean isEnabled(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // The first call with a nonempty key creates a disabled record tagged with that key; after
        // that the stored flag is returned whatever key is asked.
        if (entity.data == null) {
            entity.data = new TouchViewData(key);
        }

        return entity.data.enabled;

    }


    public synchronized void setEnabled(String key, boolean enabled) {
        if (TextUtils.isEmpty(key)) {
            return;
        }

        if (entity.data == null) {
            entity.data = new TouchViewData(key);
        }
        // Enabling always wins and retags the record with the caller's key.
        if (enabled) {
            entity.data.enabled = true;
            entity.data.key = key;
        } else {
            // e.g. setEnabled("a", true) then setEnabled("b", false) leaves the flag on; only
            // setEnabled("a", false) clears it.
            if (key.equals(entity.data.key)) {
                entity.data.enabled = false;
            }
        }

    }

    /**
     * Parcelable wrapper around the single record, which is null until a getter or setter first
     * creates it.
     */
    public static class ConstantEntity implements Parcelable {
        private TouchViewData data;

        public ConstantEntity() {
        }

        public ConstantEntity(Parcel in) {
            data = in.readParcelable(TouchViewData.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(data, flags);
        }

        public static final Creator<ConstantEntity> CREATOR = new Creator<ConstantEntity>() {
            @Override
            public ConstantEntity createFromParcel(Parcel in) {
                return new ConstantEntity(in);
            }

            @Override
            public ConstantEntity[] newArray(int size) {
                return new ConstantEntity[size];
            }
        };
    }
}

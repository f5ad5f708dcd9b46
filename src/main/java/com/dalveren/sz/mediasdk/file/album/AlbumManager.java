package com.dalveren.sz.mediasdk.file.album;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Watches the device's media store and tells the album screens when pictures or videos change.
 */
public class AlbumManager {

    private static AlbumManager instance;

    private final Context context;
    private final List<AlbumChangeListener> listeners = new ArrayList<>();
    private ContentObserver observer;

    private AlbumManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized AlbumManager getInstance(Context context) {
        if (instance == null) {
            instance = new AlbumManager(context);
        }
        return instance;
    }

    /** Starts watching images and videos; a second call does nothing. */
    public synchronized void init() {
        if (observer != null) {
            return;
        }
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                List<AlbumChangeListener> snapshot;
                synchronized (AlbumManager.this) {
                    snapshot = new ArrayList<>(listeners);
                }
                for (AlbumChangeListener listener : snapshot) {
                    listener.onAlbumUpdated();
                }
            }
        };
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        context.getContentResolver().registerContentObserver(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    /** Stops watching and forgets the listeners. */
    public synchronized void release() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
        listeners.clear();
    }

    public synchronized void addAlbumChangeListener(AlbumChangeListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeAlbumChangeListener(AlbumChangeListener listener) {
        listeners.remove(listener);
    }

    /**
     * Told when the media store changes.
     */
    public interface AlbumChangeListener {
        void onAlbumUpdated();
    }
}

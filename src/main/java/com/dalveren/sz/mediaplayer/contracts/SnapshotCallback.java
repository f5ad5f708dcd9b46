package com.dalveren.sz.mediaplayer.contracts;

import android.graphics.Bitmap;

/**
 * Only the Bitmap is passed; no status or error code accompanies it.
 */
public interface SnapshotCallback
{
    /**
     * The callback notification of snapshot taken.
     * 
     * @param snapshotBitmap The snapshot result bitmap
     */
    void onSnapshot(Bitmap snapshotBitmap);
}

package com.dalveren.sz.mediasdk.mediautils.loader;

import android.content.Context;

import com.squareup.picasso.Picasso;

/**
 * The media SDK's one image loader: every screen loads thumbnails and covers through it.
 */
public class SSZMediaPicasso {

    private static Picasso picasso;

    public static synchronized Picasso with(Context context) {
        if (picasso == null) {
            picasso = new Picasso.Builder(context).build();
        }
        return picasso;
    }

    /**
     * Stops the loader when the media screen closes; the next {@link #with} starts a new one.
     */
    public static synchronized void shutdown() {
        if (picasso != null) {
            picasso.shutdown();
            picasso = null;
        }
    }
}

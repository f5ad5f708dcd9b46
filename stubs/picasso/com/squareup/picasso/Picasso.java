// Stand-in for Picasso 2.5.2 (com.squareup.picasso:picasso, not served): the loader entry point,
// decoding with BitmapFactory on a background thread.
package com.squareup.picasso;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Image loader: builds {@link RequestCreator}s and runs them on its own threads.
 */
public class Picasso {

    /** Request priority; only kept for the API. */
    public enum Priority { LOW, NORMAL, HIGH }

    private static Picasso singleton;

    final Context context;
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Set<Object> pausedTags = new HashSet<>();
    ExecutorService executor = Executors.newFixedThreadPool(3);
    /** The pending request of each target; a newer request or a cancel replaces it. */
    final Map<ImageView, Object> targets = new WeakHashMap<>();

    Picasso(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized Picasso with(Context context) {
        if (singleton == null) {
            singleton = new Picasso(context);
        }
        return singleton;
    }

    public RequestCreator load(String path) {
        if (path == null || path.trim().isEmpty()) {
            return new RequestCreator(this, null, 0);
        }
        return new RequestCreator(this, Uri.parse(path), 0);
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri, 0);
    }

    public RequestCreator load(File file) {
        return new RequestCreator(this, file == null ? null : Uri.fromFile(file), 0);
    }

    public RequestCreator load(int resourceId) {
        return new RequestCreator(this, null, resourceId);
    }

    /** Drops the pending request of the view, so its result is not set into it. */
    public void cancelRequest(ImageView view) {
        targets.remove(view);
    }

    public synchronized void pauseTag(Object tag) {
        pausedTags.add(tag);
    }

    public synchronized void resumeTag(Object tag) {
        pausedTags.remove(tag);
    }

    public synchronized void cancelTag(Object tag) {
        pausedTags.remove(tag);
    }

    /** Stops the loader threads. As in the library, the {@link #with} singleton refuses. */
    public void shutdown() {
        synchronized (Picasso.class) {
            if (singleton == this) {
                throw new UnsupportedOperationException("Default singleton instance cannot be shutdown.");
            }
        }
        executor.shutdownNow();
    }

    /** Builds a loader of its own, which may be shut down. */
    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Picasso build() {
            return new Picasso(context);
        }
    }
}

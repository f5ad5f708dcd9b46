/*
 * Runs a BitmapSource decode on an AsyncTask worker thread and reports each stage to an
 * ImageTarget on the main thread. onPreExecute calls onLoadStarted, then either onPostExecute
 * shows the bitmap or onCancelled reports cancellation, and both paths end with onLoadFinished.
 */
package com.ixtefen.android.uikit.image.loading;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

public class ImageLoadTask extends AsyncTask<Uri, Void, Bitmap> implements ImageLoadRequest {

    public ImageTarget target;
    public BitmapSource source;

    public ImageLoadTask(ImageTarget view, BitmapSource source) {
        this.target = view;
        this.source = source;
    }

    @Override
    public void execute() {
        // The Uri parameter is unused, because doInBackground reads only the source field, so an
        // empty array is passed.
        super.execute(new Uri[0]);
    }

    @Override
    public void cancelLoad() {
        // Passing true lets AsyncTask interrupt the worker thread, and onCancelled then runs
        // instead of onPostExecute.
        cancel(true);
    }

    @Override
    public void onPreExecute() {
        target.onLoadStarted();
    }

    @Override
    public Bitmap doInBackground(Uri... params) {
        return source.decode();
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        target.showBitmap(bitmap);
        target.onLoadFinished();
    }

    @Override
    public void onCancelled(Bitmap result) {
        target.onLoadCancelled();
        target.onLoadFinished();
    }

}

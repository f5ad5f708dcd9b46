/*
 * Image-only variant of the local media loader that builds a single cursor loader over the files
 * URI and reports a page size of 1000.
 */
package com.dalveren.sz.mediasdk.media.loader;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.content.CursorLoader;

public class LimitedMediaLoader extends LocalMediaLoader {

  public LimitedMediaLoader(
      FragmentActivity activity,
      int mediaType,
      boolean includeGifs,
      long minVideoDuration,
      long maxVideoDuration
  ) {
    super(
        activity,
        mediaType,
        includeGifs,
        minVideoDuration,
        maxVideoDuration
    );
  }

  @Override
  public CursorLoader createCursorLoader() {
    // 1 = 图片
    String[] selectionArgs = buildMediaTypeArgs(1);
    // Images with a positive size, newest first; GIFs are excluded unless includeGifs is set, and
    // unlike AllMediaLoader no limit parameter is added to the URI.
    return new CursorLoader(activity,
        FILES_URI,
        PROJECTION,
        includeGifs
            ? "media_type=? AND _size>0"
            :
            "media_type=? AND _size>0 AND mime_type!='image/gif'",
        selectionArgs,
        "_id DESC");
  }

  @Override
  public int getPageSize() {
    return 1000;
  }
}

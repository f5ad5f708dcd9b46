/*
 * Pushes image URIs into the ReactImageViews of a recycler item view, matching each binding to a
 * view by its tag. Bindings with no matching view, or whose view is not a ReactImageView, are
 * skipped without error. Each URI is wrapped in the one-entry source array that ReactImageView
 * expects, then applied at once.
 */
package com.ixtefen.rnrecyclerview.library.binder;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.views.image.ReactImageView;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemView;

import java.util.List;

public class ImageBinder {

  /**
   * bind to recycler item view ReactImageViews
   */
  public static void bindImages(ReactRecyclerItemView view, List<ImageBinding> imageBindings) {

    for(ImageBinding imageBinding : imageBindings) {
      // findViewWithTag checks the item view and its descendants by equals and returns the first
      // match, so with duplicate tags only one view is updated.
      View tagView = view.findViewWithTag(imageBinding.tag);

      if (tagView != null) {
        applyUri(tagView, imageBinding.uri);
      }
    }
  }

  private static void applyUri(@NonNull View updatingView, String uri) {
    if (updatingView instanceof ReactImageView) {
      setImageUri((ReactImageView) updatingView, uri);
    }
  }

  public static void setImageUri(ReactImageView imageView, String uri) {

    FLog.d("ReactNative", "(UIManager.clearImage)" +
            " tag: " + "UNKN" +
            ", viewToUpdate: " + imageView.getClass().getSimpleName() +
            ", viewInstance: " + imageView.hashCode());

    // setSource takes a list of source maps; here it is given a single map holding the "uri" key.
    final WritableArray sources = new JavaOnlyArray();
    final WritableMap source = new JavaOnlyMap();
    source.putString("uri", uri);
    sources.pushMap(source);
    imageView.setSource(sources);
    // setSource only records the new source; maybeUpdateView then applies it so the image reloads
    // without waiting for a props update.
    imageView.maybeUpdateView();
  }

}

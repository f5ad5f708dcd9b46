/*
 * Holds a row's wrapper view and its content view, and clears images in the content when the
 * holder is reused for another row. The first recycleImages call on non-empty ViewGroup content
 * searches for views tagged "clear-image" and caches them; later calls reuse that list.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.views.image.ReactImageView;
import com.ixtefen.rnrecyclerview.library.binder.ImageBinder;
import com.ixtefen.rnrecyclerview.library.util.ViewFinder;

import java.util.List;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    public final View content;
    /**
     * Null until the first search succeeds; once set, the list is not rebuilt if the content's
     * children change later.
     */
    private List<View> imageViews;

    public ItemViewHolder(View itemView, View content) {
        super(itemView);
        this.content = content;
    }

    private void resetImages() {
        for (View v : imageViews) {
            if (v instanceof ReactImageView) {
                // Only ReactImageView instances are reset; other views found by the tag are
                // skipped.
                ImageBinder.setImageUri((ReactImageView) v, "");
            }
        }
    }

    public void recycleImages() {
        if (imageViews != null) {
            // use cache if available
            resetImages();
        } else if (content instanceof ViewGroup) {
            // cache not available
            ViewGroup root = (ViewGroup) content;
            // With no children yet the cache stays null, so a later call searches again.
            if (root.getChildCount() > 0) {
                imageViews = ViewFinder.findViewsByTag(root, "clear-image");
                resetImages();
            }
        }
    }
}

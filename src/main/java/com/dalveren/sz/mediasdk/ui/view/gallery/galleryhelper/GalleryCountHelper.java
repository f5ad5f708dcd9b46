/*
 * Binds and handles gallery items when the host callback owns all selection state, keyed by media
 * path. Binding dims items that are not selected once the callback's total count reaches its max.
 * It also shows a one-based order number on selected checks. Clicks on the whole item go through a
 * deleted-file and fast-click guard before reaching the callback.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter;

public class GalleryCountHelper extends BaseGalleryHelper<MediaPickSelectorPictureAdapter.SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> {

    public GalleryCountHelper(Context context) {
        super(context);
    }

    @Override
    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(MediaPickSelectorPictureAdapter.SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        // When the total reaches the max, only items the callback does not report as selected get
        // the dimming filter, and selected items stay clear. Every branch sets or clears the
        // filter, because recycled holders can still carry the previous item's filter.
        int totalSelectCount = getSelectCallback().getTotalSelectCount();
        if (totalSelectCount >= getSelectCallback().getMaxSelectNum()) {
            if (!getSelectCallback().isPathSelected(media.getPath())) {
                holder.ivPicture.setColorFilter(ContextCompat.getColor(getContext(), R.color.media_sdk_filter_color_fa), PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.ivPicture.clearColorFilter();
            }
        } else {
            holder.ivPicture.clearColorFilter();
        }

        // The callback's index is zero-based, and -1 means not selected. For example, index 0
        // shows as "1". Unselected items have both the selected state and the text reset.
        int index = getSelectCallback().getSelectedIndex(media.getPath());
        if (index != -1) {
            holder.check.setSelected(true);
            if (index != -1) {
                holder.check.setText(String.valueOf(index + 1));
            }
        } else {
            holder.check.setSelected(false);
            holder.check.setText("");
        }
    }

    @Override
    public void onViewClick(MediaPickSelectorPictureAdapter.SelectorPictureViewHolder holder, SSZLocalMedia media, int position, View v) {
        // Only a click on the whole item view is handled. Clicks on any other child view are
        // ignored.
        if (v == holder.itemView) {
            handleCheckClick(holder, media, position);
        }
    }

    @Override
    public void onItemClick(MediaPickSelectorPictureAdapter.SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        // No file-existence or fast-click guard runs on this path. Selection toggles on the
        // host callback's selected state for the media path.
        if (getSelectCallback().isPathSelected(media.getPath())) {
            getSelectCallback().onDeselect(media, position);
        } else {
            getSelectCallback().onSelect(media, position);
        }
    }

    private void handleCheckClick(MediaPickSelectorPictureAdapter.SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {

        // A missing file only shows the deleted-file toast. Otherwise onCheckClick is called
        // unless the click falls within 350 ms of the last accepted one.
        if (!fileExists(media.getPath())) {
            showToast(getFileDeletedMessage(getMediaType(media.getMimeType())));
        } else {
            if (!isFastClick()) {
                getSelectCallback().onCheckClick(media, position);
            }
        }
    }

}

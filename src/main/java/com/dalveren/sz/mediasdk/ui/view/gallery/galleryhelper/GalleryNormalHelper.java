/*
 * Binds and handles gallery items when the selected list is held by the adapter, through
 * getMediaList and containsMedia. Select mode 2 shows the check container with a number badge.
 * Mode 3 skips dimming and the check animation. An item click checks that the file exists and that
 * the click is not a repeat, then asks the callback canSelect. It then toggles the check view,
 * notifies the callback and sends a tracking event. Changing the select mode clears the adapter's
 * media list.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.View;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.media.MediaAnimations;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter;
import com.dalveren.sz.mediasdk.ui.view.gallery.MediaPickSelectorPictureAdapter.SelectorPictureViewHolder;

public class GalleryNormalHelper
        extends BaseGalleryHelper<SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> {

    private static final String TAG = GalleryNormalHelper.class.getSimpleName();
    /**
     * Loaded once in the constructor and reused for every animated select.
     */
    private Animation checkAnimation;

    public GalleryNormalHelper(Context context) {
        super(context);
        checkAnimation = MediaAnimations.loadAnimation(context, R.anim.media_sdk_pick_modal_in);
    }

    @Override
    public void notifyDataChanged() {
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void bindViewHolder(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        // Only mode 2 shows the check container. Every other mode hides it.
        if (getSelectMode() == 2) {
            holder.llCheck.setVisibility(View.VISIBLE);
        } else {
            holder.llCheck.setVisibility(View.GONE);
        }

        // In mode 3 this bind neither sets nor clears the color filter.
        if (getSelectMode() != 3) {
            // For example, with a max count of 5 and 5 items in the adapter's list, every item not
            // in the list is dimmed while the chosen items stay clear.
            if (getAdapter().getMediaList().size() >= getMaxCount()
                    && !getAdapter().containsMedia(media)) {
                holder.ivPicture.setColorFilter(
                        ContextCompat.getColor(getContext(), R.color.media_sdk_filter_color_fa),
                        PorterDuff.Mode.SRC_ATOP);
            } else {
                holder.ivPicture.clearColorFilter();
            }
        }

        // Unlike GalleryCountHelper, the badge shows the adapter's indexAfterMedia value without
        // adding 1. The text is only set when that value is not -1.
        if (getSelectMode() == 2 && getAdapter().containsMedia(media)) {
            holder.check.setSelected(true);
            if (getAdapter().indexAfterMedia(media) != -1) {
                holder.check.setText(String.valueOf(getAdapter().indexAfterMedia(media)));
            }
        } else {
            holder.check.setSelected(false);
            holder.check.setText("");
        }
    }

    @Override
    public void onViewClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position, View v) {
        if (v == holder.itemView) {
            handleCheckClick(holder, media, position);
        }
    }

    @Override
    public void onItemClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        if (!fileExists(media.getPath())) {
            showToast(getFileDeletedMessage(getMediaType(media.getMimeType())));
        } else if (!isFastClick()) {
            // When canSelect returns false, nothing is toggled and only the "exceed_selection"
            // event is sent.
            if (getSelectCallback().canSelect(media)) {
                toggleSelection(holder, media, position);
                // This reads the check view's state right after toggleSelection has set it.
                // Selected gives "true", and deselected gives "cancel_selection".
                trackSelectClick(media, holder.check.isSelected() ? "true" : "cancel_selection");
            } else {
                trackSelectClick(media, "exceed_selection");
            }
        }
    }

    @Override
    public void onSelectModeChanged() {
        super.onSelectModeChanged();
        // Clears the adapter's selected list so selections made under the old mode do not carry
        // over.
        getAdapter().clearMediaList();
    }

    private void handleCheckClick(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {

        if (!fileExists(media.getPath())) {
            showToast(getFileDeletedMessage(getMediaType(media.getMimeType())));
        } else {
            if (!isFastClick()) {
                getSelectCallback().onCheckClick(media, position);
            }
        }
    }

    private void toggleSelection(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        // Membership is decided by the adapter's list, not by the callback. On deselect, the check
        // view is reset before the callback is told.
        if (getAdapter().containsMedia(media)) {
            holder.check.setSelected(false);
            holder.check.setText("");
            getSelectCallback().onDeselect(media, position);
        } else {
            // Mode 3 selects without running the check animation, and every other mode animates.
            if (getSelectMode() == 3) {
                selectItemWithoutAnim(holder, media, position);
            } else {
                selectItem(holder, media, position);
            }
        }
    }

    private void selectItem(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        holder.check.setSelected(true);
        holder.check.startAnimation(checkAnimation);
        getSelectCallback().onSelect(media, position);
    }

    private void selectItemWithoutAnim(SelectorPictureViewHolder holder, SSZLocalMedia media, int position) {
        holder.check.setSelected(true);
        getSelectCallback().onSelect(media, position);
    }

    private void previewLastSelectedItem() {
        if (getAdapter().getMediaList().size() >= 1) {
            for (int i = 0; i < getAdapter().getSelectedMedia().size(); i++) {
                if (getAdapter().getSelectedMedia().get(i).getPath().equals(getAdapter()
                    .getMediaList().get(getAdapter().getMediaList().size() - 1).getPath())) {
                    getSelectCallback().onSelect(getAdapter().getSelectedMedia().get(i), i);
                    return;
                }
            }
        }
    }

    private void trackSelectClick(SSZLocalMedia media, String click) {
        // Any media whose mime type does not start with "image" is reported as "video".
        String mediaType = isImage(media) ? "photo" : "video";
        getTracker().trackQuadText(getPageName(), mediaType, click, "");
    }
}

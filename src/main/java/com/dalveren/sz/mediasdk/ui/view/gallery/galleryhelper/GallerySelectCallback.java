/*
 * Host-side contract that the gallery helpers use to ask whether media can be selected, to read
 * the max, the total and path-based selection state, and to report check clicks, selects and
 * deselects along with item positions.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

public interface GallerySelectCallback {

    boolean canSelect(SSZLocalMedia media);

    void onCheckClick(SSZLocalMedia media, int position);

    void onSelect(SSZLocalMedia media, int positionInList);

    void onDeselect(SSZLocalMedia media, int positionInList);

    int getMaxSelectNum();

    int getTotalSelectCount();

    boolean isPathSelected(String path);

    /**
     * GalleryCountHelper treats -1 as not selected and displays the index plus 1.
     */
    int getSelectedIndex(String path);
}

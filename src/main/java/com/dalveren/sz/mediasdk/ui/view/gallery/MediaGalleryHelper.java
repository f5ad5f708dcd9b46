/*
 * Routes gallery selection queries and actions to one pluggable SelectionCallback, and routes
 * limit and column settings to a LimitListener. Any number of SelectionListeners can be
 * registered; the notify methods fan each selection event out to them. When no callback or limit
 * listener is set, queries return neutral defaults (0, false, -1 or an empty list) and forwarded
 * calls are dropped. After release, the callback, the limit listener, the media list and the
 * listener list are all cleared and nulled.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;

public class MediaGalleryHelper<T> {
    /**
     * This callback owns the selection state; the helper keeps no selection of its own and only
     * forwards to it.
     */
    private SelectionCallback selectionCallback;
    /**
     * Registration order is kept, and the notify methods call listeners in that order.
     */
    private List<SelectionListener> listeners = new ArrayList<>();
    private LimitListener limitListener;
    /**
     * Starts at 0 until setGalleryType stores another value constrained by the SSZMediaGalleryType
     * annotation.
     */
    @SSZMediaGalleryType
    private int galleryType = 0;


    private List<SSZLocalMedia> mediaList = new ArrayList<>();

    /**
     * With no callback this reports 0 selected, the same value getMaxSelectNum returns in that
     * case.
     */
    public int getSelectedCount() {
        return selectionCallback != null ? selectionCallback.getSelectedCount() : 0;
    }

    public boolean isMediaSelected(SSZLocalMedia media) {
        return selectionCallback != null ? selectionCallback.isSelected(media) : false;
    }

    /**
     * The && short-circuit means a missing callback yields false without touching the id.
     */
    public boolean isMediaIdSelected(String id) {
        return selectionCallback != null && selectionCallback.isIdSelected(id);
    }


    /**
     * This and the next two setters only relay to the limit listener, so values set before
     * setLimitListener is called are lost rather than replayed.
     */
    public void setLimitCount(int count) {
        if (limitListener != null) {
            limitListener.onLimitCountChanged(count);
        }
    }

    public void setColumnCount(int count) {
        if (limitListener != null) {
            limitListener.onColumnCountChanged(count);
        }
    }

    public void setTimeLimit(long min, long max) {
        if (limitListener != null) {
            limitListener.onTimeLimitChanged(min, max);
        }
    }

    /**
     * Duplicates are rejected through contains, which uses equals, so the same listener added
     * twice is notified once.
     */
    public void addListener(SelectionListener l) {
        if (!listeners.contains(l)) {
            listeners.add(l);
        }
    }

    /**
     * Each listener is called synchronously in the loop; a listener that throws stops the
     * remaining ones from being notified.
     */
    public void notifyMediaSelected(int index, SSZLocalMedia media) {
        for (SelectionListener l : listeners) {
            l.onSelected(index, media);
        }
    }

    public void notifyMediaDeselected(int index, SSZLocalMedia media) {
        for (SelectionListener l : listeners) {
            l.onDeselected(index, media);
        }
    }

    public void notifyMediaUpdated(int index, SSZLocalMedia media) {
        for (SelectionListener l : listeners) {
            l.onMediaUpdated(index, media);
        }
    }

    public void notifyAllCleared() {
        for (SelectionListener l : listeners) {
            l.onCleared();
        }
    }

    /**
     * A fresh empty list is returned when there is no callback, so callers can iterate without a
     * null check.
     */
    public List<T> getSelectedItems() {
        return selectionCallback != null ? selectionCallback.getSelectedItems() : new ArrayList<T>();
    }

    /**
     * Media the callback does not yet report as selected is added; media it already reports as
     * selected is passed to updateMedia along with the index.
     */
    public void toggleMedia(int index, SSZLocalMedia media) {
        if (selectionCallback != null) {
            if(!selectionCallback.isSelected(media)){
                selectionCallback.addMedia(media);
            }else {
                selectionCallback.updateMedia(index, media);
            }
        }
    }

    public void refreshSelection(List<SSZLocalMedia> newList) {
        if (selectionCallback != null) {
            selectionCallback.syncSelection(newList);
        }
    }

    /**
     * Returns -1 as the not-found value when no callback is set, matching the usual indexOf
     * convention.
     */
    public int indexOfMediaId(String id) {
        return selectionCallback != null ? selectionCallback.indexOfId(id) : -1;
    }

    public int getMaxSelectNum() {
        return selectionCallback != null ? selectionCallback.getMaxSelectNum() : 0;
    }

    /**
     * The before and after lists and the media are handed to the callback unchanged.
     */
    public void dispatchSelectionChange(List<SSZLocalMedia> before, List<SSZLocalMedia> after, SSZLocalMedia media, int index) {
        if (selectionCallback != null) {
            selectionCallback.onSelectionChanged(before, after, media, index);
        }
    }

    public void dispatchMediaClick(int index, SSZLocalMedia media) {
        if (selectionCallback != null) {
            selectionCallback.onMediaClicked(index, media);
        }
    }

    public void setSelectionCallback(SelectionCallback selectionCallback) {
        this.selectionCallback = selectionCallback;
    }

    public int getGalleryType() {
        return galleryType;
    }

    public void setGalleryType(@SSZMediaGalleryType int media) {
        galleryType = media;
    }
    /**
     * Receives the events pushed by the notify methods above.
     */
    public interface SelectionListener {
        void onSelected(int index, SSZLocalMedia media);

        void onDeselected(int index, SSZLocalMedia media);

        void onCleared();

        void onMediaUpdated(int index, SSZLocalMedia media);
    }

    /**
     * Implemented by whatever holds the real selection; the helper's queries and actions map one
     * to one onto these methods.
     */
    public interface SelectionCallback<T> {
        List<T> getSelectedItems();
        boolean isSelected(SSZLocalMedia media);
        boolean isIdSelected(String mediaId);
        int indexOfId(String mediaId);

        int getSelectedCount();
        int getMaxSelectNum();
        void addMedia(SSZLocalMedia media);
        void updateMedia(int before, SSZLocalMedia media);
        void syncSelection(List<SSZLocalMedia> list);

        void onSelectionChanged(List<SSZLocalMedia> before, List<SSZLocalMedia> after, SSZLocalMedia media, int index);
        void onMediaClicked(int index, SSZLocalMedia media);
    }

    /**
     * Receives the column count, time limits and limit count that the helper's setters relay.
     */
    public interface LimitListener<T> {
        void onColumnCountChanged(int count);

        void onTimeLimitChanged(long min, long max);

        void onLimitCountChanged(int count);
    }

    /**
     * Hands a helper instance to the implementer.
     */
    public interface AttachListener {
        void onAttach(MediaGalleryHelper p);
    }

    public void setMediaList(List<SSZLocalMedia> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Each reference is nulled only after its null check, and both lists are cleared before being
     * dropped so other holders of the same list instances also see them empty.
     */
    public void release() {
        if (selectionCallback != null) {
            selectionCallback = null;
        }
        if (limitListener != null) {
            limitListener = null;
        }
        if (mediaList != null) {
            mediaList.clear();
            mediaList = null;
        }
        if (listeners != null) {
            listeners.clear();
            listeners = null;
        }
    }

    public void setLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }
}

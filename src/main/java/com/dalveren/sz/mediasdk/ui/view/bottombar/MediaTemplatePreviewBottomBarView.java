/*
 * Horizontal preview strip for template mode, backed by PreviewMediaAdapter over one shared list
 * of bottom bar entities. While the list scrolls, Picasso requests tagged media_sdk_photo_tag are
 * paused, and they resume when it comes to rest. PreviewLayoutManager applies one pending scroll,
 * to item 0 offset by 10 px, at the first layout that has items. That pending scroll is dropped if
 * saved state is restored first. Data arrives through setPreviewData, updateTrimmer edits single
 * entries in place, and scrollToPreviewPosition moves the highlighted selection.
 */
package com.dalveren.sz.mediasdk.ui.view.bottombar;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.view.scroll.UserInterferingAutoScrollRecyclerView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * 模板模式预览底部列表
 */

public class MediaTemplatePreviewBottomBarView extends RelativeLayout {

    /**
     * Handed to the adapter through setOnBottomEventCallBack.
     */
    public interface PreviewEventCallback {

        void onItemClick(MediaEditBottomBarEntity entity, int position);

    }


    public PreviewMediaAdapter adapter;

    public UserInterferingAutoScrollRecyclerView recyclerView;
    /**
     * Starts empty and is replaced only by a non-empty list; the same list object is passed to the
     * adapter.
     */
    private ArrayList<MediaEditBottomBarEntity> previewEntities = new ArrayList<>();

    public MediaTemplatePreviewBottomBarView(Context context) {
        this(context, null);
    }

    public MediaTemplatePreviewBottomBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MediaTemplatePreviewBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {
        View temRoot = LayoutInflater.from(context).inflate(R.layout.media_sdk_layout_template_preview_media_bottombar, this, true);

        recyclerView = temRoot.findViewById(R.id.rv_select_media);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Pausing loads while dragging or flinging and resuming only at SCROLL_STATE_IDLE
                // keeps image requests from piling up during fast scrolls.
                Picasso picasso = SSZMediaPicasso.with(getContext());
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    picasso.resumeTag("media_sdk_photo_tag");
                } else {
                    picasso.pauseTag("media_sdk_photo_tag");
                }
            }
        });
        adapter = new PreviewMediaAdapter(getContext());
        adapter.setDatas(previewEntities);
        PreviewLayoutManager previewLayoutManager = new PreviewLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        // Asks for item 0 placed 10 px from the start at the first layout with data.
        previewLayoutManager.setPendingScroll(0, 10);
        recyclerView.setLayoutManager(previewLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public ArrayList<MediaEditBottomBarEntity> getMediaEditBottomBarEntities() {
        // Returns the live list, so edits by callers change what the adapter shows.
        return previewEntities != null ? previewEntities : new ArrayList<>();
    }

    public void setOnBottomEventCallBack(PreviewEventCallback listener) {
        adapter.itemClickListener2 = listener;
    }


    /**
     * A null or empty list is ignored, so the previous preview data stays in place.
     */
    public void setPreviewData(ArrayList<MediaEditBottomBarEntity> data) {
        if (data != null && data.size() > 0) {
            previewEntities = data;
            adapter.setData(previewEntities);
        }
    }

    public void scrollToPreviewPosition(int position) {
        if (adapter != null) {
            // The list scrolls only when the recycler allows auto scrolling, but the selection is
            // updated either way.
            if (recyclerView.canAutoScroll()) {
                recyclerView.smoothScrollToPosition(position);
            }
            adapter.setSelectedPosition(position);
        }
    }

    /**
     * 按索引更新对应preview的trimmer数据
     */
    public void updateTrimmer(int targetIndex, SSZTrimmerEntity entity) {
        previewEntities.get(targetIndex).setTrimmerEntity(entity);
        adapter.setData(previewEntities);
    }

    public class PreviewLayoutManager extends LinearLayoutManager {

        /**
         * NO_POSITION means no scroll is pending.
         */
        private int pendingPosition = RecyclerView.NO_POSITION;
        private int pendingOffset = -1;

        public PreviewLayoutManager(Context context) {
            super(context);
        }

        public PreviewLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public PreviewLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            // Waits for a layout that has items, then sets the scroll target before super lays
            // out, so the first pass starts there. Clearing the target right away stops later
            // layouts from snapping back to it.
            if (pendingPosition != RecyclerView.NO_POSITION && state.getItemCount() > 0) {
                scrollToPositionWithOffset(pendingPosition, pendingOffset);
                pendingPosition = RecyclerView.NO_POSITION;
                pendingOffset = -1;
            }
            super.onLayoutChildren(recycler, state);
        }

        @Override
        public void onRestoreInstanceState(Parcelable state) {
            // A restored scroll position overrides the pending one, so the pending scroll is
            // discarded before super applies the saved state.
            pendingPosition = RecyclerView.NO_POSITION;
            pendingOffset = -1;
            super.onRestoreInstanceState(state);
        }

        /**
         * Takes effect only if set before the first layout that has items.
         */
        public void setPendingScroll(int pendingPosition, int pendingOffset) {
            this.pendingPosition = pendingPosition;
            this.pendingOffset = pendingOffset;
        }
    }
}

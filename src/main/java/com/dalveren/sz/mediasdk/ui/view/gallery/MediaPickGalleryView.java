/*
 * Shows local media in a four-column grid with a 128dp blank header view, backed by
 * MediaPickSelectorPictureAdapter. A select helper, chosen by setGalleryType, reports taps back
 * through GallerySelectCallback, and each callback is forwarded to the GalleryListener, with fixed
 * defaults when no listener is set. Image loads tagged media_sdk_photo_tag are paused while the
 * grid scrolls. Callers push data, selection and limits through setters that pass straight to the
 * adapter, and they can scroll the grid to a given position.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.sz.mediasdk.R;
import com.dalveren.sz.mediasdk.config.SSZMediaGalleryType;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.ScreenUtils;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaPicasso;
import com.dalveren.sz.mediasdk.ui.util.DensityUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper.BaseGalleryHelper;
import com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper.GalleryCountHelper;
import com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper.GalleryNormalHelper;
import com.dalveren.sz.mediasdk.ui.view.gallery.galleryhelper.GallerySelectCallback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MediaPickGalleryView extends FrameLayout implements GallerySelectCallback {

  public MediaPickScrollRecycleView recyclerView;
  public MediaPickSelectorPictureAdapter adapter;
  public View rootView;
  /**
   * Owned copy of the media shown; setLocalMediaList replaces its contents rather than keeping the
   * caller's list.
   */
  public ArrayList<SSZLocalMedia> localMediaList = new ArrayList<>();

  public GalleryListener listener;
  public int mediaType;

  /**
   * Set by scrollToPosition, together with scrollTarget, when the target lies below the last
   * visible item.
   */
  private boolean pendingScroll;
  private int scrollTarget;
  public String jobId = "";

  /**
   * Contract that the picker screen implements; both gallery views forward their host queries and
   * tap events to it.
   */
  public interface GalleryListener {

    long getGalleryViewMaxDuration();

    long getGalleryViewMinDuration();

    int getMaxSelectNum();

    int getTotalSelectCount();

    void onMediaClicked(int orientation, SSZLocalMedia item);

    void onSelectionChanged(List<SSZLocalMedia> itemList);

    boolean isPathAllowed(String mediaPath);

    int getPathIndex(String mediaPath);

    boolean canSelectMedia(SSZLocalMedia item);

    void onMediaSelected(int orientation, SSZLocalMedia item,
        List<SSZLocalMedia> previewSelectedList);

    void onMediaPreview(int orientation, SSZLocalMedia item);

    String getTemplateId();
  }

  /**
   * Type 1 gets GalleryCountHelper and type 0 gets GalleryNormalHelper; the helper reports back to
   * this view through setSelectCallback.
   */
  private BaseGalleryHelper<MediaPickSelectorPictureAdapter.SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> createHelper() {
    BaseGalleryHelper<MediaPickSelectorPictureAdapter.SelectorPictureViewHolder, MediaPickSelectorPictureAdapter> helper = null;
    if (1 == mediaType) {
      helper = new GalleryCountHelper(getContext());
    } else if (mediaType == 0) {
      helper = new GalleryNormalHelper(getContext());
    }
    helper.setSelectCallback(this);
    return helper;
  }

  public MediaPickGalleryView(@NonNull Context context) {
    this(context, null);
  }

  public MediaPickGalleryView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MediaPickGalleryView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initRecyclerView();
  }

  private void initRecyclerView() {
    rootView = LayoutInflater.from(getContext())
        .inflate(R.layout.media_sdk_layout_gallery, this, true);
    recyclerView = rootView.findViewById(R.id.rv_gallery);

    // The column count 4 must match the GridLayoutManager span below, or the spacing will not line
    // up. The 1.2dp gap is converted to pixels.
    recyclerView.addItemDecoration(
        new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 1.2f), false));

    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);

    recyclerView.setLayoutManager(layoutManager);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        Picasso picasso = SSZMediaPicasso.with(MediaPickGalleryView.this.getContext());
        // Only Picasso requests made with this same tag are paused during drags and flings, and
        // they resume once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          picasso.resumeTag("media_sdk_photo_tag");
        } else {
          picasso.pauseTag("media_sdk_photo_tag");
        }
      }
    });

    // Adds 128dp of blank space through the header support of HeaderRecyclerView.
    BottomBlankView bottomBlankView = new BottomBlankView(getContext());
    bottomBlankView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        DensityUtils.dip2px(getContext(), 128.0f)));
    recyclerView.addHeaderView(bottomBlankView);

    // setGalleryType later installs a helper on this adapter through setPresenter.
    adapter = new MediaPickSelectorPictureAdapter(getContext(), null);
    recyclerView.setAdapter(adapter);
  }

  public ArrayList<SSZLocalMedia> getLocalMediaArrayList() {
    return localMediaList;
  }

  @Override
  public int getMaxSelectNum() {
    if (listener != null) {
      return listener.getMaxSelectNum();
    } else {
      return 0;
    }
  }

  @Override
  public int getTotalSelectCount() {
    if (listener != null) {
      return listener.getTotalSelectCount();
    } else {
      return 0;
    }
  }

  public void setGalleryImageSelectedListener(GalleryListener listener) {
    this.listener = listener;
  }

  /**
   * Builds a new helper on every call, so changing the type swaps the selection behaviour on the
   * existing adapter.
   */
  public void setGalleryType(@SSZMediaGalleryType int type) {
    this.mediaType = type;
    if (adapter != null) {
      adapter.setPresenter(createHelper());
    }
  }

  public void setJobId(String jobId) {
    this.jobId = jobId;
    if (adapter != null) {
      adapter.setSearchKeyword(jobId);
    }
  }

  /**
   * A null list is ignored. Otherwise the contents are copied, so later edits to the caller's list
   * do not change the grid until this is called again.
   */
  public void setLocalMediaList(ArrayList<SSZLocalMedia> localMediaList) {
    if (localMediaList != null) {
      this.localMediaList.clear();
      this.localMediaList.addAll(localMediaList);
      adapter.setData(this.localMediaList);
    }
  }

  public void setMaxSelectNum(int num) {
    adapter.setColumnCount(num);
  }

  public void setMode(int type) {
    if (type == 3) {
      recyclerView.removeHeaderView(null);
    }
    adapter.setMaxSelectNum(type);
  }

  public void setSelectedMedia(List<SSZLocalMedia> localMedias) {
    adapter.setMediaList(localMedias);
  }

  public void setVideoMaxDuration(long duration) {
    adapter.setMaxDuration(duration);
  }

  public void setVideoMaxSize(int type) {
    adapter.setGalleryType(type);
  }

  public void setVideoMinDuration(long duration) {
    adapter.setMinDuration(duration);
  }

  /**
   * Selection state comes entirely from the listener. Without one, nothing is selected, the index
   * is -1 and no item can be selected.
   */
  @Override
  public boolean isPathSelected(String mediaPath) {
    if (listener != null) {
      return listener.isPathAllowed(mediaPath);
    }
    return false;
  }

  @Override
  public int getSelectedIndex(String mediaPath) {
    if (listener != null) {
      return listener.getPathIndex(mediaPath);
    }
    return -1;
  }

  @Override
  public boolean canSelect(SSZLocalMedia item) {
    if (listener != null) {
      return listener.canSelectMedia(item);
    }
    return false;
  }

  @Override
  public void onDeselect(SSZLocalMedia item, int position) {
    if (listener != null) {
      listener.onMediaPreview(position, item);
    }
  }

  @Override
  public void onSelect(SSZLocalMedia item, int position) {
    if (listener != null) {
      listener.onMediaClicked(position, item);
    }
  }

  /**
   * Passes the full list shown, not the selection, as the listener's third argument.
   */
  @Override
  public void onCheckClick(SSZLocalMedia item, int position) {
    if (listener != null) {
      listener.onMediaSelected(position, item, localMediaList);
    }
  }

  public void refresh() {
    if (adapter != null) {
      adapter.resetSelection();
    }
  }

  public void addMedia(SSZLocalMedia mediaBean) {
    adapter.addMedia(mediaBean);
  }

  public void scrollToTop() {
    if (recyclerView != null) {
      recyclerView.scrollToPosition(0);
    }
  }

  /**
   * Picks a scroll strategy from the layout positions of the first and last attached children.
   */
  public void scrollToPosition(int position) {
    int firstVisiblePos = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
    int lastVisibleItem = recyclerView
        .getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));

    // The target is above the visible range, so the layout manager scrolls smoothly to it.
    if (position < firstVisiblePos) {
      recyclerView.smoothScrollToPosition(position);
    } else if (position <= lastVisibleItem) {
      // The target is already on screen, so the grid scrolls by its child's top to bring it to the
      // top edge. Example: with children 8 to 19 and target 12, the child index is 4, and the grid
      // scrolls by that child's top offset.
      int pos = position - firstVisiblePos;

      if (pos >= 0 && pos < recyclerView.getChildCount()) {
        int top = recyclerView.getChildAt(pos).getTop();
        recyclerView.smoothScrollBy(0, top);
      }

    } else {
      // The target is below the visible range: scroll toward it and remember the target.
      recyclerView.smoothScrollToPosition(position);
      scrollTarget = position;
      pendingScroll = true;
    }

  }
}

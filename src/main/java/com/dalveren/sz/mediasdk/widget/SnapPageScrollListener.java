/*
 * Turns RecyclerView snap scrolling into page-selected callbacks. On every scroll-state change it
 * asks the SnapHelper for the snapped view and its adapter position. Once scrolling settles to
 * idle at a position different from the last one reported, it records and reports that position.
 * lastPosition starts at -1, so the first idle state is always reported, even for position 0.
 */
package com.dalveren.sz.mediasdk.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Drag翻页的滑动监听
 */

public class SnapPageScrollListener extends RecyclerView.OnScrollListener {

  // SnapHelper
  private SnapHelper snapHelper;
  // 页面选中的回调
  private PageSelectedListener callback;
  // 缓存之前的页面位置
  private int lastPosition = -1;

  public SnapPageScrollListener(SnapHelper snapHelper, PageSelectedListener callback) {
    this.snapHelper = snapHelper;
    this.callback = callback;
  }

  @Override
  public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);

    RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();

    // 获取SnapView在LayoutManager的位置
    View snapView = snapHelper.findSnapView(manager);
    // This falls back to 0 when there is no snap view or no layout manager, so an empty list
    // reports page 0 once at its first idle state.
    int position = 0;
    if (snapView != null && manager != null) {
      position = manager.getPosition(snapView);
    }

    // Dragging and settling states are ignored, and a repeated idle state on the same page is not
    // reported twice.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && lastPosition != position) {
      // The position is recorded even when callback is null.
      lastPosition = position;

      if (callback != null) {
        callback.onPageSelected(position);
      }
    }
  }

  /**
   * RecyclerView的pageSelected回调
   */
  public interface PageSelectedListener {
    void onPageSelected(int position);
  }
}

/*
 * A header-capable RecyclerView that settles touch conflicts with its parent, such as a ViewPager.
 * On down it claims the gesture and saves the start point. On each move it compares total
 * horizontal and vertical travel, and keeps the claim only if it can still scroll in the dominant
 * direction; otherwise the parent may intercept. Up or cancel releases the claim.
 */
package com.dalveren.sz.mediasdk.ui.view.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.sz.mediasdk.ui.view.headerrecycleview.HeaderRecyclerView;

public class MediaPickScrollRecycleView extends HeaderRecyclerView {
  public int scrollState;
  private int downX;
  private int downY;
  public static boolean sScrollEnabled;

  public MediaPickScrollRecycleView(@NonNull Context context) {
    super(context);
  }

  public MediaPickScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MediaPickScrollRecycleView(@NonNull Context context, @Nullable AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public boolean dispatchTouchEvent(MotionEvent ev) {

    switch (ev.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = (int) ev.getX();
        downY = (int) ev.getY();
        getParent().requestDisallowInterceptTouchEvent(true);
        break;
      case MotionEvent.ACTION_MOVE:
        int moveX = (int) ev.getX();
        int moveY = (int) ev.getY();
        // Start minus current, so a leftward finger move gives a positive dx, matching the sign
        // canScrollHorizontally uses for scrolling toward the end. Example: down at (100,200) and
        // a move to (60,210) give dx 40 and dy -10, so horizontal wins, and a purely vertical grid
        // lets the parent take the swipe.
        int videoDx = downX - moveX;
        int videoDy = downY - moveY;
        if (Math.abs(videoDx) > Math.abs(videoDy)) {
          getParent().requestDisallowInterceptTouchEvent(
              canScrollHorizontally(videoDx));
        } else {
          getParent().requestDisallowInterceptTouchEvent(canScrollVertically(videoDy));
        }
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        getParent().requestDisallowInterceptTouchEvent(false);
        break;
      default:
        break;
    }
    return super.dispatchTouchEvent(ev);
  }

}

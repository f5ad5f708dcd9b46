/*
 * ViewPager whose drag paging can be switched off. When scrollEnabled is false, both interception
 * and touch handling return false, so the pager neither takes touches from its children nor pages
 * on a swipe. When it is true, ViewPager's own handling runs unchanged.
 */
package com.dalveren.sz.mediasdk.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 可控制手势滑动的ViewPager
 */
public class ScrollControlViewPager extends ViewPager {
  private boolean scrollEnabled = true;

  public ScrollControlViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ScrollControlViewPager(Context context) {
    super(context);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent event) {
    if (scrollEnabled) {
      return super.onInterceptTouchEvent(event);
    }
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (scrollEnabled) {
      return super.onTouchEvent(event);
    }
    return false;
  }

  /**
   * The flag is checked on each event, so a change applies from the very next event, even in the
   * middle of a gesture.
   */
  public void setScrollEnabled(boolean scrollEnabled) {
    this.scrollEnabled = scrollEnabled;
  }
}

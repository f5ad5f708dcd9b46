/*
 * Stacks a header view over a content view and slides the header as a RecyclerView inside the
 * content scrolls. Each new header translation is reported to React as a ScrollEvent.
 * setHeaderView and setContentView each add their view and then try to wire up scrolling, but
 * nothing is wired until both views are present. At that point a ParallaxScrollHelper is built
 * from the current height, stop point, quick-return flag and speed ratio, so those settings must
 * be applied before the second of the two views is set.
 */
package com.ixtefen.rnrecyclerview.library.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.ixtefen.rnrecyclerview.library.scroll.ScrollEvent;

public class ReactCoordinatorLayout extends FrameLayout {

  private View headerView;
  private View contentView;
  private View scrollTarget = null;
  /**
   * With the defaults, the header may slide up by 220 - 113 = 107 dp before it stops, and the
   * content starts 113 dp below the top.
   */
  private int defaultHeaderHeight = (int) PixelUtil.toPixelFromDIP(220.0F);
  private int defaultStopY = (int) PixelUtil.toPixelFromDIP(113.0F);
  private int headerHeight = defaultHeaderHeight;
  private int stopY = defaultStopY;
  private EventDispatcher eventDispatcher;
  private boolean quickReturn = false;
  private float speedRatio = 1f;

  public ReactCoordinatorLayout(Context context) {
    super(context);
    initEventDispatcher(context);
  }

  public ReactCoordinatorLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    initEventDispatcher(context);
  }

  public ReactCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initEventDispatcher(context);
  }

  private void dispatchScrollEvent(int translateY) {
    eventDispatcher.dispatchEvent(new ScrollEvent(getId(), translateY));
  }

  /**
   * Takes the RecyclerView either as the content itself or as the first child of a content group,
   * and returns null for any other layout.
   */
  private RecyclerView findRecyclerView() {
    if (contentView instanceof RecyclerView) {
      return (RecyclerView) contentView;
    } else if (contentView instanceof ViewGroup
        && ((ViewGroup) contentView).getChildAt(0) instanceof RecyclerView) {
      ViewGroup parentView = (ViewGroup) contentView;
      return (RecyclerView) parentView.getChildAt(0);
    }
    return null;
  }

  private void attachScrollListener() {
    if (contentView == null || headerView == null) {
      return;
    }
    RecyclerView recyclerView = findRecyclerView();
    ParallaxScrollHelper helper = new ParallaxScrollHelper(recyclerView, headerView, headerHeight, stopY, quickReturn, speedRatio);
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // The first laid-out child is captured once, on the first scroll callback, and the same
        // view is reused for every later offset.
        if (scrollTarget == null) {
          scrollTarget = recyclerView.getLayoutManager().getChildAt(0);
        }
        // The smaller of the child's top and the negated scroll offset is passed on; for example,
        // a child top of -50 and a scroll offset of 300 give -300.
        float translateY = helper.translateHeader(dy, Math.min(scrollTarget.getTop(),
            recyclerView.computeVerticalScrollOffset() * -1));
        if (translateY != -1) {
          dispatchScrollEvent((int) translateY);
        }
      }
    });
    recyclerView.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
      @Override
      public void onChanged() {
        super.onChanged();
      }
    });
  }

  /**
   * Casts the view's context, so this layout must be created with a ReactContext.
   */
  private void initEventDispatcher(Context context) {
    eventDispatcher = ((ReactContext) getContext())
        .getNativeModule(UIManagerModule.class)
        .getEventDispatcher();
  }

  public void setHeaderHeight(int height) {
    headerHeight = height;
  }

  public void setQuickReturn(boolean quickReturn) {
    this.quickReturn = quickReturn;
  }

  public void setSpeedRatio(double speedRatio) {
    this.speedRatio = (float) speedRatio;
  }

  public void setStopY(int stopHeight) {
    this.stopY = stopHeight;
  }

  public void setHeaderView(View header) {
    headerView = header;
    // The header is pinned to the top at whatever header height is set when this runs.
    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        headerHeight
    );
    layoutParams.gravity = Gravity.TOP;
    addView(header, layoutParams);
    attachScrollListener();
  }

  /**
   * Moves the header back to its resting place without sending a ScrollEvent, so setHeaderView
   * must have been called first.
   */
  public void resetHeaderPosition() {
    headerView.setTranslationY(0);
  }

  public void setContentView(View content) {
    FrameLayout.LayoutParams contentLayoutParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT,
        FrameLayout.LayoutParams.MATCH_PARENT
    );
    // With this margin, the header's bottom edge lands exactly on the content's top edge when the
    // header reaches its maximum upward translation.
    contentLayoutParams.topMargin = stopY;
    addView(content, contentLayoutParams);
    contentView = content;
    attachScrollListener();
  }
}

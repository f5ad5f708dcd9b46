package com.ixtefen.rnrecyclerview.library.parallax;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Moves the header view along with the scrolling of a recycler view.
 */
public class ParallaxScrollHelper {

  @SuppressWarnings("FieldCanBeLocal")
  private final int initialOffset = 0;

  private final RecyclerView recyclerView;
  private final View headerView;
  private final int headerHeight;
  private final int maxTranslation;
  private final int stopY;
  private final boolean quickReturn;
  private float speedRatio = 1f;

  public ParallaxScrollHelper(
      RecyclerView recyclerView,
      View headerView,
      int headerHeight,
      int stopY, boolean quickReturn, float speedRatio) {
    this.recyclerView = recyclerView;
    this.headerView = headerView;
    this.headerHeight = headerHeight;
    this.stopY = stopY;
    this.quickReturn = quickReturn;
    this.speedRatio = speedRatio;
    // Lowest allowed header translation. For example, headerHeight 220 and stopY 113 give -107,
    // which leaves 113 of the header showing.
    this.maxTranslation = (headerHeight - stopY) * -1;
  }

  /**
   * Requires a LinearLayoutManager; true only when item 0 is the first visible item.
   */
  public boolean isAtTop() {
    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
    int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
    return firstVisibleItem == 0;
  }

  /**
   * @param dy         RecyclerView scroll delta
   * @param offsetTop  top of the first child, or the negated scroll offset if that is smaller
   * @return The new headerView Y translation value, or -1 if the header was not moved
   */
  public float translateHeader(int dy, int offsetTop) {
    // Without quick return, scrolling back down only brings the header back near the top of the
    // list. With quick return, any downward scroll brings it back.
    if (!quickReturn) {
      if (dy > 0) {
        // Header should not be moved beyond the maximum translation
        float newY = headerView.getY() - dy * speedRatio;
        newY = Math.max(maxTranslation, newY);
        headerView.setTranslationY(newY);
        return newY;
      } else if (dy < 0) {
        // Reveal only while scrolled no further than headerHeight and with item 0 visible.
        if (((offsetTop * -1) <= headerHeight) && isAtTop()) {
          // Header should not be moved beyond the starting position
          float newY = Math.min(initialOffset, headerView.getY() - dy * speedRatio);
          headerView.setTranslationY(newY);
          return newY;
        }
      } else if (dy == 0 && offsetTop == 0) {
        headerView.setTranslationY(0);
        return 0;
      }
    } else {
      if (dy > 0) {
        // Header should not be moved beyond the maximum translation
        float newY = headerView.getY() - dy * speedRatio;
        newY = Math.max(maxTranslation, newY);
        headerView.setTranslationY(newY);
        return newY;
      } else if (dy < 0) {
        float newY = Math.min(initialOffset, headerView.getY() - dy * speedRatio);
        headerView.setTranslationY(newY);
        return newY;
      } else if (dy == 0 && offsetTop == 0) {
        headerView.setTranslationY(0);
        return 0;
      }
    }
    return -1;
  }
}

/*
 * Lays out every adapter item as a horizontal row of tabs with the selected tab centred, and
 * scrolls the row so that a chosen tab's centre lines up with the middle of the view. layoutTabs
 * records each tab's left and right edge relative to the view's centre in tabItems. scrollOffset
 * measures how far the row has moved from that layout, and it is clamped between the centres of
 * the first and last tabs. When scrolling goes idle, the tab under the centre is animated into
 * place and the listener is told which tab is now selected.
 */
package com.dalveren.sz.mediasdk.widget.tab;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

public class CenterTabLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Current snap animation. It is replaced on each new snap, and cancelAnimation ends it rather
     * than cancelling it.
     */
    private ValueAnimator animator;

    /**
     * Adapter position laid out at the centre. It is updated when a snap animation ends, and
     * layoutTabs resets it to 0 if it is out of range.
     */
    private int selectedPosition = 0;

    /**
     * Bounds for scrollOffset, set after layout to the centre offsets of the last and first tabs,
     * so the row can scroll neither past the last tab's centre nor before the first tab's centre.
     */
    private int maxScrollOffset = 0;
    private int minScrollOffset = 0;

    /**
     * Distance the row has moved since the last layout, in the same centre-relative coordinates as
     * the TabItem edges. A value of 0 means the selected tab is centred, and any tab is centred
     * when scrollOffset equals its centre.
     */
    private int scrollOffset = 0;

    /**
     * Last value applied by the running animator, so each update moves the row only by the change
     * since the previous frame.
     */
    private int lastAnimatedValue = 0;

    private TabSelectionListener tabSelectedListener;

    private ArrayList<TabItem> tabItems = new ArrayList<>();
    /**
     * Makes layoutTabs report the initial selection to the listener once. This happens on the
     * first layout that produces tabs while a listener is set.
     */
    private boolean needsInitialScroll = true;

    /**
     * Horizontal extent of one laid-out tab, measured relative to the view's horizontal centre at
     * layout time. Instances are ordered by adapter position.
     */
    public static class TabItem implements Comparable<TabItem> {

        private int position;
        private int left;
        private int right;

        private TabItem() {
        }

        public static int getPosition(TabItem item) {
            return item.position;
        }

        public static int getLeft(TabItem item) {
            return item.left;
        }

        public static int getRight(TabItem item) {
            return item.right;
        }

        public static int getCenter(TabItem item) {
            return item.computeCenter();
        }

        @Override
        public int compareTo(TabItem sTabItem) {
            return position - sTabItem.position;
        }

        /**
         * Integer midpoint, truncated toward zero. Edges -100 and 100 give 0, and edges 100 and
         * 400 give 250.
         */
        private int computeCenter() {
            return (right + left) / 2;
        }
    }

    public CenterTabLayoutManager() {
        super();
    }

    /**
     * The argument order is right before left, and callers pass each edge already shifted by the
     * view centre.
     */
    private void addTabItem(int position, int right, int left) {
        TabItem item = new TabItem();
        item.position = position;
        item.right = right;
        item.left = left;
        tabItems.add(item);
    }

    /**
     * Rebuilds the whole row from scratch: every item is fetched, measured and placed, first from
     * the selected position rightwards, then leftwards. Example: width 1000, with a selected tab 0
     * of width 200 and a tab 1 of width 300, places tab 0 at 400..600, stored as -100..100, and
     * tab 1 at 600..900, stored as 100..400.
     */
    private void layoutTabs(RecyclerView.Recycler recycler) {
        // 对参数有效性的检测
        if (this.selectedPosition < 0 || this.selectedPosition >= this.getItemCount()) {
            this.selectedPosition = 0;
        }
        // 初始化边界值
        scrollOffset = 0;
        // Resetting the bounds along with scrollOffset matches the fresh layout, which places the
        // selected tab centred with no scroll applied.
        maxScrollOffset = 0;
        minScrollOffset = 0;
        tabItems.clear();
        // 找到被选中的View
        View selValue = recycler.getViewForPosition(selectedPosition);
        // 测量一下以获取被选中View的实际宽高
        measureChildWithMargins(selValue, 0, 0);

        // 选中View的中点
        int center = getWidth() / 2;
        // left初始值，在被选中的View的左侧
        int left = getWidth() / 2 - getDecoratedWidthWithMargins(selValue) / 2;
        // 获取顶部Padding作为子view的上边缘
        int top = getPaddingTop();

        // Both loops start from the selected tab. The rightward loop begins at its left edge, and
        // the leftward loop uses that same left edge as the right edge of the next item to the
        // left.
        int mSelectedPosition = selectedPosition;
        int nextLeft = left;
        // 向右排列子View
        while (mSelectedPosition < getItemCount()) {
            View view = recycler.getViewForPosition(mSelectedPosition);
            addView(view, mSelectedPosition);
            measureChildWithMargins(view, 0, 0);
            // 当前View的右边缘在 left的基础上加上自身的宽度(包含margin)
            int right = nextLeft + getDecoratedWidthWithMargins(view);
            // 将当前View放到起始顶点(left ,top)
            layoutDecoratedWithMargins(view, nextLeft, top, right, top + getDecoratedHeightWithMargins(view));
            // Edges are stored relative to center, so a tab's centre value equals the scrollOffset
            // at which that tab sits in the middle.
            addTabItem(mSelectedPosition, right - center, nextLeft - center);

            // 更新left为当前View的右边缘，即要开始放置下个View的左边缘
            nextLeft = right;
            mSelectedPosition++;
        }

        int mIndex = selectedPosition - 1;
        // 向左排列子View
        while (mIndex >= 0) {
            View view = recycler.getViewForPosition(mIndex);
            addView(view, mIndex);
            measureChildWithMargins(view, 0, 0);
            // 当前View的左边缘 right - 自身宽度(包含margin)
            int right = left - getDecoratedWidthWithMargins(view);
            // In this loop left is the current item's right edge and right is its left edge, so
            // they go to addTabItem's right and left parameters respectively.
            addTabItem(mIndex, left - center, right - center);
            layoutDecoratedWithMargins(view, right, top, left, top + getDecoratedHeightWithMargins(view));
            left = right;
            mIndex--;
        }

        // Sorting is needed because the leftward loop appended items in descending position after
        // the rightward ones. The bounds then come from the lowest and highest positions.
        if (tabItems.size() > 0) {
            Collections.sort(tabItems);
            maxScrollOffset = TabItem.getCenter(tabItems.get(tabItems.size() - 1));
            minScrollOffset = TabItem.getCenter(tabItems.get(0));
        }

        // Reports the initial selection with isFirstFlag true and isSecondTap false. The flag is
        // then cleared so later layouts do not report it again.
        if (needsInitialScroll && tabItems.size() > 0 && tabSelectedListener != null) {
            needsInitialScroll = false;
            tabSelectedListener.onTabSelected(selectedPosition, false, true);
        }
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Every layout pass detaches all children and rebuilds the row, which also resets scrollOffset
     * to 0 and centres selectedPosition.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // With no items, only the views are removed and layoutTabs is skipped.
        if (state.getItemCount() == 0) {
            // 清除并回收全部View
            removeAndRecycleAllViews(recycler);
            return;
        }

        // 回收移除RecyclerView附加的子View，将它们放入mAttachedScrap
        detachAndScrapAttachedViews(recycler);

        layoutTabs(recycler);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    /**
     * On idle, snaps to the first tab in position order whose edge range contains scrollOffset.
     * Adjacent tabs share an edge, so at an exact boundary the lower position wins. Starting a
     * drag ends a running snap at once.
     */
    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            for (TabItem item : tabItems) {
                if (scrollOffset <= TabItem.getRight(item) && scrollOffset >= TabItem.getLeft(item)) {
                    animateToItem(item, true);
                    break;
                }
            }
        } else if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
            cancelAnimation();
        }
    }

    /**
     * Only 60% of the finger movement is applied, truncated toward zero, then clamped so
     * scrollOffset stays between the bounds. Example: with scrollOffset 200, max 250 and dx 100,
     * travel is 60, which would reach 260, so it is cut to 50. The returned value is the distance
     * actually moved.
     */
    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // 1.计算真实滑动距离
        // 滑动距离按0.6倍缩放，并限制在最小/最大偏移之间
        int travel = (int) (dx * 0.6);
        if (scrollOffset + travel >= minScrollOffset) {
            if (scrollOffset + travel > maxScrollOffset) {
                travel = maxScrollOffset - scrollOffset;
            }
        } else {
            travel = minScrollOffset - scrollOffset;
        }
        scrollOffset += travel;
        // travel为正数时，内容向左滑
        offsetChildrenHorizontal(-travel);
        return travel;
    }

    /**
     * Calling end() jumps the row to the animation's final offset and runs onAnimationEnd, so an
     * interrupted snap still completes its selection.
     */
    public void cancelAnimation() {
        if (animator != null && (animator.isStarted() || animator.isRunning())) {
            animator.end();
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnTabSelectedListener(TabSelectionListener listener) {
        tabSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    /**
     * Animates from 0 to offset over 200 ms along a linear curve, moving the row by each frame's
     * delta. lastAnimatedValue must be 0 at the start, which animateToItem ensures.
     */
    private void startScrollAnimation(int offset, int position, boolean smallDuration) {
        cancelAnimation();
        animator = ValueAnimator.ofInt(0, offset);
        animator.setDuration(200);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                scrollOffset += value - lastAnimatedValue;
                offsetChildrenHorizontal(-(value - lastAnimatedValue));
                lastAnimatedValue = value;
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The listener is notified only when the selection actually changes, and
                // smallDuration is forwarded as isSecondTap.
                if (tabSelectedListener != null && selectedPosition != position) {
                    tabSelectedListener.onTabSelected(position, smallDuration, false);
                }
                selectedPosition = position;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    /**
     * Offset is the remaining distance needed to centre the tab. With scrollOffset 60 and a tab
     * centre of 250, the row is animated 190 further.
     */
    private void animateToItem(TabItem tabItem, boolean smallDuration) {
        int offset = TabItem.getCenter(tabItem) - scrollOffset;
        lastAnimatedValue = 0;
        startScrollAnimation(offset, TabItem.getPosition(tabItem), smallDuration);
    }

    /**
     * Out-of-range positions are ignored. Before the first layout nothing happens, because
     * tabItems is still empty.
     */
    public void selectTab(int position) {
        if (position <= -1 || position >= getItemCount()) {
            return;
        }
        for (TabItem item : tabItems) {
            if (TabItem.getPosition(item) == position) {
                animateToItem(item, false);
                break;
            }
        }
    }

    /**
     * The child's layout params must be RecyclerView.LayoutParams for the cast. The decorated
     * width already includes item decoration insets.
     */
    public int getDecoratedWidthWithMargins(View child) {
        final RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredWidth(child) + lp.leftMargin
                + lp.rightMargin;
    }

    public int getDecoratedHeightWithMargins(View child) {
        final RecyclerView.LayoutParams lp =
                (RecyclerView.LayoutParams) child.getLayoutParams();
        return getDecoratedMeasuredHeight(child) + lp.topMargin
                + lp.bottomMargin;
    }
}

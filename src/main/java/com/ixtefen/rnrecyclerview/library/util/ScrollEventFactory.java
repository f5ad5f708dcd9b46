/*
 * Builds RecyclerScrollEvent objects for scroll, scroll-end and layout-change notifications. Each
 * event carries the first and last visible adapter positions of a LinearLayoutManager and the
 * percentage of each that is on screen. The public factories check an enabled flag and a non-null
 * layout manager, then share createEvent. createEvent reads the positions and gets each percentage
 * through percentVisible and computePercentage. For an inner recycler view, the parent's top
 * offset shifts the visible window.
 */
package com.ixtefen.rnrecyclerview.library.util;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerView;
import com.ixtefen.rnrecyclerview.library.scroll.RecyclerScrollEvent;

public class ScrollEventFactory {
	private ScrollEventFactory() {
	}

	@NonNull
	private static RecyclerScrollEvent createEvent(int id, String event, int targetId, int guid,
			String name, @NonNull LinearLayoutManager layoutManager,
			ReactRecyclerView recyclerView) {
		if (recyclerView.isInnerRecyclerView() && recyclerView.getParentTopCallback() == null) {
			// This is an inner RN recycler view; we are unable to calculate the meaningful
			// information of the item and thus just send the first available item
			return RecyclerScrollEvent
					.obtainWithOffset(id, event, targetId, guid, name,
							0, 0, 0, 0);
		}

		// When nothing is laid out, both positions are RecyclerView.NO_POSITION; percentVisible
		// then finds no view and reports 0.
		int firstItemPosition = layoutManager.findFirstVisibleItemPosition();
		int lastItemPosition = layoutManager.findLastVisibleItemPosition();
		int offset = 0;

		if (recyclerView.isInnerRecyclerView() && recyclerView
				.getParentTopCallback() != null) {
			offset = recyclerView.getParentTopCallback().getTopOffset();
		}

		int firstItemPercentage = percentVisible(offset, firstItemPosition, layoutManager);
		int lastItemPercentage = percentVisible(offset, lastItemPosition, layoutManager);

		// With an offset, items near the bottom can fall outside the window and score 0, so the
		// last position is replaced by the last one still partly visible. Example: height 1000,
		// offset 300, an item at top 800 with height 200 gives 0%. If no item scores above 0, the
		// unadjusted values are sent.
		if (offset != 0) {
			for (int i = lastItemPosition; i >= firstItemPosition; i--) {
				int percent = percentVisible(offset, i, layoutManager);
				if (percent != 0) {
					return RecyclerScrollEvent
							.obtainWithOffset(id, event, targetId, guid, name, firstItemPosition,
									firstItemPercentage, i, percent);
				}
			}
		}

		return RecyclerScrollEvent
				.obtainWithOffset(id, event, targetId, guid, name, firstItemPosition,
						firstItemPercentage, lastItemPosition, lastItemPercentage);
	}

	/**
	 * Returns the truncated percent of an item of height tHeight, placed at top relative to
	 * parentTop, that lies inside both the window parentTop..parentTop+parentHeight and the range
	 * 0..height. Example: height and parentHeight 1000, parentTop 0, top -50, tHeight 200 leaves
	 * 0..150 visible, giving 75. A zero tHeight yields NaN, which the int cast turns into 0.
	 */
	public static int computePercentage(int height, int parentTop, int parentHeight, int top,
			int tHeight) {
		int bTop = parentTop + top;
		int visibleTop = Math.max(0, Math.max(parentTop, bTop));
		int bBottom = bTop + tHeight;
		bBottom = Math.min(bBottom, Math.min(parentTop + parentHeight, height));
		return (int) (Math.max(0, bBottom - visibleTop) / (tHeight * 1.0) * 100);
	}

	private static int percentVisible(int offset, int i,
			LinearLayoutManager layoutManager) {
		View first = layoutManager.findViewByPosition(i);
		if (first == null) {
			return 0;
		}

		// The layout manager height serves as both the outer limit and the window height, with the
		// offset as the window's top.
		return computePercentage(layoutManager.getHeight(), offset,
				layoutManager.getHeight(), first.getTop(), first.getHeight());
	}

	@Nullable
	public static RecyclerScrollEvent createLayoutChangeEvent(int id, String name,
			LinearLayoutManager layoutManager, boolean layoutEventEnabled,
			ReactRecyclerView recyclerView) {
		// Unlike the scroll factories, a disabled layout event gives null rather than a bare
		// event, so callers must check for null.
		if (!layoutEventEnabled || layoutManager == null) {
			return null;
		}
		// Integer.MIN_VALUE fills both the target and guid slots for layout changes.
		return createEvent(id, "didLayoutChange", Integer.MIN_VALUE,
				Integer.MIN_VALUE, name, layoutManager, recyclerView);
	}

	@NonNull
	public static RecyclerScrollEvent createScrollEvent(int id, int targetId, int guid, String name,
			LinearLayoutManager layoutManager, boolean scrollEventEnabled,
			ReactRecyclerView recyclerView) {
		// Even when disabled or without a layout manager, this still returns an event, only
		// without position or percentage data.
		if (!scrollEventEnabled || layoutManager == null) {
			return RecyclerScrollEvent
					.obtain(id, "didScroll", targetId, guid);
		}
		return createEvent(id, "didScroll", targetId, guid, name, layoutManager, recyclerView);
	}

	@NonNull
	public static RecyclerScrollEvent createScrollEndEvent(int id, int targetId, int guid, String name,
			LinearLayoutManager layoutManager, boolean scrollEventEnabled,
			ReactRecyclerView recyclerView) {
		if (!scrollEventEnabled || layoutManager == null) {
			return RecyclerScrollEvent
					.obtain(id, "didScrollEnd", targetId, guid);
		}
		return createEvent(id, "didScrollEnd", targetId, guid, name, layoutManager, recyclerView);
	}

}

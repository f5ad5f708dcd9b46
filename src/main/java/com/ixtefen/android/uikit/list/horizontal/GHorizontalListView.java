/*
 * Shows adapter-built views as a horizontal, snapping list inside a HorizontalScrollView. refresh
 * wraps each adapter view in an ItemContainer and flags a relayout. onMeasure then records each
 * item's pixel range, and onLayout reports visibility changes. Touch handling flings by one or two
 * items, or snaps to the nearest item on release, and single taps map to an item index.
 * currentPosition, listBounds and itemBounds are shared by these paths, so refresh must run before
 * touches use listBounds.
 */
package com.ixtefen.android.uikit.list.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class GHorizontalListView extends HorizontalScrollView implements View.OnTouchListener {

	// touch swipe constants
	private static final int MIN_SWIPE_DISTANCE = 5;
	/**
	 * A fling must move more than MIN_SWIPE_DISTANCE pixels and be faster than this many pixels
	 * per second to count as a swipe.
	 */
	private static final int MIN_SWIPE_VELOCITY = 300;

	private HorizontalAdapter adapter;
	private ItemClickListener itemClickListener;
	private GestureDetector gestureDetector;

	private LinearLayout container;

	private int currentPosition = 0;
	private int leftPadding = 0;
	private int rightPadding = 0;

	private boolean needsLayout = false;

	/**
	 * Pixel ranges of the items in content coordinates, rebuilt on each measure and in child
	 * order.
	 */
	private ArrayList<ItemBounds> itemBounds = new ArrayList<ItemBounds>();

	/**
	 * Holds an item index range, not pixels, and notifyVisibleItems treats items in [start, end)
	 * as shown.
	 */
	private ItemBounds listBounds;

	public GHorizontalListView(Context context) {
		super(context);
		initLayout(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public GHorizontalListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	private void initLayout(Context context) {
		container = new LinearLayout(context);
		container.setOrientation(LinearLayout.HORIZONTAL);
		addView(container);
		// Fling and tap gestures are handled here first; onTouch snaps on up or cancel only when
		// the detector does not consume the event and the list has items.
		gestureDetector = new GestureDetector(new GestureListener());
		setOnTouchListener(this);
	}

	/**
	 * Walks three index ranges: before listBounds.start, inside [start, end), and from end to the
	 * adapter count. The attached flag means the adapter hears only about state changes, so an
	 * item already shown gets no second onItemShown. Nothing happens until both an adapter and
	 * listBounds exist.
	 */
	private void notifyVisibleItems() {

		if (adapter != null && listBounds != null) {

			for (int i = 0; i < listBounds.start; i++) {

				ItemContainer itemContainer = (ItemContainer) container.getChildAt(i);

				if (itemContainer != null && itemContainer.isAttached()) {

					itemContainer.setDetached(true);
					adapter.onItemHidden(itemContainer.getChildAt(0), i);
				}
			}

			for (int i = listBounds.start; i < listBounds.end; i++) {

				ItemContainer itemContainer = (ItemContainer) container.getChildAt(i);

				if (itemContainer != null && itemContainer.isDetached()) {
					itemContainer.setAttached(true);
					adapter.onItemShown(itemContainer.getChildAt(0), i);
				}
			}

			for (int i = listBounds.end; i < adapter.getCount(); i++) {

				ItemContainer twitterListItem = (ItemContainer) container.getChildAt(i);

				if (twitterListItem != null && twitterListItem.isAttached()) {

					twitterListItem.setDetached(true);
					adapter.onItemHidden(twitterListItem.getChildAt(0), i);
				}
			}
		}
	}

	/**
	 * Finds the item whose range holds screenX, returning the next index once screenX is at least
	 * halfway through it. With item 0 spanning 0..100, 60 gives 1 and 30 gives 0. Zero matches no
	 * range because start is exclusive, so it yields 0.
	 */
	private int nearestPosition(int screenX) {

		int nearest = 0;
		int itemBoundsPos = 0;

		for (int i = 0; i < itemBounds.size(); i++) {

			ItemBounds bounds = itemBounds.get(i);
			if (screenX > bounds.start && screenX <= bounds.end) {

				if ((screenX - bounds.start) >= (bounds.end - screenX)) {
					itemBoundsPos = i + 1;
				} else {
					itemBoundsPos = i;
				}

				nearest = itemBoundsPos;

				break;
			}
		}
		return nearest;
	}

	private int indexAtScrollX(int screenX) {

		// Converts a view-relative x into content coordinates so it can be compared with
		// itemBounds.
		screenX += getScrollX();

		int index = 0;
		for (int i = 0; i < itemBounds.size(); i++) {
			ItemBounds bounds = itemBounds.get(i);
			if (screenX > bounds.start && screenX <= bounds.end) {
				index = i;
				break;
			}
		}

		return index;
	}

	@Override
	public void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);

		// needsLayout makes the first layout after refresh report visibility even when the view's
		// size did not change.
		if (changed || needsLayout) {
			needsLayout = false;
			notifyVisibleItems();
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Each item is given a cumulative range, so widths of 100 and 150 produce 0..100 and
		// 100..250.
		itemBounds.clear();

		int itemWidth = 0;

		for (int i = 0; i < container.getChildCount(); i++) {
			View child = container.getChildAt(i);
			if (child != null) {
				ItemBounds bounds = new ItemBounds();
				bounds.start = itemWidth;
				bounds.end = itemWidth + child.getMeasuredWidth();
				itemWidth += child.getMeasuredWidth();
				itemBounds.add(bounds);
			}
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		if (gestureDetector.onTouchEvent(event)) {
			return true;
		} else if ((event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) && !itemBounds.isEmpty()) {

			currentPosition = nearestPosition(getScrollX());

			// listBounds is set by refresh, so this path relies on refresh having run.
			listBounds.updateBounds(currentPosition, leftPadding, rightPadding);

			notifyVisibleItems();

			final int destScrollX = itemBounds.get(currentPosition).start;
			smoothScrollTo(destScrollX, 0);

			return true;
		}

		return false;
	}

	public void setAdapter(HorizontalAdapter adapter) {
		this.adapter = adapter;
	}

	public void setItemClickListener(ItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	public void refresh() {
		if (adapter != null) {

			// Starts the visible range at 0..rightPadding before any scrolling.
			listBounds = new ItemBounds();
			listBounds.start = 0;
			listBounds.end = 0 + rightPadding;

			// Rebuilds every child, and the new containers start detached, so the next
			// notifyVisibleItems reports the shown ones.
			container.removeAllViews();
			for (int i = 0; i < adapter.getCount(); i++) {
				View itemView = adapter.getView(i);
				ItemContainer itemContainer = new ItemContainer(getContext(), itemView);
				container.addView(itemContainer);
			}

			// Measuring the new children happens later, and this flag makes onLayout report
			// visibility once their bounds exist.
			needsLayout = true;
		}
	}

	public void setEdgeOffsets(int left, int right) {
		leftPadding = left;
		rightPadding = right;
	}

	/**
	 * Wraps one adapter view and tracks whether it was last reported as shown or hidden.
	 */
	public static class ItemContainer extends FrameLayout {

		private boolean attached = false;

		public ItemContainer(Context context, View view) {
			super(context);
			this.addView(view);
		}

		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Keeps the measured width as a minimum, so later measures of this container don't
			// shrink below it.
			this.setMinimumWidth(this.getMeasuredWidth());
		}

		public boolean isDetached() {
			return !isAttached();
		}

		public boolean isAttached() {
			return attached;
		}

		public void setDetached(boolean isDetached) {
			attached = !isDetached;

		}

		public void setAttached(boolean isAttached) {
			attached = isAttached;

		}
	}

	public interface HorizontalAdapter {

		public void onItemHidden(View view, int position);

		public void onItemShown(View view, int position);

		public View getView(int position);

		public int getCount();
	}

	public static class ItemBounds {
		public int start = 0;
		public int end = 0;

		/**
		 * Private, so only GHorizontalListView creates instances.
		 */
		private ItemBounds() {
		}

		public void updateBounds(int position, int leftPadding, int rightPadding) {

			// Sets an index range around position, so position 3 with paddings 1 and 2 gives [2,
			// 5).
			start = position - leftPadding;
			end = position + rightPadding;

		}
	}

	public interface ItemClickListener {

		public void onItemClick(View v, int position);
	}

	/**
	 * Returns 2 only when the swipe exceeds 200 pixels and the speed exceeds 1500, otherwise 1.
	 * For example, 250 px at 2000 px/s gives 2, and 150 px at 3000 px/s gives 1.
	 */
	private int calculateSwipeCount(int distance, int velocity) {

		int swipeCount = 1;

		if (distance < 200) {
			return swipeCount;
		}

		if (Math.abs(velocity) > 1500) {
			swipeCount++;
		}

		return swipeCount;
	}

	public class GestureListener extends GestureDetector.SimpleOnGestureListener {

		private GestureListener() {
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// Saved so the position can be restored if any step below throws, for example an index
			// past the measured items.
			int prevPosition = currentPosition;

			try {
				int swipeCount;
				// right to left
				if ((e1.getX() - e2.getX()) > MIN_SWIPE_DISTANCE && Math.abs(velocityX) > MIN_SWIPE_VELOCITY) {
					swipeCount = calculateSwipeCount((int) (e1.getX() - e2.getX()), (int) (Math.abs(velocityX)));
					currentPosition = currentPosition + swipeCount;
					final int destScrollX = itemBounds.get(currentPosition).start;
					listBounds.updateBounds(currentPosition, leftPadding, rightPadding);
					notifyVisibleItems();
					smoothScrollTo(destScrollX, 0);

					return true;
					// left to right
				} else if ((e2.getX() - e1.getX()) > MIN_SWIPE_DISTANCE && Math.abs(velocityX) > MIN_SWIPE_VELOCITY) {
					swipeCount = calculateSwipeCount((int) (e2.getX() - e1.getX()), (int) (Math.abs(velocityX)));
					currentPosition = currentPosition - swipeCount;
					final int destScrollX = itemBounds.get(currentPosition).start;
					listBounds.updateBounds(currentPosition, leftPadding, rightPadding);
					notifyVisibleItems();
					smoothScrollTo(destScrollX, 0);
					return true;
				}

			} catch (Exception e) {
				// Restoring the position and returning false lets onTouch perform a normal snap on
				// release.
				currentPosition = prevPosition;
			}

			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			if (itemClickListener != null) {
				int targetCenterX = (int) e.getX();
				// A tap at view x is mapped through the scroll offset, and x outside every range
				// yields index 0.
				int targetPosition = indexAtScrollX(targetCenterX);

				ItemContainer itemContainer = (ItemContainer) container.getChildAt(targetPosition);

				itemClickListener.onItemClick(itemContainer.getChildAt(0), targetPosition);
			}
			// Returning false leaves the event unconsumed, so onTouch still handles the release.
			return false;
		}

	}

}

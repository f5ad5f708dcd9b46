/*
 * A RecyclerView driven from React that builds its own linear layout manager and adapter. It diffs
 * each new data source on a background executor and sends scroll, scroll-end and layout-change
 * events through the React event dispatcher. Layout requests are coalesced into one posted
 * onLayout call, which is skipped while layout is suppressed. Suppression is switched on when the
 * layout manager is detached or the view cache is reset, and switched off again when an item view
 * is recycled. The layout manager is registered with the module under the view's id every time the
 * id is set.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.facebook.react.uimanager.events.NativeGestureUtil;
import com.facebook.react.views.scroll.OnScrollDispatchHelper;
import com.ixtefen.rnrecyclerview.library.ReactRecyclerViewModule;
import com.ixtefen.rnrecyclerview.library.datasource.DataSourceMapper;
import com.ixtefen.rnrecyclerview.library.scroll.RecyclerScrollEvent;
import com.ixtefen.rnrecyclerview.library.util.DataSourceUpdater;
import com.ixtefen.rnrecyclerview.library.util.ScrollEventFactory;
import com.ixtefen.rnrecyclerview.library.util.StringStore;
import com.ixtefen.rnrecyclerview.library.util.ViewPool;
import com.ixtefen.rnrecyclerview.library.view.ReactRecyclerItemView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReactRecyclerView extends RecyclerView {

  /**
   * This executor is shared by every instance and has one thread, so diff tasks from all lists run
   * one at a time, in the order they were submitted.
   */
  private static final ExecutorService threadPool = Executors.newSingleThreadExecutor();

  private ViewPool viewCache;
  private StringStore itemViewPool;
  private DataSourceUpdater batchExecutor;

  private String sourceId = null;
  private LinearLayoutManager layoutManager;
  private ReactRecyclerAdapter adapter;
  private List<ReactRecyclerData> dataSource;
  private ReactRecyclerViewModule module;
  private final OnScrollDispatchHelper scrollHelper = new OnScrollDispatchHelper();
  private EventDispatcher eventDispatcher;
  private boolean enableVisibilityEvents = false;
  private DataSourceMapper dataSourceMapper;
  private boolean dataSourceChanging = false;

  private List<View> viewList;

  public interface ParentTopCallback {
    int getTopOffset();
  }

  public ReactRecyclerView(Context context) {
    super(context);
    initView(context);
  }

  public ReactRecyclerView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView(context);
  }

  public ReactRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initView(context);
  }

  /**
   * The updater is created on first use and then kept for the view's lifetime.
   */
  public DataSourceUpdater getBatchExecutor() {
    if (batchExecutor == null) {
      batchExecutor = new DataSourceUpdater(this);
    }
    return batchExecutor;
  }

  public DataSourceMapper getDataSourceMapper() {
    return dataSourceMapper;
  }

  /**
   * While true, data source updates wait; they are applied once updates resume.
   */
  private boolean updatePaused = false;

  public boolean isUpdatePaused() {
    return updatePaused;
  }

  /**
   * Pausing only sets the flag, while resuming also tells the updater to resume.
   */
  public void setUpdatePaused(boolean paused) {
    updatePaused = paused;
    if (!paused) {
      getBatchExecutor().resume();
    }
  }

  private boolean layoutSuppressed = false;

  /**
   * Turns RecyclerView scroll callbacks into React events: a scroll-end event when scrolling
   * settles, and visible-range events while the list is moving.
   */
  public class InternalScrollListener extends RecyclerView.OnScrollListener {

    private int lastScrollState = -99;

    private InternalScrollListener() {
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
      // Fires on a transition into the idle state and reports the vertical scroll offset measured
      // at that moment.
      if (newState != lastScrollState && newState == SCROLL_STATE_IDLE) {
        dispatchScrollEndFor(ReactRecyclerView.this, computeVerticalScrollOffset());
      }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      // OnScrollDispatchHelper decides whether this change is sent at all; when it is, dy goes out
      // as translateY alongside the absolute offset.
      if (getScrollHelper(ReactRecyclerView.this).onScrollChanged(dx, dy)) {
        dispatchVisibleRange(ReactRecyclerView.this, dy, computeVerticalScrollOffset());
      }
    }
  }

  /**
   * Static entry points like this one let outside code reach private members of a given instance.
   */
  public static void dispatchVisibleRange(ReactRecyclerView recyclerView, int translateY, int scrollOffset) {
    recyclerView.dispatchVisibleItems(translateY, scrollOffset);
  }

  private void dispatchVisibleItems(final int translateY, int scrollOffset) {
    eventDispatcher.dispatchEvent(
        ScrollEventFactory.createScrollEvent(
            getId(),
            translateY,
            scrollOffset,
            sourceId,
            layoutManager,
            enableVisibilityEvents,
            this
        )
    );
  }

  public static void dispatchScrollEndFor(ReactRecyclerView recyclerView, int dy) {
    recyclerView.dispatchScrollEnd(dy);
  }

  /**
   * A scroll end always reports a translateY of 0 together with the offset captured when the state
   * went idle.
   */
  private void dispatchScrollEnd(int offset) {
    eventDispatcher.dispatchEvent(
        ScrollEventFactory.createScrollEndEvent(
            getId(),
            0,
            offset,
            sourceId,
            layoutManager,
            enableVisibilityEvents,
            this
        )
    );
  }

  /**
   * The old list is handed to the diff task before the field is replaced, so the task receives
   * both versions. sourceId is taken from the first item, or is null for an empty list.
   */
  public void setDataSource(List<ReactRecyclerData> ds) {
    this.dataSourceChanging = true;
    this.sourceId = ds.size() > 0 ? ds.get(0).dataSourceId : null;
    DiffTask task = new DiffTask(this, adapter, dataSource, ds);
    task.executeOnExecutor(threadPool);
    dataSource = ds;
  }

  /**
   * The event dispatcher and the module come from the React context before anything else is built.
   * The layout manager gets a reference back to this view so it can report finished layouts.
   */
  private void initView(Context context) {
    eventDispatcher = ((ReactContext) getContext())
        .getNativeModule(UIManagerModule.class)
        .getEventDispatcher();

    module = ((ReactContext) getContext())
        .getNativeModule(ReactRecyclerViewModule.class);
    dataSource = new ArrayList<>();
    sourceId = null;
    viewCache = new ViewPool();
    viewList = new ArrayList<>();
    itemViewPool = new StringStore();
    layoutManager = new ReactLinearLayoutManager(context, this);
    setLayoutManager(layoutManager);
    addOnScrollListener(new InternalScrollListener());
    dataSourceMapper = new DataSourceMapper(itemViewPool);
    adapter = new ReactRecyclerAdapter(viewCache, itemViewPool);
    // With no item animator, adapter changes are applied without animation.
    setItemAnimator(null);
    // Every kind of adapter change, including payload updates, marks the view for a fresh layout.
    adapter.registerAdapterDataObserver(new AdapterDataObserver() {
      @Override
      public void onChanged() {
        forceLayout();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount) {
        forceLayout();
      }

      @Override
      public void onItemRangeInserted(int positionStart, int itemCount) {
        forceLayout();
      }

      @Override
      public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        forceLayout();
      }

      @Override
      public void onItemRangeRemoved(int positionStart, int itemCount) {
        forceLayout();
      }

      @Override
      public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
        forceLayout();
      }
    });
    setAdapter(adapter);
  }

  public ParentTopCallback getParentTopCallback() {
    return parentTopCallback;
  }

  private ParentTopCallback parentTopCallback = null;

  public void setParentTopCallback(ParentTopCallback callback) {
    this.parentTopCallback = callback;
  }

  public static OnScrollDispatchHelper getScrollHelper(ReactRecyclerView recyclerView) {
    return recyclerView.scrollHelper;
  }

  public void setEnableVisibilityEvents(boolean enableVisibilityEvents) {
    this.enableVisibilityEvents = enableVisibilityEvents;
  }

  /**
   * Unregisters the layout manager from the module and stops posted layouts until an item view is
   * recycled.
   */
  public void detachLayoutManager() {
    this.layoutSuppressed = true;
    this.dataSourceChanging = false;
    module.unregisterLayoutManager(getId());
  }

  /**
   * Only ReactRecyclerItemView instances go back to the cache, keyed by their view type, and
   * recycling one lets layouts run again.
   */
  public void recycleView(View view) {
    if (view instanceof ReactRecyclerItemView) {
      ReactRecyclerItemView v = (ReactRecyclerItemView) view;
      viewCache.recycle(v.getViewType(), view);
      layoutSuppressed = false;
    }
  }

  private boolean innerRecyclerView = false;

  public boolean isInnerRecyclerView() {
    return innerRecyclerView;
  }

  public boolean isSuppressingLayout() {
    return layoutSuppressed;
  }

  /**
   * Drops the cached item views and suppresses layouts, like detachLayoutManager but without
   * unregistering.
   */
  public void resetViewCache() {
    this.layoutSuppressed = true;
    this.dataSourceChanging = false;
    viewCache.clear();
  }

  public void setIsInnerRecyclerView(boolean innerRecyclerView) {
    this.innerRecyclerView = innerRecyclerView;
  }

  private boolean layoutRequested = false;

  public static boolean isLayoutSuppressedFor(ReactRecyclerView recyclerView) {
    return recyclerView.isSuppressingLayout();
  }

  public static boolean setLayoutRequested(ReactRecyclerView recyclerView, boolean value) {
    recyclerView.layoutRequested = value;
    return value;
  }

  /**
   * Gives static callers a way into the protected onLayout.
   */
  public static void layoutView(ReactRecyclerView recyclerView, boolean changed, int l, int t, int r, int b) {
    recyclerView.onLayout(changed, l, t, r, b);
  }

  /**
   * Measures no children and does not call super.onMeasure; the measured size is read back from
   * each incoming spec after rewrapping it with AT_MOST.
   */
  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    final int newWidth = View.MeasureSpec.makeMeasureSpec(widthMeasureSpec, View.MeasureSpec.AT_MOST);
    final int newHeight = View.MeasureSpec.makeMeasureSpec(heightMeasureSpec, View.MeasureSpec.AT_MOST);
    int measuredWidth = View.MeasureSpec.getSize(newWidth);
    int measuredHeight = View.MeasureSpec.getSize(newHeight);
    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  /**
   * When RecyclerView claims a touch, React is told that a native gesture has started before the
   * touch is taken.
   */
  @Override
  public boolean onInterceptTouchEvent(MotionEvent e) {
    boolean intercepted = super.onInterceptTouchEvent(e);
    if (intercepted) {
      NativeGestureUtil.notifyNativeGestureStarted(this, e);
      return true;
    }
    return false;
  }

  /**
   * Each new id re-registers the layout manager with the module under that id.
   */
  @Override
  public void setId(int id) {
    super.setId(id);
    registerLayoutManager();
  }

  public void registerLayoutManager() {
    module.registerLayoutManager(getId(), layoutManager);
  }

  // Coalesces layout requests into a single posted layout pass
  @Override
  public void requestLayout() {
    // Calls made while a pass is already posted are dropped. The posted runnable clears the flag
    // first, so a request made during the layout queues a new pass. It then calls onLayout
    // directly with the current bounds unless layout is suppressed. This override never calls
    // super.requestLayout.
    if (!layoutRequested) {
      layoutRequested = true;
      post(new Runnable() {
        @Override
        public void run() {
          setLayoutRequested(ReactRecyclerView.this, false);
          if (!isLayoutSuppressedFor(ReactRecyclerView.this)) {
            ReactRecyclerView.layoutView(
                ReactRecyclerView.this,
                false,
                getLeft(),
                getTop(),
                getRight(),
                getBottom()
            );
          }
        }
      });
    }
  }

  /**
   * Puts the item at index flush with the top edge, then marks the view for a fresh layout.
   */
  public void scrollToItem(int index, boolean animated) {
    if (animated) {
      layoutManager.scrollToPositionWithOffset(index, 0);
    } else {
      layoutManager.scrollToPositionWithOffset(index, 0);
    }
    this.forceLayout();
  }

  /**
   * The offset is given in dp and is converted to pixels and negated. For example, 10 dp at
   * density 2 gives -20, which leaves the item's top 20 px above the view's top edge.
   */
  public void scrollToItemWithOffset(int index, double offset, boolean animated) {
    if (animated) {
      layoutManager.scrollToPositionWithOffset(index, (int) PixelUtil.toPixelFromDIP(offset) * -1);
    } else {
      layoutManager.scrollToPositionWithOffset(index, (int) PixelUtil.toPixelFromDIP(offset) * -1);
    }
    this.forceLayout();
  }

  /**
   * Called by ReactLinearLayoutManager after each layout pass; the factory may return null, in
   * which case nothing is sent.
   */
  public void dispatchLayoutCompleted() {
    RecyclerScrollEvent event = ScrollEventFactory.createLayoutChangeEvent(
        getId(),
        sourceId,
        layoutManager,
        enableVisibilityEvents,
        this
    );
    if (event != null) {
      eventDispatcher.dispatchEvent(event);
    }
  }

  public List<View> getViewList() {
    return this.viewList;
  }
}

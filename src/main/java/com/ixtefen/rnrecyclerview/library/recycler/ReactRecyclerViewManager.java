package com.ixtefen.rnrecyclerview.library.recycler;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ixtefen.rnrecyclerview.library.scroll.RecyclerScrollEvent;

import java.util.Map;

/**
 * "RCTRecyclerView": a list of rows from the "dataSource" prop, shown with the item views JS
 * gives as children (pooled by their view type).
 */
public class ReactRecyclerViewManager extends ViewGroupManager<ReactRecyclerView> {

  public static final String NAME = "RCTRecyclerView";
  public static final int COMMAND_SCROLL_TO_ITEM = 1;
  public static final int COMMAND_SCROLL_TO_ITEM_WITH_OFFSET = 2;

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected ReactRecyclerView createViewInstance(ThemedReactContext reactContext) {
    return new ReactRecyclerView(reactContext);
  }

  /** Item views are pooled, not shown as children. */
  @Override
  public void addView(ReactRecyclerView parent, View child, int index) {
    parent.getViewList().add(child);
    parent.recycleView(child);
  }

  @Override
  public int getChildCount(ReactRecyclerView parent) {
    return parent.getViewList().size();
  }

  @Override
  public View getChildAt(ReactRecyclerView parent, int index) {
    return parent.getViewList().get(index);
  }

  @Override
  public void removeViewAt(ReactRecyclerView parent, int index) {
    parent.getViewList().remove(index);
  }

  @Override
  public boolean needsCustomLayoutForChildren() {
    return true;
  }

  @ReactProp(name = "dataSource")
  public void setDataSource(ReactRecyclerView view, ReadableMap dataSource) {
    view.getBatchExecutor().setDataSource(dataSource);
    view.getBatchExecutor().update();
  }

  @ReactProp(name = "enableVisibilityEvents")
  public void setEnableVisibilityEvents(ReactRecyclerView view, boolean enabled) {
    view.setEnableVisibilityEvents(enabled);
  }

  @ReactProp(name = "innerRecyclerView")
  public void setInnerRecyclerView(ReactRecyclerView view, boolean inner) {
    view.setIsInnerRecyclerView(inner);
  }

  @ReactProp(name = "updatePaused")
  public void setUpdatePaused(ReactRecyclerView view, boolean paused) {
    view.setUpdatePaused(paused);
  }

  @Override
  public void onDropViewInstance(ReactRecyclerView view) {
    view.detachLayoutManager();
    view.resetViewCache();
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("scrollToItem", COMMAND_SCROLL_TO_ITEM,
        "scrollToItemWithOffset", COMMAND_SCROLL_TO_ITEM_WITH_OFFSET);
  }

  /** scrollToItem(index, animated); scrollToItemWithOffset(index, offset in DIP, animated). */
  @Override
  public void receiveCommand(ReactRecyclerView root, int commandId, ReadableArray args) {
    if (commandId == COMMAND_SCROLL_TO_ITEM) {
      root.scrollToItem(args.getInt(0), args.getBoolean(1));
    } else if (commandId == COMMAND_SCROLL_TO_ITEM_WITH_OFFSET) {
      root.scrollToItemWithOffset(args.getInt(0), args.getDouble(1), args.getBoolean(2));
    }
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.<String, Object>of(
        RecyclerScrollEvent.DID_SCROLL, MapBuilder.of("registrationName", "onScroll"),
        RecyclerScrollEvent.DID_SCROLL_END, MapBuilder.of("registrationName", "onScrollEnd"),
        RecyclerScrollEvent.DID_LAYOUT_CHANGE, MapBuilder.of("registrationName", "onLayoutChange"));
  }
}

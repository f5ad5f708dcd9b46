package com.ixtefen.rnrecyclerview.library.parallax;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.ixtefen.rnrecyclerview.library.scroll.ScrollEvent;

import java.util.Map;

/**
 * "RCTCoordinatorLayout": a header over scrolling content (first child the header, second the
 * content); set the header props before the children are added.
 */
public class ReactCoordinatorLayoutManager extends ViewGroupManager<ReactCoordinatorLayout> {

  public static final String NAME = "RCTCoordinatorLayout";
  public static final int COMMAND_RESET_HEADER = 1;

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected ReactCoordinatorLayout createViewInstance(ThemedReactContext reactContext) {
    return new ReactCoordinatorLayout(reactContext);
  }

  @Override
  public void addView(ReactCoordinatorLayout parent, View child, int index) {
    if (index == 0) {
      parent.setHeaderView(child);
    } else {
      parent.setContentView(child);
    }
  }

  @ReactProp(name = "headerHeight", defaultFloat = 220f)
  public void setHeaderHeight(ReactCoordinatorLayout view, float height) {
    view.setHeaderHeight((int) PixelUtil.toPixelFromDIP(height));
  }

  @ReactProp(name = "stopY", defaultFloat = 113f)
  public void setStopY(ReactCoordinatorLayout view, float stopY) {
    view.setStopY((int) PixelUtil.toPixelFromDIP(stopY));
  }

  @ReactProp(name = "quickReturn")
  public void setQuickReturn(ReactCoordinatorLayout view, boolean quickReturn) {
    view.setQuickReturn(quickReturn);
  }

  @ReactProp(name = "speedRatio", defaultDouble = 1.0)
  public void setSpeedRatio(ReactCoordinatorLayout view, double speedRatio) {
    view.setSpeedRatio(speedRatio);
  }

  @Override
  public Map<String, Integer> getCommandsMap() {
    return MapBuilder.of("resetHeaderPosition", COMMAND_RESET_HEADER);
  }

  @Override
  public void receiveCommand(ReactCoordinatorLayout root, int commandId, ReadableArray args) {
    if (commandId == COMMAND_RESET_HEADER) {
      root.resetHeaderPosition();
    }
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.<String, Object>of(ScrollEvent.EVENT_NAME, MapBuilder.of("registrationName", ScrollEvent.EVENT_NAME));
  }
}

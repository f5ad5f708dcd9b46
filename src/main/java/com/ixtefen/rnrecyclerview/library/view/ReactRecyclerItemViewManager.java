package com.ixtefen.rnrecyclerview.library.view;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

/**
 * "RCTRecyclerItemView": the item views of a recycler list, with their row type.
 */
public class ReactRecyclerItemViewManager extends ViewGroupManager<ReactRecyclerItemView> {

  public static final String NAME = "RCTRecyclerItemView";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected ReactRecyclerItemView createViewInstance(ThemedReactContext reactContext) {
    return new ReactRecyclerItemView(reactContext);
  }

  @ReactProp(name = "viewType")
  public void setViewType(ReactRecyclerItemView view, String viewType) {
    view.setViewType(viewType);
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.<String, Object>of("onUpdateView", MapBuilder.of("registrationName", "onUpdateView"));
  }
}

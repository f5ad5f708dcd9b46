package com.ixtefen.rnrecyclerview.library.sticky2;

import android.view.View;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerView;

import java.util.Map;

/**
 * "RCTStickyRecyclerLayout": a sticky list layout; its list child is followed for header changes.
 */
public class ReactStickyRecyclerLayoutManager extends ViewGroupManager<ReactStickyRecyclerLayout> {

  public static final String NAME = "RCTStickyRecyclerLayout";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected ReactStickyRecyclerLayout createViewInstance(ThemedReactContext reactContext) {
    return new ReactStickyRecyclerLayout(reactContext);
  }

  @Override
  public void addView(ReactStickyRecyclerLayout parent, View child, int index) {
    super.addView(parent, child, index);
    if (child instanceof ReactRecyclerView) {
      parent.setRecyclerView((ReactRecyclerView) child);
    }
  }

  @Override
  public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
    return MapBuilder.<String, Object>of(
        "onStickyHeaderChanged", MapBuilder.of("registrationName", "onStickyHeaderChanged"),
        "onStickyRowLayout", MapBuilder.of("registrationName", "onStickyRowLayout"));
  }
}

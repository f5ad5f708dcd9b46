package com.ixtefen.rnrecyclerview.library.sticky;

import android.widget.FrameLayout;

import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;

/**
 * "RCTStickyHeaderContainer": the frame that holds the header pinned over a sticky list.
 */
public class StickyHeaderContainerManager extends ViewGroupManager<FrameLayout> {

  public static final String NAME = "RCTStickyHeaderContainer";

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  protected FrameLayout createViewInstance(ThemedReactContext reactContext) {
    return new FrameLayout(reactContext);
  }
}

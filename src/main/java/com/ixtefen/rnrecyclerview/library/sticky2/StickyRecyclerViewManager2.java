package com.ixtefen.rnrecyclerview.library.sticky2;

import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerViewManager;

/**
 * "RCTStickyRecyclerView2": the list inside a sticky recycler layout; rows name their header row
 * by headerIndex.
 */
public class StickyRecyclerViewManager2 extends ReactRecyclerViewManager {

  public static final String NAME = "RCTStickyRecyclerView2";

  @Override
  public String getName() {
    return NAME;
  }
}

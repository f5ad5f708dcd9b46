/*
 * A LinearLayoutManager that notifies its owning ReactRecyclerView each time a layout pass
 * finishes. The view can then send a layout-change event to React.
 */
package com.ixtefen.rnrecyclerview.library.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ReactLinearLayoutManager extends LinearLayoutManager {

  private ReactRecyclerView reactRecyclerView;

  public ReactLinearLayoutManager(Context context, ReactRecyclerView recyclerView) {
    super(context);
    this.reactRecyclerView = recyclerView;
  }

  public ReactLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }

  public ReactLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
    super(context, orientation, reverseLayout);
  }

  /**
   * Only the two-argument constructor supplies the view that is notified here.
   */
  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);
    reactRecyclerView.dispatchLayoutCompleted();
  }

}

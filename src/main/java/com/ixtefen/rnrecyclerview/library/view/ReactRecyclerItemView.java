package com.ixtefen.rnrecyclerview.library.view;

import android.content.Context;
import android.widget.FrameLayout;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerData;
import com.ixtefen.rnrecyclerview.library.scroll.UpdateViewEvent;

/**
 * An item view JS made for one row type. The list reuses it for rows of that type; binding it to
 * a row tells JS, by "onUpdateView", which row it now shows.
 */
public class ReactRecyclerItemView extends FrameLayout {

  private String viewType;
  private int innerRowId = -1;

  public ReactRecyclerItemView(Context context) {
    super(context);
  }

  public String getViewType() {
    return viewType;
  }

  public void setViewType(String viewType) {
    this.viewType = viewType;
  }

  /** The row position the view shows, -1 before its first bind. */
  public int getInnerRowId() {
    return innerRowId;
  }

  public void bind(int position, ReactRecyclerData data) {
    innerRowId = position;
    ((ReactContext) getContext()).getNativeModule(UIManagerModule.class).getEventDispatcher()
        .dispatchEvent(UpdateViewEvent.obtain(getId(), position, data.id, data.typeString, data.state));
  }
}

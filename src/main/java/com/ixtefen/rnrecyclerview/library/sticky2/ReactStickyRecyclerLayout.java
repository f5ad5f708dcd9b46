package com.ixtefen.rnrecyclerview.library.sticky2;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.facebook.react.uimanager.events.EventDispatcher;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerAdapter;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerData;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerView;
import com.ixtefen.rnrecyclerview.library.scroll.StickyHeaderChangedEvent;
import com.ixtefen.rnrecyclerview.library.scroll.StickyRowLayoutEvent;

/**
 * A list with a header pinned over it (children: the list, then the header container). As the
 * list scrolls, the header row of the first visible row is followed: a change sends
 * "onStickyHeaderChanged", and the header row's place in the list is sent as "onStickyRowLayout"
 * (without a layout once it scrolled out).
 */
public class ReactStickyRecyclerLayout extends FrameLayout {

  private final EventDispatcher eventDispatcher;
  private ReactRecyclerView recyclerView;
  private int currentHeaderIndex = -1;

  public ReactStickyRecyclerLayout(Context context) {
    super(context);
    eventDispatcher = ((ReactContext) context).getNativeModule(UIManagerModule.class).getEventDispatcher();
  }

  public void setRecyclerView(ReactRecyclerView view) {
    recyclerView = view;
    view.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
        updateStickyHeader();
      }
    });
  }

  /** Follows the header row of the first visible row. */
  public void updateStickyHeader() {
    if (recyclerView == null || !(recyclerView.getAdapter() instanceof ReactRecyclerAdapter)) {
      return;
    }
    ReactRecyclerAdapter adapter = (ReactRecyclerAdapter) recyclerView.getAdapter();
    int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
    int headerIndex = adapter.getHeaderIndex(first);
    if (headerIndex != currentHeaderIndex) {
      currentHeaderIndex = headerIndex;
      if (headerIndex >= 0) {
        ReactRecyclerData header = adapter.getItem(headerIndex);
        eventDispatcher.dispatchEvent(new StickyHeaderChangedEvent(getId(), headerIndex, header.id, header.typeString));
      }
    }
    if (headerIndex >= 0) {
      View row = recyclerView.getLayoutManager().findViewByPosition(headerIndex);
      eventDispatcher.dispatchEvent(row == null ? new StickyRowLayoutEvent(getId(), headerIndex)
          : new StickyRowLayoutEvent(getId(), headerIndex, row.getLeft(), row.getTop(), row.getWidth(), row.getHeight()));
    }
  }
}

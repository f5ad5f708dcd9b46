package com.ixtefen.rnrecyclerview.library;

import android.util.SparseArray;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;

/**
 * "REACT_RECYCLER": knows the layout manager of each recycler view by the view's tag, and answers
 * JS about the rows a list shows.
 */
public class ReactRecyclerViewModule extends ReactContextBaseJavaModule {

  private final SparseArray<LinearLayoutManager> layoutManagers = new SparseArray<>();

  public ReactRecyclerViewModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return ReactRecyclerPackage.MODULE_NAME;
  }

  public synchronized void registerLayoutManager(int viewTag, LinearLayoutManager layoutManager) {
    layoutManagers.put(viewTag, layoutManager);
  }

  public synchronized void unregisterLayoutManager(int viewTag) {
    layoutManagers.remove(viewTag);
  }

  /**
   * Resolves {first, last}: the first and last visible row of the list, -1 when none shows, or
   * rejects for a tag with no list.
   */
  @ReactMethod
  public void getVisibleRange(final int viewTag, final Promise promise) {
    final LinearLayoutManager layoutManager;
    synchronized (this) {
      layoutManager = layoutManagers.get(viewTag);
    }
    if (layoutManager == null) {
      promise.reject("E_NO_LIST", "No recycler view with tag " + viewTag);
      return;
    }
    WritableMap range = Arguments.createMap();
    range.putInt("first", layoutManager.findFirstVisibleItemPosition());
    range.putInt("last", layoutManager.findLastVisibleItemPosition());
    promise.resolve(range);
  }
}

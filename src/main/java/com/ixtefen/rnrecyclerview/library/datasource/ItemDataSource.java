/*
 * Turns a map passed from JavaScript into the list of data objects the recycler renders.
 */
package com.ixtefen.rnrecyclerview.library.datasource;

import com.facebook.react.bridge.ReadableMap;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerData;

import java.util.List;

public interface ItemDataSource {

  /**
   * Unmarshal JS ReadableMap into ReactRecyclerData
   */
  List<ReactRecyclerData> parseItems(ReadableMap map);

}

package com.ixtefen.rnrecyclerview.library.datasource;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.ixtefen.rnrecyclerview.library.recycler.ReactRecyclerData;
import com.ixtefen.rnrecyclerview.library.util.StringStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Turns a JS data source {dataSourceId, items: [{id, type, state?, headerIndex?, height?}]} into
 * rows. Each row type name gets a number, stored in the item view store, by which the adapter
 * finds the item views of that type.
 */
public class DataSourceMapper implements ItemDataSource {

  private final StringStore itemViewTypes;
  private final Map<String, Integer> typeIds = new HashMap<>();

  public DataSourceMapper(StringStore itemViewTypes) {
    this.itemViewTypes = itemViewTypes;
  }

  public List<ReactRecyclerData> map(ReadableMap dataSource) {
    return parseItems(dataSource);
  }

  @Override
  public List<ReactRecyclerData> parseItems(ReadableMap map) {
    List<ReactRecyclerData> rows = new ArrayList<>();
    if (map == null || !map.hasKey("items") || map.isNull("items")) {
      return rows;
    }
    String dataSourceId = map.hasKey("dataSourceId") ? map.getString("dataSourceId") : null;
    ReadableArray items = map.getArray("items");
    for (int i = 0; i < items.size(); i++) {
      ReadableMap item = items.getMap(i);
      ReactRecyclerData row = new ReactRecyclerData();
      row.id = item.getString("id");
      row.typeString = item.getString("type");
      row.type = typeIdOf(row.typeString);
      if (item.hasKey("state") && !item.isNull("state")) {
        row.state = item.getString("state");
      }
      if (item.hasKey("headerIndex") && !item.isNull("headerIndex")) {
        row.headerIndex = item.getInt("headerIndex");
      }
      if (item.hasKey("height") && !item.isNull("height")) {
        row.defaultHeight = item.getInt("height");
      }
      row.dataSourceId = dataSourceId;
      rows.add(row);
    }
    return rows;
  }

  private synchronized int typeIdOf(String typeString) {
    Integer id = typeIds.get(typeString);
    if (id == null) {
      id = typeIds.size();
      typeIds.put(typeString, id);
      itemViewTypes.put(id, typeString);
    }
    return id;
  }
}

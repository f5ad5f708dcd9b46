package com.ixtefen.rnrecyclerview.library.scroll;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event reporting which row is now the sticky header, with its index, type and id, under the name
 * onStickyHeaderChanged. It is not pooled: each instance is built fully in the constructor, and
 * the map is built when it is dispatched.
 */
public class StickyHeaderChangedEvent extends Event<StickyHeaderChangedEvent> {

    private int rowIndex;
    private String rowType;
    private String rowId;

    /**
     * Parameter order is index, then id, then type, which differs from the field order; callers
     * must pass the id before the type.
     */
    public StickyHeaderChangedEvent(int viewId, int rowIndex, String rowId, String rowType) {
        super.init(viewId);
        this.rowIndex = rowIndex;
        this.rowId = rowId;
        this.rowType = rowType;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("rowIndex", rowIndex);
        eventData.putString("rowType", rowType);
        eventData.putString("rowId", rowId);
        return eventData;
    }

    @Override
    public String getEventName() {
        return "onStickyHeaderChanged";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}

package com.ixtefen.rnrecyclerview.library.scroll;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Pooled event sending a row's index, type, id and state string under the name onUpdateView.
 * obtain takes an instance from an 8-slot synchronized pool or creates one, and initialize
 * overwrites every field and re-initializes the base event with the view id. onDispose returns the
 * instance to the pool, so callers must not keep it after it is dispatched. The map is built at
 * dispatch time from the current fields.
 */
public class UpdateViewEvent extends Event<UpdateViewEvent> {

    private int rowIndex;
    private String rowType;
    private String rowId;
    private String state;

    /**
     * Keeps at most 8 released instances; beyond that, a released instance is simply not kept.
     */
    private static final Pools.SynchronizedPool<UpdateViewEvent> POOL =
            new Pools.SynchronizedPool<>(8);

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("rowIndex", rowIndex);
        eventData.putString("rowType", rowType);
        eventData.putString("rowId", rowId);
        eventData.putString("state", state);
        return eventData;
    }

    /**
     * Parameter order is index, then id, then type, then state; obtain forwards them in the same
     * order.
     */
    private void initialize(int viewId, int rowIndex, String rowId, String rowType, String state) {
        super.init(viewId);
        this.rowIndex = rowIndex;
        this.rowId = rowId;
        this.rowType = rowType;
        this.state = state;
    }

    public static UpdateViewEvent obtain(int viewId, int rowIndex, String rowId, String rowType, String state) {
        UpdateViewEvent event = POOL.acquire();
        if (event == null) {
            event = new UpdateViewEvent();
        }
        event.initialize(viewId, rowIndex, rowId, rowType, state);
        return event;
    }

    @Override
    public String getEventName() {
        return "onUpdateView";
    }

    @Override
    public void onDispose() {
        // After release the next obtain may hand out this same instance with new values.
        POOL.release(this);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}

/*
 * Pooled React Native event carrying scroll offset and visible-row data for a recycler view. Each
 * of the three factories takes an instance from a 20-slot synchronized pool or creates one, then
 * overwrites every field through initialize; onDispose returns the instance to the pool, so
 * callers must not keep it after it is dispatched. The event name is set per instance, normally
 * one of the three constants. Serialization chooses which groups to send from sentinel values: an
 * offsetY of Integer.MIN_VALUE drops the offset and delta, and a null dataSourceId drops the
 * visible-row data.
 */
package com.ixtefen.rnrecyclerview.library.scroll;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class RecyclerScrollEvent extends Event<RecyclerScrollEvent> {

    /**
     * Set per instance, so a single class serves scroll, scroll-end and layout-change events.
     */
    private String eventName;
    private int deltaY;
    private int offsetY;

    private String dataSourceId;
    private int firstVisibleRowIndex;
    private int firstVisiblePercentage;
    private int lastVisibleRowIndex;
    private int lastVisiblePercentage;

    public static final String DID_SCROLL = "didScroll";
    public static final String DID_SCROLL_END = "didScrollEnd";
    public static final String DID_LAYOUT_CHANGE = "didLayoutChange";

    /**
     * Keeps at most 20 released instances; when the pool is full, a released instance is simply
     * not kept.
     */
    private static final Pools.SynchronizedPool<RecyclerScrollEvent> POOL =
            new Pools.SynchronizedPool<>(20);

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        // Example: obtainWithDataSource passes Integer.MIN_VALUE for both values, so its map holds
        // only dataSourceId, firstVisible and lastVisible. Pixel values are converted to
        // density-independent units here.
        if (offsetY != Integer.MIN_VALUE) {
            eventData.putDouble("offsetY", PixelUtil.toDIPFromPixel(offsetY));
            eventData.putDouble("dY", PixelUtil.toDIPFromPixel(deltaY));
        }
        // obtain passes a null dataSourceId, so its -99 placeholders never reach the map.
        if (dataSourceId != null) {
            eventData.putString("dataSourceId", dataSourceId);
            WritableMap firstVisible = Arguments.createMap();
            firstVisible.putInt("rowIndex", firstVisibleRowIndex);
            firstVisible.putInt("visiblePercentage", firstVisiblePercentage);
            eventData.putMap("firstVisible", firstVisible);
            WritableMap lastVisible = Arguments.createMap();
            lastVisible.putInt("rowIndex", lastVisibleRowIndex);
            lastVisible.putDouble("visiblePercentage", lastVisiblePercentage);
            eventData.putMap("lastVisible", lastVisible);
        }
        return eventData;
    }

    private void initialize(int viewId,
                            String eventName,
                            int deltaY,
                            int offsetY,
                            String dataSourceId,
                            int firstVisibleRowIndex,
                            int firstVisiblePercentage,
                            int lastVisibleRowIndex,
                            int lastVisiblePercentage) {
        // Re-initializes the base event so a pooled instance carries the new view id.
        super.init(viewId);
        this.eventName = eventName;
        this.deltaY = deltaY;
        this.offsetY = offsetY;

        this.dataSourceId = dataSourceId;
        this.firstVisibleRowIndex = firstVisibleRowIndex;
        this.firstVisiblePercentage = firstVisiblePercentage;
        this.lastVisibleRowIndex = lastVisibleRowIndex;
        this.lastVisiblePercentage = lastVisiblePercentage;
    }

    /**
     * Sends offset and delta only; the row fields get -99 placeholders and are left out because
     * dataSourceId is null.
     */
    public static RecyclerScrollEvent obtain(int viewId, String eventName, int deltaY, int offsetY) {
        RecyclerScrollEvent event = POOL.acquire();
        if (event == null) {
            event = new RecyclerScrollEvent();
        }
        event.initialize(viewId, eventName, deltaY, offsetY, null, -99, -99, -99, -99);
        return event;
    }

    /**
     * With a non-null dataSourceId and an offsetY other than Integer.MIN_VALUE, both the offset
     * group and the visible-row group are serialized.
     */
    public static RecyclerScrollEvent obtainWithOffset(int viewId,
                                                String eventName,
                                                int deltaY,
                                                int offsetY,
                                                String dataSourceId,
                                                int firstVisibleRowIndex,
                                                int firstVisiblePercentage,
                                                int lastVisibleRowIndex,
                                                int lastVisiblePercentage) {
        RecyclerScrollEvent event = POOL.acquire();
        if (event == null) {
            event = new RecyclerScrollEvent();
        }
        event.initialize(viewId, eventName, deltaY, offsetY, dataSourceId, firstVisibleRowIndex, firstVisiblePercentage, lastVisibleRowIndex, lastVisiblePercentage);
        return event;
    }

    /**
     * Sends visible-row data only; passing Integer.MIN_VALUE as offsetY makes serialization skip
     * offsetY and dY.
     */
    public static RecyclerScrollEvent obtainWithDataSource(int viewId,
                                                    String eventName,
                                                    String dataSourceId,
                                                    int firstVisibleRowIndex,
                                                    int firstVisiblePercentage,
                                                    int lastVisibleRowIndex,
                                                    int lastVisiblePercentage) {
        RecyclerScrollEvent event = POOL.acquire();
        if (event == null) {
            event = new RecyclerScrollEvent();
        }
        event.initialize(viewId, eventName, Integer.MIN_VALUE, Integer.MIN_VALUE,
                dataSourceId, firstVisibleRowIndex, firstVisiblePercentage,
                lastVisibleRowIndex, lastVisiblePercentage);
        return event;
    }

    @Override
    public String getEventName() {
        return eventName;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // The map is built at dispatch time from the fields set by the last initialize.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override
    public void onDispose() {
        // Fields keep their values until the next initialize overwrites all of them.
        POOL.release(this);
    }
}

package com.ixtefen.rnrecyclerview.library.scroll;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Reports a sticky row's frame under the name onStickyRowLayout. The six-argument constructor
 * carries a frame in pixels, converted to density-independent units when serialized; the
 * two-argument constructor sets omitLayout so the layout map is sent empty. Coalescing is turned
 * off so each event is delivered.
 */
public class StickyRowLayoutEvent extends Event<StickyRowLayoutEvent> {

    private int rowIndex;
    private int x;
    private int y;
    private int width;
    private int height;
    /**
     * Fixed by the constructor chosen: false with a frame, true without one.
     */
    private final boolean omitLayout;

    public StickyRowLayoutEvent(int viewId, int rowIndex, int x, int y, int width, int height) {
        super.init(viewId);
        this.rowIndex = rowIndex;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        omitLayout = false;
    }

    /**
     * The frame fields stay 0 here but are never serialized, because omitLayout is true.
     */
    public StickyRowLayoutEvent(int viewId, int rowIndex) {
        super.init(viewId);
        this.rowIndex = rowIndex;
        omitLayout = true;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("rowIndex", rowIndex);

        // The layout key is always present, as an empty map when the frame is omitted.
        WritableMap layoutData = Arguments.createMap();
        if (!omitLayout) {
            // Example: with a display density of 2, x of 100 pixels is sent as 50.0.
            layoutData.putDouble("x", PixelUtil.toDIPFromPixel(x));
            layoutData.putDouble("y", PixelUtil.toDIPFromPixel(y));
            layoutData.putDouble("width", PixelUtil.toDIPFromPixel(width));
            layoutData.putDouble("height", PixelUtil.toDIPFromPixel(height));
        }
        eventData.putMap("layout", layoutData);
        return eventData;
    }

    @Override
    public boolean canCoalesce() {
        // Returning false keeps every layout event, where the default coalescing could let a newer
        // event for the same view and name replace an earlier one.
        return false;
    }

    @Override
    public String getEventName() {
        return "onStickyRowLayout";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }
}

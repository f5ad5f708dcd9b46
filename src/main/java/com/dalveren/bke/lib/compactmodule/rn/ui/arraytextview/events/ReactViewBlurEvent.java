package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event sent to JS as "onBlur" when the view loses focus; the payload carries the view tag as "target".
 */
public class ReactViewBlurEvent extends Event<ReactViewBlurEvent> {
    public static final String EVENT_NAME = "onBlur";

    public ReactViewBlurEvent(int viewId) {
        super(viewId);
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}

/*
 * Carries a text change from a native view to JavaScript as an "onChange" event. The constructor
 * stores the text with the view id, and dispatch packs that text into a map, adding the view tag
 * as "target", before handing it to the emitter.
 */
package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import androidx.annotation.NonNull;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ReactTextChangedEvent extends Event<ReactTextChangedEvent> {
    public static final String EVENT_NAME = "onChange";
    private final String mText;

    public ReactTextChangedEvent(int viewId, @NonNull String text) {
        super(viewId);
        mText = text;
    }

    private WritableMap serializeEventData() {
        WritableMap eventData = Arguments.createMap();
        eventData.putString("text", mText);
        // The target repeats the view tag that dispatch also passes as the first argument of
        // receiveEvent.
        eventData.putInt("target", getViewTag());
        return eventData;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}

package com.dalveren.bke.lib.compactmodule.rn.ui.arraytextview.events;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Event sent to JS as "topSubmitEditing" when editing is submitted; the payload carries the
 * (encrypted) text and the view tag as "target".
 */
public class ReactTextInputSubmitEditingEvent extends Event<ReactTextInputSubmitEditingEvent> {
    public static final String EVENT_NAME = "topSubmitEditing";
    private final String mText;

    public ReactTextInputSubmitEditingEvent(int viewId, String text) {
        super(viewId);
        mText = text;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        WritableMap eventData = Arguments.createMap();
        eventData.putInt("target", getViewTag());
        eventData.putString("text", mText);
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
    }

    @Override
    public String getEventName() {
        return EVENT_NAME;
    }
}

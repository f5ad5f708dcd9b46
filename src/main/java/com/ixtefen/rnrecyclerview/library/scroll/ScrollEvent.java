package com.ixtefen.rnrecyclerview.library.scroll;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.PixelUtil;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

/**
 * Sent as "onHeaderScroll" when a coordinator layout moved its header: {translateY} in DIP.
 */
public class ScrollEvent extends Event<ScrollEvent> {

  public static final String EVENT_NAME = "onHeaderScroll";
  private final int translateY;

  public ScrollEvent(int viewId, int translateY) {
    super(viewId);
    this.translateY = translateY;
  }

  @Override
  public String getEventName() {
    return EVENT_NAME;
  }

  @Override
  public void dispatch(RCTEventEmitter rctEventEmitter) {
    WritableMap eventData = Arguments.createMap();
    eventData.putDouble("translateY", PixelUtil.toDIPFromPixel(translateY));
    rctEventEmitter.receiveEvent(getViewTag(), getEventName(), eventData);
  }
}

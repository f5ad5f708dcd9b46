package com.dalveren.bke.biz.base.event;

/**
 * A message from a React Native page to the facial verification page: type 1 carries an error
 * payload (JSON with code and message) in data, type 2 asks the page to close.
 */
public class RNToFacialEvent {

    public static final int TYPE_ERROR = 1;

    public static final int TYPE_FINISH = 2;

    public int type;

    public String data;

    public RNToFacialEvent(int type, String data) {
        this.type = type;
        this.data = data;
    }
}

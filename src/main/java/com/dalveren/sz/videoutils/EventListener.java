/*
 * Callback interface for receiving events tagged with a type code, plain text messages and error
 * codes, with the event type constants nested in an annotation.
 */
package com.dalveren.sz.videoutils;

public interface EventListener {

    void onEvent(Object object, @EventType int type);

    void onMessage(String msg);

    void onError(int code, String message);

    @interface EventType {

        int EVENT_START = 0x01;
        int EVENT_PAUSE = 0x02;
        int EVENT_STOP = 0x04;
        int EVENT_SEEK = 0x08;
        int EVENT_PROGRESS = 0x09;
        int EVENT_COMPLETE = 0x0A;
        int EVENT_ERROR = 0x0B;
        int EVENT_CUSTOM = 0x10;
    }
}

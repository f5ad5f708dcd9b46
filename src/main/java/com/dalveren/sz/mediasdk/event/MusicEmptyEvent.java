/*
 * Event type with no fields; its class alone is the signal.
 */
package com.dalveren.sz.mediasdk.event;

public class MusicEmptyEvent {
    public MusicEmptyEvent() {
    }
}

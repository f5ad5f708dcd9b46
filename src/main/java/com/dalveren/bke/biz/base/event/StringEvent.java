/*
 * Event that carries a single public, mutable string payload.
 */
package com.dalveren.bke.biz.base.event;

public class StringEvent {

    public StringEvent(String data) {
        this.data = data;
    }

    public String data;
}

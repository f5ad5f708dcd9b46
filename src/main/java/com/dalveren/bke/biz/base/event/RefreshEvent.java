/*
 * Data-free marker event; receivers tell it apart by its class alone.
 */
package com.dalveren.bke.biz.base.event;

public class RefreshEvent {

    public RefreshEvent() {

    }
}

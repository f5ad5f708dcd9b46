/*
 * Builds a TrackingEvent of type "v3" with source "android", an InfoV3 payload and a page id,
 * stamped with the current time in milliseconds when constructed.
 */
package com.dalveren.shopeetracker.model;

import com.dalveren.shopeetracker.bimodel.TrackingEvent;

import org.jetbrains.annotations.NotNull;

public class TrackingEventV3 extends TrackingEvent {

    private final InfoV3 info;

    public TrackingEventV3(@NotNull String pageId, @NotNull InfoV3 info) {
        super("v3");

        this.pageId = pageId;
        this.info = info;
        this.source = "android";
        this.timestamp = System.currentTimeMillis();
    }

    /**
     * Used when no page is known; the page id is then the empty string.
     */
    public TrackingEventV3(@NotNull InfoV3 info) {
        this("", info);
    }

    public final boolean isV3Event() {
        return "v3".equals(type);
    }
}

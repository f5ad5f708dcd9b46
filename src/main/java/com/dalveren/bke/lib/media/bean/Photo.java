package com.dalveren.bke.lib.media.bean;

/**
 * A media store entry: display name, content uri, modification time, size in pixels, duration
 * (0 for images), size in bytes and mime type.
 */
public class Photo {
    public final String name;
    public final String uri;
    public final long time;
    public final int width;
    public final int height;
    public final long duration;
    public final long size;
    public final String type;

    public Photo(String name, String uri, long time, int width, int height, long duration, long size, String type) {
        this.name = name;
        this.uri = uri;
        this.time = time;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.size = size;
        this.type = type;
    }
}

package com.dalveren.sz.sztrackingkit.db;

/**
 * One queued event: its row id and its encoded Event bytes.
 */
public class SZTrackingDBModel {

    private long id;
    private byte[] data;

    public SZTrackingDBModel(long id, byte[] data) {
        this.id = id;
        this.data = data;
    }

    public long getId() {
        return id;
    }

    public byte[] getData() {
        return data;
    }
}

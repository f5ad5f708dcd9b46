/*
 * Holds one StatusListener that can be set and read; null until setSource is called.
 */
package com.dalveren.shpssdk.uvwuvuwwu.model;

import com.dalveren.shpssdk.callback.StatusListener;

public class SourceHolder {
    private StatusListener source;

    public void setSource(StatusListener source) {
        this.source = source;
    }

    public StatusListener getSource() {
        return source;
    }
}

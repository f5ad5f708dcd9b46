/*
 * Turns source-state calls into event codes posted through EventDispatcher: each setter sends one
 * fixed code for a few exact argument values and nothing for others. For example, setWidth(1)
 * sends -8002 and setWidth(5) sends nothing.
 */
package com.dalveren.sz.mediacamera.apis.internal;

import android.os.Handler;

import com.dalveren.sz.mediacamera.contracts.source.SourceStateListener;

public class SourceEventSender extends EventDispatcher implements SourceStateListener {
    public SourceEventSender(Handler handler) {
        super(handler);
    }

    @Override
    public void setWidth(int width) {
        if(width == 0) {
            dispatchEvent(-8001, null);
        }
        else if(width == 1){
            dispatchEvent(-8002, null);
        }
    }

    @Override
    public void setHeight(int height) {
        // Only a height of 1 is matched; 0 sends no event.
        if(height == 1) {
            dispatchEvent(8003, null);
        }
    }

    @Override
    public void setFrameRate(int frameRate) {
        if(frameRate == 0) {
            dispatchEvent(-8003, null);
        }
    }

    @Override
    public void setOrientation(int orientation) {
        if(orientation == 0) {
            dispatchEvent(8001,null);
        }
        else if(orientation == 1){
            dispatchEvent(8002,null);
        }
    }
}

/*
 * Event object holding a single int progress value set at construction.
 */
package com.dalveren.sz.mediasdk.event;

public class ProgressEvent {

    public ProgressEvent(int progress){
        this.progress = progress;
    }

    public int progress;
}

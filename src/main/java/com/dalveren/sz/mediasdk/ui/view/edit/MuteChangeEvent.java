/*
 * Event carrying a mute flag, which the fragment applies to its edit view.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

public class MuteChangeEvent {

    public final boolean muted;

    public MuteChangeEvent(boolean muted) {
        this.muted = muted;
    }


}

/*
 * Single callback reporting a new integer position to its implementer.
 */
package com.dalveren.sz.mediasdk.ui.inter;

public interface PositionListener {
    void onPositionChanged(int pos);
}

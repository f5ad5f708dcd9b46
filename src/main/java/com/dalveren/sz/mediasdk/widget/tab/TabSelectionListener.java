/*
 * Callback receiving tab selections reported by the centring tab layout manager.
 */
package com.dalveren.sz.mediasdk.widget.tab;

public interface TabSelectionListener {
    void onTabSelected(int position, boolean isSecondTap, boolean isFirstFlag);
}

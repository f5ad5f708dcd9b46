/*
 * Placeholder class with only a no-argument constructor and no state.
 */
package com.dalveren.sz.mediasdk.ui.fragment;

public class EmptyFragment {
    public EmptyFragment() {
    }
}

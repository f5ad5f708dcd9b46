/*
 * Mutable wrapper holding one boolean in a public field that callers change directly.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

public class BooleanHolder {

    public boolean flag;

    public BooleanHolder(boolean flag) {
        this.flag = flag;
    }
}

/*
 * Mutable wrapper holding one int in a public field, alongside two type constants, 1 and 2.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

public class IntValueHolder {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;

    public int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}

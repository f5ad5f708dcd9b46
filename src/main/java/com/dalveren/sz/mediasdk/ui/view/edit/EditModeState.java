/*
 * Holds an int mode where 1 means primary and 2 means secondary; any other value, including the
 * default 0, makes both checks false.
 */
package com.dalveren.sz.mediasdk.ui.view.edit;

public class EditModeState {

    private int state;

    public static final int STATE_PRIMARY = 1;
    public static final int STATE_SECONDARY = 2;

    public int getState() {
        return state;
    }


    public boolean isSecondaryState() {
        return state == STATE_SECONDARY;
    }


    public boolean isPrimaryState() {
        return state == STATE_PRIMARY;
    }


    public void setState(int state) {
        this.state = state;
    }


}

/*
 * Click listener that passes every raw click, together with itself, to ClickDebouncer; its
 * onSeabankClick callback forwards the view to the keyboard view's confirm handler.
 */
package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.view.View;

import com.dalveren.bke.lib.commonui.interfaces.ClickDebouncer;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;

public final class KeyboardClickListener implements SeabankClickListener {
    public final KeyboardBaseView keyboardBaseView;

    public KeyboardClickListener(KeyboardBaseView keyboardBaseView) {
        this.keyboardBaseView = keyboardBaseView;
    }

    @Override
    public void onClick(View v) {
        ClickDebouncer.handleClick(this, v);
    }

    @Override
    public final void onSeabankClick(View v) {
        this.keyboardBaseView.onConfirmClick(v);
    }
}

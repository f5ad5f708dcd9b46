package com.dalveren.bke.lib.commonui.arraytextview;

import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;

/**
 * Input connection of an {@link ArrayEditText}: text the input method commits goes straight into
 * the view's char array, and deletions remove characters before the cursor.
 */
public class ArrayInputConnection extends BaseInputConnection {

    private final ArrayEditText view;

    public ArrayInputConnection(ArrayEditText view, boolean fullEditor) {
        super(view, fullEditor);
        this.view = view;
    }

    @Override
    public boolean commitText(CharSequence text, int newCursorPosition) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            view.onCharInput(text.charAt(i));
        }
        return true;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        for (int i = 0; i < beforeLength; i++) {
            view.onTextDeleted();
        }
        return true;
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        // Key events (delete, enter, characters) go through the view's own key handling.
        return view.dispatchKeyEvent(event);
    }
}

package com.dalveren.bke.lib.commonui.arraytextview;

/**
 * Char-array text input that custom keyboards type into: characters go in and out one by one, so
 * the text never becomes a String.
 */
public interface ArrayTextInput {

    /**
     * Inserts one character at the cursor (replacing any selection).
     */
    void onCharInput(char ch);

    /**
     * Deletes the character before the cursor (or the selection).
     */
    void onTextDeleted();

    /**
     * Clears the text.
     */
    void clear();
}

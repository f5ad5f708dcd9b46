// Stand-in for the text-field fork of Material Components the project used (not served): the
// watcher an AbsTextInputLayout registers on its entry view.
package com.google.android.material.textfield.custom;

/**
 * Told before the entry's text changes and after, with the new length.
 */
public interface AdaptTextWatcher {

    void beforeTextChanged();

    void onTextChanged(int length);
}

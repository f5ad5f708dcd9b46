// Stand-in for React Native (react-android): com.facebook.react.views.textinput.ReactEditText.
package com.facebook.react.views.textinput;

import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The native view of a JavaScript TextInput.
 */
public class ReactEditText extends AppCompatEditText {
    public ReactEditText(Context context) {
        super(context);
    }
}

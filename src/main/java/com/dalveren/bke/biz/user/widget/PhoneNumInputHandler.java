/*
 * Optional hook that PhoneNumEditText gets from ServiceRegistry to replace its built-in prefix
 * stripping and length cap.
 */
package com.dalveren.bke.biz.user.widget;

import android.widget.EditText;

import androidx.annotation.NonNull;

/**
 * PhoneNum 输入框处理相关逻辑
 */
public interface PhoneNumInputHandler {
    void stripCountryCode(@NonNull EditText editText);
    void applyMaxLength(@NonNull EditText editText);
}

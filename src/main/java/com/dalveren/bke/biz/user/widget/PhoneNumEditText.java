/*
 * A phone-number EditText that caps input length and strips a leading "62" when it loses focus. If
 * a PhoneNumInputHandler is registered in ServiceRegistry, both jobs go to it; otherwise built-in
 * rules apply. After every text change the length cap is recomputed and the full text is passed to
 * the listener set with setListener.
 */
package com.dalveren.bke.biz.user.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.lib.spi.ServiceRegistry;

/**
 * 自定义 PhoneNumEditText
 * 1. 限制 phone number 的最大输入长度
 * 2. 失去焦点时，去掉号码开头的国家码 62
 */
public class PhoneNumEditText extends AppCompatEditText {

    private final String             logTag      = PhoneNumEditText.class.getSimpleName();
    @Nullable
    private final PhoneNumInputHandler inputHandler;

    private       PhoneNumChangeListener listener = null;

    public PhoneNumEditText(Context context) {
        this(context, null);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, androidx.appcompat.R.attr.editTextStyle);
    }

    public PhoneNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Looked up once. A null result selects the built-in rules in updateMaxLength and
        // stripCountryCode.
        inputHandler = ServiceRegistry.getInstance().get(PhoneNumInputHandler.class);
        // Must follow the lookup, because updateMaxLength reads inputHandler.
        setupListeners();
    }

    private void setupListeners() {
        // 1. 最大长度限制
        updateMaxLength();
        // 2. 失去焦点时，去掉号码中的国家码
        setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The flag is the new focus state, so stripping happens only on focus loss.
                if (!b) {
                    stripCountryCode();
                }
            }
        });
        // 文本变化后，更新最大限制长度并通知 listener
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The allowed length depends on the prefix, so it is recomputed after each edit.
                // This also runs after stripCountryCode's setText.
                updateMaxLength();
                if (listener != null) {
                    listener.onPhoneNumChanged(editable.toString());
                }
            }
        });
    }

    /**
     * 更新允许输入的最大长度
     */
    private void updateMaxLength() {
        if (inputHandler != null) {
            inputHandler.applyMaxLength(this);
        } else {
            Editable phoneNumText = getText();
            int maxPhoneNumLen = getResources().getInteger(R.integer.bke_phone_max_len);
            int realPhoneNumLen = maxPhoneNumLen;
            // With N from bke_phone_max_len: "08…" allows N+1, "62…" allows N+2, "6208…" allows
            // N+3, and anything else, including text shorter than two characters, allows N.
            if (phoneNumText.length() > 1) {
                if (TextUtils.equals("08", phoneNumText.subSequence(0, 2))) {
                    realPhoneNumLen = maxPhoneNumLen + 1;
                } else if (TextUtils.equals("62", phoneNumText.subSequence(0, 2))) {
                    realPhoneNumLen = maxPhoneNumLen + 2;
                    // The "08" after "62" is checked only when there are at least four characters.
                    if (phoneNumText.length() > 3 && TextUtils.equals("08", phoneNumText.subSequence(2, 4))) {
                        realPhoneNumLen = realPhoneNumLen + 1;
                    }
                }
            }
            InputFilter[] filters = {new InputFilter.LengthFilter(realPhoneNumLen)};
            // Replaces all current input filters with this single length filter.
            setFilters(filters);
        }
    }

    /**
     * 删除号码中的国家码
     */
    private void stripCountryCode() {
        if (inputHandler != null) {
            inputHandler.stripCountryCode(this);
            // Returning keeps the built-in stripping from running as well.
            return;
        }

        String phoneNum = getText().toString();
        // Only one leading "62" is removed: "6208123" becomes "08123". The setText call fires the
        // text watcher, which recomputes the cap and notifies the listener.
        if (phoneNum.startsWith("62")) {
            phoneNum = phoneNum.substring(2);
            setText(phoneNum);
        }
    }

    /**
     * Holds one listener: a new call replaces the previous one, and null stops notifications.
     */
    public void setListener(PhoneNumChangeListener listener) {
        this.listener = listener;
    }

    public interface PhoneNumChangeListener {
        void onPhoneNumChanged(String phoneNum);
    }
}

/*
 * EditText for a React text-input component. It is made single-line on construction, maps a
 * return-key name to an IME action, and sizes text through FontSizeConfig so font scaling can be
 * switched on or off. A staged input type is forwarded to setInputType, while blurOnSubmit is only
 * stored and read back here. Clearing focus also runs onBlurCleanup, which does nothing in this
 * class.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.Context;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.Nullable;

/**
 * React 组件专用的 TextInput 控件
 */

public class ReactArrayEditText extends ArrayEditText {
    /**
     * Holds the requested font size and the scaling flag; applyFontSize turns them into a pixel
     * size.
     */
    private FontSizeConfig fontScaleHelper = new FontSizeConfig();

    private int stagedInputType;
    @Nullable
    private String returnKeyType;
    private boolean blurOnSubmit = true;


    public ReactArrayEditText(Context context) {
        super(context);
        setSingleLine(true);
    }

    /**
     * Null or unrecognised names fall back to IME_ACTION_DONE: "search" gives IME_ACTION_SEARCH
     * and "enter" gives IME_ACTION_DONE.
     */
    private void applyReturnKeyType() {
        int imeOptions = EditorInfo.IME_ACTION_DONE;
        if (returnKeyType != null) {
            switch (returnKeyType) {
                case "none":
                    imeOptions = EditorInfo.IME_ACTION_NONE;
                    break;
                case "go":
                    imeOptions = EditorInfo.IME_ACTION_GO;
                    break;
                case "search":
                    imeOptions = EditorInfo.IME_ACTION_SEARCH;
                    break;
                case "send":
                    imeOptions = EditorInfo.IME_ACTION_SEND;
                    break;
                case "next":
                    imeOptions = EditorInfo.IME_ACTION_NEXT;
                    break;
                case "previous":
                    imeOptions = EditorInfo.IME_ACTION_PREVIOUS;
                    break;
                default:
                    imeOptions = EditorInfo.IME_ACTION_DONE;
            }
        }
        setImeOptions(imeOptions);
    }

    @Override
    public void clearFocus() {
        super.clearFocus();
        onBlurCleanup();
    }

    public boolean getBlurOnSubmit() {
        return blurOnSubmit;
    }

    public int getStagedInputType() {
        return stagedInputType;
    }

    /**
     * The text size is reapplied only when the flag actually changes.
     */
    public void setAllowFontScaling(boolean allowFontScaling) {
        if (fontScaleHelper.isAllowFontScaling() != allowFontScaling) {
            fontScaleHelper.setAllowFontScaling(allowFontScaling);
            applyFontSize();
        }
    }

    public void setBlurOnSubmit(boolean blurOnSubmit) {
        this.blurOnSubmit = blurOnSubmit;
    }

    public void setReturnKeyType(String returnKeyType) {
        this.returnKeyType = returnKeyType;
        applyReturnKeyType();
    }

    /**
     * Stored for getStagedInputType and applied at once, which may add a number filter through
     * ArrayEditText.setInputType.
     */
    public void setStagedInputType(int stagedInputType) {
        this.stagedInputType = stagedInputType;
        setInputType(stagedInputType);
    }

    /**
     * Skips ArrayEditText's dp conversion: the size is stored in fontScaleHelper, and the pixel
     * size it computes is set.
     */
    @Override
    public void setTextSize(float size) {
        fontScaleHelper.setFontSize(size);
        applyFontSize();
    }

    public void applyFontSize() {
        setTextSizeInPx(fontScaleHelper.getPixelFontSize());
    }

    public void dismissFocus() {
        clearFocus();
        onBlurCleanup();
    }

    public void onBlurCleanup() {
    }

    public void requestInputFocus() {
        requestFocus();
    }

    /**
     * Clears the text by setting an empty encrypted text.
     */
    public void clearText(){
        setEncryptedText("");
    }
}

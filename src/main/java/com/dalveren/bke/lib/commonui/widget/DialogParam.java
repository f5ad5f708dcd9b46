/*
 * Holds the title, message, button labels and listeners, cancel behavior and image for a
 * two-button dialog, filled through chained setters and read back through getters. No validation
 * or defaulting happens here: unset references stay null, and cancelable stays false until it is
 * set.
 */
package com.dalveren.bke.lib.commonui.widget;

import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DialogParam {
    @Nullable private String title;
    @Nullable private String message;
    @Nullable private String leftButtonText;
    @Nullable private String rightButtonText;
    @Nullable private View.OnClickListener leftListener;
    @Nullable private View.OnClickListener rightListener;
    private boolean cancelable;
    private DialogInterface.OnCancelListener cancelListener;
    /**
     * Public and also settable through setDrawable; drawableUrl has no setter, so it is assigned
     * only by writing the field directly.
     */
    @Nullable public Drawable drawable;
    @Nullable public String drawableUrl;

    /**
     * Instances come only from builder(), which returns an empty object ready for chaining.
     */
    private DialogParam() {
    }

    public static DialogParam builder() {
        return new DialogParam();
    }

    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    @Nullable
    public String getDrawableUrl() {
        return drawableUrl;
    }

    @Nullable public String getLeftButtonText() {
        return leftButtonText;
    }

    @Nullable public View.OnClickListener getLeftListener() {
        return leftListener;
    }

    /**
     * Returns whatever setMessage stored, or null if setMessage was never called.
     */
    @NonNull
    public String getMessage() {
        return message;
    }

    @Nullable public String getRightButtonText() {
        return rightButtonText;
    }

    @Nullable public View.OnClickListener getRightListener() {
        return rightListener;
    }

    @Nullable public String getTitle() {
        return title;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    @Nullable public DialogInterface.OnCancelListener getCancelListener() {
        return cancelListener;
    }

    /**
     * Each setter stores its argument as given, null included, and returns this so calls can be
     * chained.
     */
    public DialogParam setCancelListener(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
        return this;
    }

    public DialogParam setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public DialogParam setDrawable(@Nullable Drawable drawable) {
        this.drawable = drawable;
        return this;
    }

    public DialogParam setLeftButtonText(
            @Nullable String leftButtonText) {
        this.leftButtonText = leftButtonText;
        return this;
    }

    public DialogParam setLeftListener(
            @Nullable View.OnClickListener leftListener) {
        this.leftListener = leftListener;
        return this;
    }

    public DialogParam setMessage(@NonNull String message) {
        this.message = message;
        return this;
    }

    public DialogParam setRightButtonText(
            @Nullable String rightButtonText) {
        this.rightButtonText = rightButtonText;
        return this;
    }

    public DialogParam setRightListener(
            @NonNull View.OnClickListener rightListener) {
        this.rightListener = rightListener;
        return this;
    }

    public DialogParam setTitle(@Nullable String title) {
        this.title = title;
        return this;
    }
}

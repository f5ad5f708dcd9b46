package com.dalveren.bke.lib.commonui.widget.textinput;

import android.graphics.Rect;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Editable;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A password transformation that masks every character with maskChar. Unlike the parent, it never
 * briefly reveals the last typed character.
 */
public class PasswordMaskTransformation extends PasswordTransformationMethod {

    private static char maskChar = '\u2022';

    public static char getMaskChar() {
        return maskChar;
    }

    private static PasswordMaskTransformation instance;

    /**
     * Created on the first call and reused after that.
     */
    public static PasswordMaskTransformation getInstance() {
        if (instance != null) {
            return instance;
        }
        instance = new PasswordMaskTransformation();
        return instance;
    }

    public static class MaskedCharSequence implements CharSequence {
        private CharSequence source;

        public MaskedCharSequence(CharSequence source) {
            this.source = source;
        }

        /**
         * Every index maps to the mask, while length follows the source, so positions line up one
         * to one with the real text.
         */
        @Override
        public char charAt(int index) {
            return getMaskChar();
        }

        @Override
        public int length() {
            return source.length(); // Length is unchanged.
        }

        @Override
        public CharSequence subSequence(int start, int end) {
            return new MaskedCharSequence(source.subSequence(start, end)); // Masked slice.
        }
    }

    private static void removeMaskSpans(Spannable s) {
        RevealTimer[] spans = s.getSpans(0, s.length(),
                RevealTimer.class);
        for (int i = 0; i < spans.length; i++) {
            s.removeSpan(spans[i]);
        }
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view) {

        // Non-Spannable sources are masked without adding any spans.
        if (source instanceof Spannable) {
            Spannable sp = (Spannable) source;

            // Remove spans we placed to back a reference to the control, those
            // are no longer useful and by removing them we allow the original
            // control to be freed if no longer referenced elsewhere.
            MaskSpanRef[] refSpans = sp.getSpans(0, sp.length(),
                    MaskSpanRef.class);

            for (int i = 0; i < refSpans.length; i++) {
                sp.removeSpan(refSpans[i]);
            }

            // Strip any pending reveal timer spans.
            removeMaskSpans(sp);

            // Add a new span that is used to map back to the control that
            // initiated the text transformation.
            sp.setSpan(new MaskSpanRef(view), 0, 0, Spannable.SPAN_POINT_POINT);

        }
        // A new wrapper is returned on each call, and it reads the source directly.
        return new MaskedCharSequence(source);
    }

    /**
     * Removes the reveal timer spans from the source text when the view loses focus.
     */
    @Override
    public void onFocusChanged(View view, CharSequence sourceText,
                               boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!focused && sourceText instanceof Spannable) {
            Spannable sp = (Spannable) sourceText;
            removeMaskSpans(sp);
        }
    }

    /**
     * These are left empty so the parent's watcher never adds reveal spans, and typed characters
     * stay masked.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Tracks the view by WeakReference so that when the TextView is no longer
     * referenced it can be garbage collected, which also implies the Editable
     * that is possibly set onto the TextView will also be garbage collected.
     */
    public static class MaskSpanRef extends WeakReference<View> implements NoCopySpan {
        public MaskSpanRef(View v) {
            super(v);
        }
    }

    /**
     * Removes itself from the spannable 1500 ms after creation.
     */
    public static class RevealTimer extends Handler implements UpdateLayout, Runnable {
        private Spannable mSpannable;
        private PasswordMaskTransformation mTransformation;

        public RevealTimer(Spannable sp, PasswordMaskTransformation ptt) {
            mSpannable = sp;
            mTransformation = ptt;

            // The deadline is 1500 ms after construction on the uptime clock, which does not
            // advance during deep sleep.
            postAtTime(this, SystemClock.uptimeMillis() + 1500);
        }

        @Override
        public void run() {
            // 到时后移除自身
            mSpannable.removeSpan(this);
        }
    }

}

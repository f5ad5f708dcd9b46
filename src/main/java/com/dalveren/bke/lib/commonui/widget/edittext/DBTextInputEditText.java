/*
 * Text input field that, when its crypto interface asks for encryption, pastes an encrypted form
 * of the clipboard text instead of the plain text. On a paste command it swaps the primary clip
 * for a plain-text clip holding the encrypted text under the same label, lets the framework paste
 * from it, then puts the original clip back, logging only text lengths. It can also turn off the
 * soft keyboard on focus and holds a maximum length for callers.
 */
package com.dalveren.bke.lib.commonui.widget.edittext;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

/**
 * Paste encryption happens only after setSecurityInterface supplies an interface whose needEncrypt
 * returns true; without one, pasting behaves as in the parent class.
 */
public class DBTextInputEditText extends TextInputEditText {
    private boolean usingSystemBkd = true;
    private static final String TAG = "DBTextInputEditText";
    private int maxLength = -1;

    private KeyboardBaseView.SecurityCryptoInterface securityInterface;

    private Context context;

    public int getMaxLength() {
        return maxLength;
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        // On paste, temporarily replace the clipboard with the encrypted text, then restore the original clip
        ClipboardManager systemService = (ClipboardManager) getContext()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData currentClip = null;
        // Only the first clip item is used, and only when it has text; in every other case with a
        // non-null clip, currentClip is still set, so the unchanged clip is simply written back
        // afterwards.
        if (securityInterface != null && securityInterface.needEncrypt()) {
            if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
                currentClip = systemService.getPrimaryClip();
                if (currentClip != null) {
                    if (1 <= currentClip.getItemCount()) {
                        ClipData.Item item = currentClip.getItemAt(0);
                        if (item != null) {
                            CharSequence text = item.getText();
                            if (text != null) {
                                final String b64EncodeOts = text.toString();
                                final String b64EncodeDes = securityInterface.encrypt(b64EncodeOts);
                                // The label is copied from the original clip description, or empty
                                // when there is no description.
                                final CharSequence label =
                                        currentClip.getDescription() != null ? currentClip.getDescription()
                                                .getLabel() : "";

                                systemService.setPrimaryClip(
                                        ClipData.newPlainText(label, b64EncodeDes));
                                AdapterCore.getLogHandler().logFormatted(TAG, "originText length %s, desText length %s",
                                        b64EncodeOts.length(), b64EncodeDes == null ? 0 : b64EncodeDes.length());
                            }
                        }
                    }
                }
            }
        }

        // super performs the paste from whatever clip is primary at this moment, so the swap must
        // come before this call and the restore after it.
        boolean ret = super.onTextContextMenuItem(id);
        if (currentClip != null) {
            // Restoring the clip can throw, for example a SecurityException; it is logged and the
            // paste result is still returned.
            try {
                systemService.setPrimaryClip(currentClip);
            } catch (Exception e) {
                AdapterCore.getLogHandler()
                        .logException(TAG, "onTextContextMenuItem is throw : ", e);
                AdapterCore.getLogHandler().log(TAG, "do clip.setPrimaryClip "
                        + "SecurityException, 不影响功能");
            }
        }
        return ret;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }

    public DBTextInputEditText(@NonNull Context context) {
        this(context, null);

    }

    public DBTextInputEditText(
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Passing false stops the soft keyboard from showing on focus; passing true later only updates
     * the flag and does not turn the soft keyboard back on.
     */
    public void setUsingSystemBkd(boolean usingSystemBkd) {
        this.usingSystemBkd = usingSystemBkd;
        if (!usingSystemBkd) {
            setShowSoftInputOnFocus(false);
        }
    }

    public void setSecurityInterface(
            KeyboardBaseView.SecurityCryptoInterface securityInterface) {
        this.securityInterface = securityInterface;
    }

}

/*
 * Password variant of ArrayEditText that can turn off the system keyboard. When a security
 * interface asks for encryption, it hands pasted text to the paste action in encrypted form. For
 * PASTE it reads the clipboard's first item, puts an encrypted plain-text clip with the same label
 * on the clipboard, runs the inherited action, then puts the original clip back. Other actions go
 * straight to the superclass.
 */
package com.dalveren.bke.lib.commonui.arraytextview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardBaseView;

public class PwdArrayEditText extends ArrayEditText {
    private static final String TAG = "PwdArrayEditText";

    private KeyboardBaseView.SecurityCryptoInterface securityInterface;
    // 是否使用系统键盘
    private boolean usingSystemBkd = true;

    public PwdArrayEditText(Context context) {
        this(context, null);
    }


    public PwdArrayEditText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdArrayEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Passing false stops the soft keyboard from opening on focus; passing true only records the
     * flag and leaves that setting as it is.
     */
    public void setUsingSystemBkd(boolean usingSystemBkd) {
        this.usingSystemBkd = usingSystemBkd;
        if (!usingSystemBkd) {
            setShowSoftInputOnFocus(false);
        }
    }

    @Override
    public void performAction(ActionFloatWindow.ActionCallBack.Action action) {
        ClipboardManager clip = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData localClip = null;
        // Encryption happens only when an interface is set, it reports needEncrypt, and the action
        // is PASTE.
        if (securityInterface != null && securityInterface.needEncrypt() && action == ActionFloatWindow.ActionCallBack.Action.PASTE) {
            // 对剪贴板内容进行加密处理
            localClip = clip.getPrimaryClip();
            if (localClip != null && localClip.getItemCount() >= 1) {
                ClipData.Item item = localClip.getItemAt(0);
                if (item != null) {
                    CharSequence clipCharSequence = item.getText();
                    if (clipCharSequence != null) {
                        String encryptClip = securityInterface.encrypt(clipCharSequence.toString());
                        // Keeps the original label, or an empty label when the clip has no
                        // description.
                        ClipData encryptLocalClip = ClipData.newPlainText(localClip.getDescription() != null ? localClip.getDescription().getLabel() : "", encryptClip);
                        clip.setPrimaryClip(encryptLocalClip);
                    }
                }
            }
        }
        super.performAction(action);
        // localClip is set whenever a clip was read for encryption, even if its first item had no
        // text, so the restore runs in that case too.
        if (localClip != null) {
            // 把原来的剪贴板内容放回去
            try {
                // A failure to restore the clip is only logged at info level.
                clip.setPrimaryClip(localClip);
            } catch (Exception e) {
                AdapterCore.getLogHandler().info(TAG, "do clip.setPrimaryClip SecurityException, 不影响功能");
            }
        }
    }

    public void setSecurityInterface(KeyboardBaseView.SecurityCryptoInterface securityInterface) {
        this.securityInterface = securityInterface;
    }
}

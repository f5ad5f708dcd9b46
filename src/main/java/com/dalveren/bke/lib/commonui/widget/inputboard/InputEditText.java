/*
 * Extends EditText to report Back presses to an EditProcessCallback before the input method
 * handles them. It also replaces context-menu paste with its own insertion of the clipboard's
 * first item as plain text, then reports the resulting caret position through the same callback.
 */
package com.dalveren.bke.lib.commonui.widget.inputboard;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class InputEditText extends AppCompatEditText {
    private static String TAG = InputEditText.class.getSimpleName();
    private Context context;
    private EditProcessCallback editProcessCallback;

    public InputEditText(Context context) {
        super(context);
        this.context = context;
    }

    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public InputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Coerces the first clip item to plain text, so styled or URI clips arrive as text. It returns
     * silently if there is no clip, no item or no text.
     */
    private void pasteFromClipboard() {
        //查询剪切板
        ClipboardManager cbManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cbManager.getPrimaryClip() == null) {
            return;
        }
        ClipData cbData = cbManager.getPrimaryClip();
        //把内容拿出来
        ClipData.Item item = cbData.getItemAt(0);
        if (item == null) {
            return;
        }
        String temp = null;
        CharSequence text = item.coerceToText(context);
        if (text != null) {
            temp = text.toString();
        }
        CharSequence pasteText = temp;
        if (pasteText == null) {
            return;
        }
        // The selection is replaced in either order of its ends. For example, "hello" with
        // selection 1..3 pasted with "XY" becomes "hXYlo" with the caret at 3.
        int position = 0;
        if (getText() != null) {
            int start = Math.min(getSelectionStart(), getSelectionEnd());
            int end = Math.max(getSelectionStart(), getSelectionEnd());
            StringBuilder builder = new StringBuilder()
                    .append(getText().subSequence(0, start))
                    .append(pasteText.toString())
                    .append(getText().subSequence(end, getText().length()));
            setText(builder.toString());
            position = start + pasteText.length();
        } else {
            setText(pasteText.toString());
            position = pasteText.length();
        }
        // A failed setSelection is logged and the inserted text is kept.
        try {
            setSelection(position);
        } catch (Exception e) {
            AdapterCore.getLogHandler().logError(TAG, "set selection failed:", e);
        }
        // Reports the caret even if setSelection failed, so the owner can clamp it.
        if (editProcessCallback != null) {
            editProcessCallback.onSelectionEnd(position);
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        AdapterCore.getLogHandler().log("InputBoardView", "---onKeyPreIme---");
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            AdapterCore.getLogHandler().log("InputBoardView", "---KEYCODE_BACK---");
            if (editProcessCallback != null) {
                editProcessCallback.onBackPressed();
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }


    @Override
    public boolean onTextContextMenuItem(int id) {
        // Returns true so the framework's own paste does not run a second time.
        if (id == android.R.id.paste) {
            pasteFromClipboard();
            return true;
        }
        return super.onTextContextMenuItem(id);
    }

    public void setEditProcessCallback(EditProcessCallback editProcessCallback) {
        this.editProcessCallback = editProcessCallback;
    }

    public interface EditProcessCallback {
        void onBackPressed();

        void onSelectionEnd(int selection);
    }
}

/*
 * Shows a dialog that cannot be cancelled, with a progress bar and a description line inflated
 * from one layout; callers change the progress and the text after showing it.
 */
package com.dalveren.bke.lib.react.forceupdate;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.react.R;

public class ForceUpdateDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView textView;
    private View view;

    public ForceUpdateDialog(@NonNull Context context) {
        super(context);
        initView(context);
    }


    public ForceUpdateDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    /**
     * Both constructors pass through here, so the content view, the child views and the window
     * background are set before any caller can show the dialog; the progress starts at 0.
     */
    private void initView(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.layout_force_update_dialog, null);
        setContentView(view);
        // The back key and outside taps cannot dismiss it, so it stays open until code closes it.
        setCancelable(false);

        progressBar = view.findViewById(R.id.progress);
        progressBar.setProgress(0);

        textView = view.findViewById(R.id.dialog_desc);

        Window dialogWindow = getWindow();
        if (null != dialogWindow) {
            dialogWindow.setBackgroundDrawableResource(R.drawable.bg_force_update_window);
        }

    }

    public void setDescText(int res) {

        if (null != textView) {
            textView.setText(res);
        }

        // Asks for a new layout pass so that text of a different length is measured again.
        view.requestLayout();
        view.invalidate();
    }

    public void updateProgress(int progress) {
        if (null != progressBar) {
            progressBar.setProgress(progress);
        }
    }

}

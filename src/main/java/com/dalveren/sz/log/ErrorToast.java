/*
 * Fallback that shows an error as a custom long toast built from an application-level context.
 * showError inflates the same notify layout the popup uses, fills in the message and trace, and
 * wires the detail button to open ErrorInfoActivity. Before showing the toast, it reaches into the
 * Toast's internal mTN and mParams fields by reflection to widen the window and change its flags.
 * If that step fails, the toast is still shown with its default window settings.
 */
package com.dalveren.sz.log;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ErrorToast {
    private Context context;

    public ErrorToast(Context context) {
        this.context = context;
    }

    /**
     * Searches only the object's runtime class via getDeclaredField, so a field declared in a
     * superclass is not found and NoSuchFieldException is thrown.
     */
    private Object readField(Object object, String fieldName) throws NoSuchFieldException, IllegalAccessException {
        Field field = object.getClass().getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(object);
    }

    public void showError(final String stackTrace, final String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.szlog_notify, null);
        TextView msgTextView = view.findViewById(R.id.msg_id);
        TextView stacktraceTextView = view.findViewById(R.id.stacktrace_id);
        msgTextView.setText("内部被捕获异常：" + msg);
        stacktraceTextView.setText(stackTrace);
        // The Toast is built with the stored context, while the inflater comes from that context's
        // application context.
        final Toast toast = new Toast(context);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_LONG);
        Button pauseBtn = view.findViewById(R.id.detail_id);
        // launch receives this possibly non-activity context, and that works because launch adds
        // FLAG_ACTIVITY_NEW_TASK; the click then cancels the toast early.
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ErrorInfoActivity.launch(context, msg, stackTrace);
                toast.cancel();
            }
        });

        try {
            Object mTN = readField(toast, "mTN");
            if (mTN != null) {
                Object mParams = readField(mTN, "mParams");
                if (mParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams params = (WindowManager.LayoutParams) mParams;
                    // Plain assignment replaces whatever flags the toast had set, leaving exactly
                    // not-focusable and keep-screen-on. The width then fills the screen and the
                    // height wraps the content.
                    params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        // Runs whether or not the reflective adjustment succeeded, because the catch above
        // swallows every Throwable.
        toast.show();
    }
}

/*
 * Shows one error on its own screen. launch packs a message and a stack trace into the intent
 * extras, and onCreate reads them back into two text views and wires a close button to finish the
 * activity. Each overridden lifecycle method places its super call between matching begin and end
 * calls on ActivityLifecycleManager, so every step of setup runs inside that pair.
 */
package com.dalveren.sz.log;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dalveren.apm.core.activity.ActivityLifecycleManager;

public class ErrorInfoActivity extends Activity {

    public static final String EXTRA_MSG = "extra_msg";
    public static final String EXTRA_STACK_TRACE = "extra_stack_trace";

    /**
     * Either string may be null; getStringExtra then returns null, and setText shows the matching
     * view empty.
     */
    public static void launch(Context context, String msg, String stackTrace) {
        Intent intent = new Intent();
        intent.setClass(context, ErrorInfoActivity.class);
        intent.putExtra(EXTRA_MSG, msg);
        intent.putExtra(EXTRA_STACK_TRACE, stackTrace);
        // Required when the context is not an activity, as with the application context that
        // ErrorToast passes in.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // createBegin runs before super.onCreate and createEnd runs only after the views are
        // bound, so the whole setup falls between the two calls.
        ActivityLifecycleManager.createBegin(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.szlog_activity_err_info);
        String msg = getIntent().getStringExtra(EXTRA_MSG);
        String stackTrace = getIntent().getStringExtra(EXTRA_STACK_TRACE);
        TextView msgTextView = (TextView) findViewById(R.id.msg_id);
        TextView stacktraceTextView = (TextView) findViewById(R.id.stacktrace_id);
        msgTextView.setText(msg);
        stacktraceTextView.setText(stackTrace);
        // Close only finishes this activity and changes nothing else in the task that launch
        // started.
        findViewById(R.id.close_id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ActivityLifecycleManager.createEnd(this);
    }

    @Override
    public void onRestart() {
        ActivityLifecycleManager.restartBegin(this);
        super.onRestart();
        ActivityLifecycleManager.restartEnd(this);
    }

    @Override
    public void onResume() {
        ActivityLifecycleManager.resumeBegin(this);
        super.onResume();
        ActivityLifecycleManager.resumeEnd(this);
    }

    @Override
    public void onStart() {
        ActivityLifecycleManager.startBegin(this);
        super.onStart();
        ActivityLifecycleManager.startEnd(this);
    }
}

package com.dalveren.bke.biz.base.mvvm.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.dalveren.bke.biz.base.mvvm.binding.command.BindingCommand;

/**
 * Binding adapters that attach view model commands to views.
 */
public class ViewAdapter {
    /** Clicks closer together than this run the command once when throttled. */
    public static final long CLICK_INTERVAL = 1000L;

    /**
     * Runs clickCommand on each click of view; with isThrottleFirst, only the first click of each
     * CLICK_INTERVAL runs it.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        if (clickCommand == null) {
            view.setOnClickListener(null);
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick = -CLICK_INTERVAL;

            @Override
            public void onClick(View v) {
                long now = SystemClock.elapsedRealtime();
                if (isThrottleFirst && now - lastClick < CLICK_INTERVAL) {
                    return;
                }
                lastClick = now;
                clickCommand.execute();
            }
        });
    }
}

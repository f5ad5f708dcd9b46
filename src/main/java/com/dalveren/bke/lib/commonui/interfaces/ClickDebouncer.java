/*
 * Debounces view clicks for SeabankClickListener: it reports the view's resource entry name for
 * tracing, then calls onSeabankClick only when no click is stored for that view id or 500 ms or
 * more have passed since the stored one, in the interface's shared map.
 */
package com.dalveren.bke.lib.commonui.interfaces;

import android.view.View;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Map;

/**
 * 共享的防抖处理工具类，为SeabankClickListener的默认方法提供实现
 */
public final class ClickDebouncer {

    /**
     * 防抖处理方法，为SeabankClickListener提供默认实现
     *
     * @param listener 点击侦听器
     * @param v 点击的视图
     */
    public static void handleClick(SeabankClickListener listener, View v) {
        int viewId = v.getId();// 获取点击控件的ID
        // 通过view id获取name
        try {
            AdapterCore.getTraceIdHandler().recordViewName(v.getResources().getResourceEntryName(viewId));
        } catch (Exception e) {
            // A view with no id or an unknown id makes the name lookup throw; that is only logged
            // and the click still goes on to the debounce check.
            AdapterCore.getLogHandler().logMessage(SeabankClickListener.class.getSimpleName(), "onClick view cannot find its entry name");
        }
        long currentTime = System.currentTimeMillis();// 获取当前时间戳

        Map<Integer, Long> lastClickTimes = SeabankClickListener.lastClickTimes;
        if (lastClickTimes.containsKey(viewId) &&
                SeabankClickListener.DEBOUNCE_INTERVAL > (currentTime - lastClickTimes.get(viewId))) { // 判断是否超过时间间隔
            // A dropped click still refreshes the stored time, so taps at 0, 400 and 800 ms pass
            // only the first.
            lastClickTimes.put(viewId, currentTime);
            return;
        }

        // 更新上次点击时间并执行点击回调
        lastClickTimes.put(viewId, currentTime);
        listener.onSeabankClick(v);
    }
}

/*
 * Debounces menu item clicks by item id against DebouncedMenuItemClickListener's shared map of
 * last click times. A dropped click returns false; otherwise the listener's own result is
 * returned.
 */
package com.dalveren.bke.lib.commonui.util;

import android.view.MenuItem;

import java.util.Map;

/**
 * 共享的菜单防抖处理工具类，为DebouncedMenuItemClickListener的默认方法提供实现
 */
public final class MenuClickDebouncer {

    /**
     * 菜单防抖处理方法
     *
     * @param listener 菜单侦听器
     * @param menuItem 点击的菜单项
     * @return 是否处理了点击事件
     */
    public static boolean handleMenuClick(DebouncedMenuItemClickListener listener, MenuItem menuItem) {
        int menuId = menuItem.getItemId();// 获取点击的菜单项ID
        long currentTime = System.currentTimeMillis();// 获取当前时间戳

        Map<Integer, Long> lastClickTimes = DebouncedMenuItemClickListener.lastClickTimes;
        if (lastClickTimes.containsKey(menuId) &&
                DebouncedMenuItemClickListener.DEBOUNCE_INTERVAL > (currentTime - lastClickTimes.get(menuId))) { // 判断是否超过时间间隔
            // A dropped click still refreshes the time: clicks at 0, 300 and 900 ms are dropped at
            // 300 and passed at 900.
            lastClickTimes.put(menuId, currentTime);
            return false;
        }

        // 更新上次点击时间并执行点击回调
        lastClickTimes.put(menuId, currentTime);
        return listener.onDebouncedMenuItemClick(menuItem);
    }
}

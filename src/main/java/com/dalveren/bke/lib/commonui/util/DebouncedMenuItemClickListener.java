package com.dalveren.bke.lib.commonui.util;

import android.view.MenuItem;

import com.dalveren.bke.lib.commonui.widget.BkeToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 带防抖功能的菜单点击监听器接口，防止菜单项被快速点击
 */
public interface DebouncedMenuItemClickListener extends BkeToolbar.OnMenuItemClickListener {

    /** 默认防抖间隔为500ms */
    long DEBOUNCE_INTERVAL = 500;

    /** 保存各菜单项上次点击时间 */
    Map<Integer, Long> lastClickTimes = new HashMap<>(8);

    /**
     * 菜单点击处理函数，经过防抖处理
     *
     * @param item 被点击的菜单项
     * @return 是否处理了点击事件
     */
    boolean onDebouncedMenuItemClick(MenuItem item);

    /**
     * 重写原有接口方法，增加防抖逻辑
     *
     * @param item 被点击的菜单项
     * @return 是否处理了点击事件
     */
    @Override
    default boolean onMenuItemClick(MenuItem item) {
        // 通过静态工具类处理菜单点击事件
        return MenuClickDebouncer.handleMenuClick(this, item);
    }
}

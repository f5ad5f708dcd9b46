/*
 * Click listener whose default onClick hands every click to ClickDebouncer, which calls
 * onSeabankClick only when the debounce allows it. Interface fields are implicitly static, so one
 * last-click map, keyed by view id, is shared by all implementers.
 */
package com.dalveren.bke.lib.commonui.interfaces;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public interface SeabankClickListener extends View.OnClickListener {

    /** 默认为500ms */
    long DEBOUNCE_INTERVAL = 500;

    /** 保存各控件上次点击时间，初始化为容量为8的HashMap */
    Map<Integer, Long> lastClickTimes = new HashMap<>(8);

    /**
     * 防止双击的点击处理函数
     *
     * @param v 点击的视图
     */
    void onSeabankClick(View v);

    /**
     * 根据点击的视图进行防抖处理
     *
     */
    @Override
    default void onClick(View v) {
        // 通过静态工具类处理点击事件
        ClickDebouncer.handleClick(this, v);
    }
}

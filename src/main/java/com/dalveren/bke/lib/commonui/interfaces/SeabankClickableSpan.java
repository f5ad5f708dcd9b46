/*
 * Clickable text span that reports the clicked widget's resource entry name for tracing and draws
 * its text blue without an underline. It also keeps a per-instance click time that isClickAllowed
 * uses to debounce.
 */
package com.dalveren.bke.lib.commonui.interfaces;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

/**
 * 带防抖功能的可点击Span基类
 */
public class SeabankClickableSpan extends ClickableSpan {
    /** 点击间隔时间(毫秒) */
    public long clickIntervalMs = 300;

    /** 最后一次点击时间 */
    private long lastClickTime = 0;

    /**
     * 负责处理点击响应事件，此处仅上报控件名称
     * @param widget 点击的视图
     */
    @Override
    public void onClick(@NonNull View widget) {
        int viewId = widget.getId();// 获取点击控件的ID
        //通过view id获取name
        try {
            AdapterCore.getTraceIdHandler().recordViewName(widget.getResources().getResourceEntryName(viewId));
        } catch (Exception e) {
            AdapterCore.getLogHandler().logMessage("SeabankSpanClickListener", "onClick view cannot find its entry name");
        }
    }

    /**
     * Not calling super skips its link color and underline; this span's blue color and no
     * underline apply instead.
     */
    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        // 设置文本的颜色
        ds.setColor(Color.BLUE);
        // 不显示下划线
        ds.setUnderlineText(false);
    }

    /**
     * 检查是否允许点击(防抖逻辑)
     * @return 是否允许点击
     */
    public boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Allowed only when strictly more than clickIntervalMs has passed, and every call stores
        // its time: with 300 ms, calls at 1000, 1200 and 1550 return true, false, true.
        if (currentTime - lastClickTime > clickIntervalMs) {
            lastClickTime = currentTime;
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }
}

/*
 * Declares a callback that receives a mode as an int, with two mode constants, 0x01 and 0x02.
 */
package com.dalveren.bke.biz.base.service;

/**
 * 模式监听器，通知配置环境模式
 */
public interface ModeListener {

    /**
     * 开发模式
     */
    int TYPE_ONE = 0x01;
    /**
     * 用户模式
     */
    int TYPE_TWO = 0x02;

    void onModeChanged(int type);
}

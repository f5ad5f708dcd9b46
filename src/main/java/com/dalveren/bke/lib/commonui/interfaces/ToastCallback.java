/*
 * Callback contract through which a caller asks for a toast message to be shown.
 */
package com.dalveren.bke.lib.commonui.interfaces;

/**
 * @description ： toast回调接口
 */
public interface ToastCallback {
    void showToast(String msg);
}

/*
 * Contract for a component that shows, hides and reports its loading indicator.
 */
package com.dalveren.bke.lib.commonui.interfaces;

/**
 * @description ： loading页面控制接口
 */
public interface LoadingControl {

    boolean isLoading();

    void showLoading();

    void hideLoading();

}

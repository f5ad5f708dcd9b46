/*
 * Provides the "app" variant of the login view-model contract and keeps no state of its own. Every
 * method except source forwards its arguments to LifecycleDispatcher or BaseViewModelUtils
 * together with this instance, so the helpers decide the behaviour and can tell which contract
 * called them. Lifecycle callbacks go to LifecycleDispatcher, while flow queries and extras go to
 * BaseViewModelUtils.
 */
package com.dalveren.bke.digitalbank.container.user.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleDispatcher;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelContract;
import com.dalveren.bke.biz.user.viewmodel.BaseViewModelUtils;

public class AppViewModel implements BaseViewModelContract {
    /**
     * 来源标识
     */
    @Override
    public String source() {
        // A constant value, whereas SofttokenViewModel derives its source through
        // BaseViewModelUtils.getPlatformName.
        return "app";
    }

    /**
     * 是否需要拦截
     */
    @Override
    public boolean shouldIntercept(ViewModel viewModel) {
        // The interception answer comes from LifecycleDispatcher, the same dispatcher that
        // receives this instance's lifecycle callbacks below.
        return LifecycleDispatcher.dispatchIntercept(this, viewModel);
    }

    /**
     * 获取额外
     */
    @Override
    public Object getExtra(String extraKey) {
        return BaseViewModelUtils.getContextValue(this, extraKey);
    }

    /**
     * 流程是否开始
     */
    @Override
    public boolean onFlowStart(Activity activity, ViewModel viewModel, String phone, String extra, String id) {
        // The helper's boolean is returned unchanged; phone, extra and id are passed in the same
        // order that buildFlowKey receives them.
        return BaseViewModelUtils.handleFlowResult(this, activity, viewModel, phone, extra, id);
    }

    /**
     * 创建
     */
    @Override
    public void onCreate(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchCreate(this, context, bundle);
    }

    /**
     * 开始
     */
    @Override
    public void onStart(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchResume(this, context, bundle);
    }

    /**
     * 恢复
     */
    @Override
    public void onResume(Context context, Bundle bundle) {
        LifecycleDispatcher.dispatchStart(this, context, bundle);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        LifecycleDispatcher.dispatchDestroy(this);
    }

    /**
     * 判断流程是否需要执行后续逻辑
     */
    @Override
    public boolean isFlowRequired(LoginBaseModel baseModel) {
        // The three flow-state checks return BaseViewModelUtils answers unchanged: isFlowRequired
        // uses isFlowComplete, onFlowResult uses isFlowActive, and isFlowCancelled uses
        // isFlowEnabled.
        return BaseViewModelUtils.isFlowComplete(this, baseModel);
    }

    /**
     * 构建流程跟踪键
     */
    @Override
    public String buildFlowKey(String phone, String extra, String id) {
        return BaseViewModelUtils.buildFlowKey(this, phone, extra, id);
    }

    /**
     * 流程结果处理
     */
    @Override
    public boolean onFlowResult(ViewModel viewModel, LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowActive(this, viewModel, baseModel);
    }

    /**
     * 判断流程是否被取消
     */
    @Override
    public boolean isFlowCancelled(LoginBaseModel baseModel) {
        return BaseViewModelUtils.isFlowEnabled(this, baseModel);
    }

}

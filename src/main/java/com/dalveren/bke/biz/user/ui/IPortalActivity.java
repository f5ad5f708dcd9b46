/*
 * Base contract for the per-screen hook interfaces shown here; all of them except ILogin extend
 * it. On top of the base activity implementation interface it adds notice setup for a scene,
 * content-view initialisation, UI updates driven by a view model and a login model, automatic
 * fingerprint, and idle-message handling.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.SeabankActivityImpl;
import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.lib.commonui.BaseActivity;

/**
 * Portal activity
 *
 */
public interface IPortalActivity extends SeabankActivityImpl {

    /**
     * 初始化 Notice文案
     * @param mScene
     */
    boolean initNotice(BaseActivity activity, String mScene, View noticeIcon, TextView noticeIndex);

    /**
     * Scene value that pairs with the scene string taken by initNotice.
     */
    String getNoticeScene();


    /**
     * initContentView
     *
     * @param activity
     */
    void initContentView(Activity activity, Bundle savedInstanceState);

    /**
     * 处理viewModel的更新操作
     *
     * @param model
     */
    boolean updateUI(Activity activity, ViewDataBinding binding,ViewModel viewModel, LoginBaseModel model);

    void autoFinger(Activity activity);

    /**
     * 处理循环消息上下文切换
     * @param activity
     */
    void processIdleMessage(Activity activity);



}

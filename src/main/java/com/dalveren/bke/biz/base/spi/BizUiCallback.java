package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * 初始化数据接口
 */
public interface BizUiCallback {

    /**
     * 初始化UI
     * */
    void initUi(Context context);
    /**
     * 初始化UI
     * */
    void initUi(ViewBinding binding);

    /**
     * BizUiBridge never calls this.
     */
    void releaseUi();


    /**
     * 初始化Activity UI
     * @param activity activity
     * */
    void initActivityUi(@NonNull Activity activity, ViewBinding binding);

    /**
     * 关闭fragment
     * @param fragment fragment
     * */
    void onFragmentDestroy(@NonNull Fragment fragment);

    /**
     * 关闭Activity
     * @param activity activity
     * */
    void onActivityDestroy(Activity activity);

    /**
     * 初始化Activity.BindingView
     * @param activity Activity
     * @param binding Activity binding
     * */
    void initActivityBinding(@NonNull Activity activity,ViewModel vm, ViewBinding binding);

    /**
     * Reached from BizUiBridge.initActivityBindingOnly with a null view model.
     */
    void initActivityWithModel(@NonNull Activity activity,ViewModel viewModel, ViewBinding binding);

    /**
     * Reached from BizUiBridge.onActivityPrepared with a null binding.
     */
    void initActivityBindingOnly(@NonNull Activity activity,ViewBinding binding);

    /**
     * BizUiBridge never calls this.
     */
    void onActivityPrepared(@NonNull Activity activity);

    /**
     * Activity's View 点击事件分发
     * @param activity Activity
     * @param binding Activity binding
     * */
    boolean onActivityViewClick(Activity activity, ViewBinding binding, View view);
    /**
     * Activity's child 点击事件分发
     * @param activity Activity
     * @param child activity 's child view
     * */
    boolean onActivityClick(@NonNull Activity activity, View child);

    /**
     * Activity's child 点击事件分发
     * @param activity Activity
     * @param binding Activity binding
     * */
    boolean onActivityClickWithModel(@NonNull Activity activity, ViewModel viewModel, ViewBinding binding, View child);

    /**
     * 初始化fragment UI
     * @param fragment fragment
     * */
    void initFragmentUi(@NonNull Fragment fragment, ViewBinding binding);
    /**
     * 初始化fragment UI
     * @param fragment fragment
     * */
    void initFragmentWithModel(@NonNull Fragment fragment, ViewModel bindingModel, ViewBinding binding);


    /**
     * Fragment's View 点击事件分发
     * @param fragment Fragment
     * @param binding Fragment binding
     * @param child fragment 's child view
     * */
    boolean onFragmentViewClick(@NonNull Fragment fragment, ViewBinding binding, View child);

    /**
     * Fragment's child 点击事件分发
     * @param fragment Fragment
     * @param child fragment 's child view
     * */
    boolean onFragmentClick(@NonNull Fragment fragment, View child);

    /**
     * Fragment's child 点击事件分发
     * @param fragment Fragment
     * @param child fragment 's child view
     * */
    boolean onFragmentClickWithModel(@NonNull Fragment fragment,ViewModel viewModel, ViewBinding binding,View child);

    /**
     * 全局点击事件分发
     *
     * @param child 被点击的view
     * */
    boolean onSeabankClick(View child);

    /**
     * BizUiBridge.getLayoutResId returns 0 without calling this.
     */
    int getLayoutResId();

}

/*
 * Offers static forwarders that call a BizUiCallback with a null ViewModel or binding filled in.
 * Many forward to a callback method with a different name, so the target is the called method, not
 * the same-named one. Methods from initActivityWithModel down to getLayoutResId have empty bodies
 * or return false or 0 and never use the callback. A forwarder given a null callback throws
 * NullPointerException.
 */
package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.viewbinding.ViewBinding;

/**
 * 业务UI桥接者
 * */
public final class BizUiBridge {

    /**
     * Calls initActivityBinding, not initActivityUi, passing a null ViewModel.
     */
    public static void initActivityUi(BizUiCallback mBizUiCallback,@NonNull Activity activity, ViewBinding binding){
        mBizUiCallback.initActivityBinding(activity,null,binding);
    }

    /**
     * Calls the callback's initActivityUi with a null binding.
     */
    public static void onActivityCreated(BizUiCallback mBizUiCallback,@NonNull Activity activity){
        mBizUiCallback.initActivityUi(activity,null);
    }

    /**
     * Calls initActivityBindingOnly with a null binding, not the callback's onActivityPrepared.
     */
    public static void onActivityPrepared(BizUiCallback mBizUiCallback,@NonNull Activity activity){
        mBizUiCallback.initActivityBindingOnly(activity,null);
    }



    /**
     * Calls onActivityDestroy with a null activity, so implementations must accept null there.
     */
    public static void onUiDispose(BizUiCallback mBizUiCallback){
        mBizUiCallback.onActivityDestroy(null);
    }

    /**
     * Calls onActivityClickWithModel with a null ViewModel, not onActivityClick, and returns its
     * result.
     */
    public static boolean onActivityClick(BizUiCallback mBizUiCallback,@NonNull Activity activity,ViewBinding binding,View view){
        return mBizUiCallback.onActivityClickWithModel(activity,null,binding,view);
    }

    /**
     * The view argument is forwarded; binding arrives as null.
     */
    public static boolean onActivityViewClick(BizUiCallback mBizUiCallback,@NonNull Activity activity,View view){
        return mBizUiCallback.onActivityViewClick(activity,null,view);
    }

    /**
     * Calls initFragmentWithModel with a null ViewModel and forwards the binding.
     */
    public static void initFragmentUi(BizUiCallback mBizUiCallback,@NonNull Fragment fragment,ViewBinding binding){
        mBizUiCallback.initFragmentWithModel(fragment,null,binding);
    }

    /**
     * Calls the callback's initFragmentUi with a null binding.
     */
    public static void onFragmentAttached(BizUiCallback mBizUiCallback,@NonNull Fragment fragment){
        mBizUiCallback.initFragmentUi(fragment,null);
    }


    /**
     * Calls onFragmentClickWithModel with a null ViewModel and returns its result.
     */
    public static boolean onFragmentViewClick(BizUiCallback mBizUiCallback,@NonNull Fragment fragment,ViewBinding binding,View view){
        return mBizUiCallback.onFragmentClickWithModel(fragment,null,binding,view);
    }

    /**
     * The view argument is forwarded as the child; binding arrives as null.
     */
    public static boolean onFragmentClick(BizUiCallback mBizUiCallback,@NonNull Fragment fragment,View view){
        return mBizUiCallback.onFragmentViewClick(fragment,null,view);
    }

    /**
     * Calls initActivityWithModel with a null ViewModel, not the callback's
     * initActivityBindingOnly.
     */
    public static void initActivityBindingOnly(BizUiCallback mBizUiCallback,@NonNull Activity activity,ViewBinding binding){
        mBizUiCallback.initActivityWithModel(activity,null,binding);
    }

    /**
     * Empty: the callback is not called, and the model and binding are ignored.
     */
    public static void initActivityWithModel(BizUiCallback mBizUiCallback,@NonNull Activity activity,ViewModel viewModel,ViewBinding binding){

    }

    /**
     * Empty, like initActivityWithModel.
     */
    public static void initActivityModelBinding(BizUiCallback mBizUiCallback,@NonNull Activity activity,ViewModel viewModel,ViewBinding binding){

    }

    /**
     * Returns false without asking the callback's onSeabankClick.
     */
    public static boolean onSeabankClick(BizUiCallback mBizUiCallback,View view){
        return false;
    }

    /**
     * Empty; the context never reaches the callback's initUi.
     */
    public static void initUi(BizUiCallback mBizUiCallback,Context context){

    }

    /**
     * Empty; the binding never reaches the callback's initUi.
     */
    public static void initUi(BizUiCallback mBizUiCallback,ViewBinding binding){

    }

    /**
     * Empty, even though initFragmentUi above forwards to the callback method of this name.
     */
    public static void initFragmentWithModel(BizUiCallback mBizUiCallback,@NonNull Fragment fragment,ViewModel viewModel,ViewBinding binding){

    }

    /**
     * Returns false without calling the callback, unlike onActivityClick, which does call it.
     */
    public static boolean onActivityClickWithModel(BizUiCallback mBizUiCallback,@NonNull Activity activity,ViewModel viewModel,ViewBinding binding,View view){
        return false;
    }

    /**
     * Returns false without calling the callback, unlike onFragmentViewClick, which does call it.
     */
    public static boolean onFragmentClickWithModel(BizUiCallback mBizUiCallback,@NonNull Fragment fragment,ViewModel viewModel,ViewBinding binding,View view){
        return false;
    }

    /**
     * Returns 0 rather than the callback's getLayoutResId value.
     */
    public static int getLayoutResId(BizUiCallback mBizUiCallback){
        return 0;
    }
}

/*
 * Declares the base contract that most contracts in this package extend, combining
 * LifecycleListener with flow queries and callbacks that work from the login model, a caller, a
 * scene and a flow key.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.LifecycleListener;
import com.dalveren.bke.biz.user.data.LoginBaseModel;

/**
 * Implementations are also LifecycleListener instances, so they can be passed wherever that type
 * is expected.
 */
public interface BaseViewModelContract extends LifecycleListener {
    String source();

    boolean isFlowRequired(LoginBaseModel data);

    boolean isFlowCancelled(LoginBaseModel data);

    boolean onFlowStart(Activity activity, ViewModel viewModel, String caller, String scene, String flowKey);

    boolean onFlowResult(ViewModel viewModel, LoginBaseModel data);

    String buildFlowKey(String caller, String scene, String flowKey);

    Object getExtra(String caller);

}

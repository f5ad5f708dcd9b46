package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.ViewModel;

/**
 * Page life-cycle hooks that a business module hands in through ServiceRegistry. Every hook does
 * nothing unless the module overrides it; the Activity form of onCreate reaches the Context form.
 */
public interface LifecycleListener {

    default void onCreate(Context context, Bundle bundle) {
    }

    default void onCreate(Activity activity, Bundle savedInstanceState) {
        onCreate((Context) activity, savedInstanceState);
    }

    default void onStart(Context context, Bundle bundle) {
    }

    default void onResume(Context context, Bundle bundle) {
    }

    default void onDestroy() {
    }

    /**
     * True when the module takes over the request that viewModel is about to make.
     */
    default boolean shouldIntercept(ViewModel viewModel) {
        return false;
    }

    /**
     * True when the module owns viewModel (the login hooks' form of shouldIntercept).
     */
    default boolean ownsViewModel(ViewModel viewModel) {
        return shouldIntercept(viewModel);
    }

    default void attach(Context context, Bundle bundle) {
    }

    default void launch(Context context, Bundle bundle) {
    }

    default void init(Context context, Bundle bundle) {
    }

    default void release() {
    }
}

/*
 * Provides static entry points for FragmentLifecycleCallback events, each taking the callback
 * first and then the fragment and event data. Every body is empty and never calls the callback.
 * dispatchOnCreateView is the only method with a result, and it always returns null. Routing
 * fragment events through this class therefore changes nothing, and a caller that uses the created
 * view gets null.
 */
package com.dalveren.bke.biz.base.spi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * fragment生命周期回调的默认空实现
 */
public final class FragmentLifecycleDispatcher {

    /**
     * Requires a non-null savedInstanceState, matching the callback's onPreCreate.
     */
    public static void dispatchOnPreCreate(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull Bundle savedInstanceState) {
    }

    /**
     * savedInstanceState may be null here, as in the callback's onCreate.
     */
    public static void dispatchOnCreate(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @Nullable Bundle savedInstanceState) {
    }

    public static void dispatchOnStart(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    /**
     * Returns null whatever callback, inflater or container is passed, so a caller relying on it
     * for the fragment's view gets no view.
     */
    public static View dispatchOnCreateView(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull LayoutInflater layoutInflater,
                                            @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return null;
    }


    /**
     * Matches the callback's onViewStateRestored, with a nullable bundle.
     */
    public static void dispatchOnViewStateRestored(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @Nullable Bundle bundle) {
    }

    /**
     * Only the Intent is marked nullable; the parameter order matches the callback's
     * onActivityResult.
     */
    public static void dispatchOnActivityResult(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, int i, int resultCode, @Nullable Intent intent) {
    }

    public static void dispatchOnResume(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    /**
     * Matches the callback's onViewCreated: the view is non-null and the bundle nullable.
     */
    public static void dispatchOnViewCreated(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull View view, @Nullable Bundle bundle) {
    }

    public static void dispatchOnDestroyView(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    public static void dispatchOnSaveInstanceState(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, Bundle bundle) {
    }

    /**
     * Pairs with dispatchOnAttachContext below; the Activity and Context forms are kept apart, as
     * in the callback.
     */
    public static void dispatchOnAttach(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull Activity activity) {
    }

    /**
     * Context form of attach, matching the callback's onAttachContext.
     */
    public static void dispatchOnAttachContext(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull Context context) {
    }

    public static void dispatchOnPause(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    public static void dispatchOnStop(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    public static void dispatchOnDetach(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    public static void dispatchOnDestroy(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    /**
     * Passes no hidden flag, matching the callback's onHiddenChanged.
     */
    public static void dispatchOnHiddenChanged(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment) {
    }

    /**
     * Matches the callback's onConfigurationChanged, with a non-null Configuration.
     */
    public static void dispatchOnConfigurationChanged(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull Configuration configuration) {
    }

    /**
     * Argument order is requestCode, permissions, grantResults, as in the callback's
     * onRequestPermissionsResult.
     */
    public static void dispatchOnRequestPermissionsResult(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Corresponds to the callback's onRequestPermissions, with permissions before requestCode.
     */
    public static void dispatchOnPermissionsRequested(FragmentLifecycleCallback mFragmentLifecycleCallback, @NonNull Fragment fragment, @NonNull String[] permissions, int requestCode) {
    }
}

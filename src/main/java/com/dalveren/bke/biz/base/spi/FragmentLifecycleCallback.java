/*
 * Declares hooks for a fragment's lifecycle, view, result, permission and configuration events.
 * Each hook takes the fragment as its first argument, so one implementation can serve many
 * fragments. FragmentLifecycleDispatcher offers matching static methods that take this callback
 * first.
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
 * 生命周期监听器
 * <p>
 * 作用于fragment 主要提供给业务基座使用
 * 每一个实现了生命周期监听器的fragment会自动当前fragment获得业务基座的生命周期接管
 */
public interface FragmentLifecycleCallback {

    /**
     * The bundle is non-null here, while onCreate that follows accepts a null one.
     */
    void onPreCreate(@NonNull Fragment fragment, @NonNull Bundle bundle);

    void onCreate(@NonNull Fragment fragment, @Nullable Bundle bundle);

    void onStart(@NonNull Fragment fragment);

    /**
     * The only hook returning a value; FragmentLifecycleDispatcher.dispatchOnCreateView returns
     * null for it.
     */
    View onCreateView(@NonNull Fragment fragment, @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState);

    void onViewStateRestored(@NonNull Fragment fragment, @Nullable Bundle bundle);

    void onActivityResult(@NonNull Fragment fragment, int requestCode, int resultCode, @Nullable Intent data);

    void onResume(@NonNull Fragment fragment);

    void onViewCreated(@NonNull Fragment fragment, @NonNull View view, @Nullable Bundle savedInstanceState);

    void onDestroyView(@NonNull Fragment fragment);

    /**
     * The bundle may be null here.
     */
    void onSaveInstanceState(@NonNull Fragment fragment, @Nullable Bundle bundle);

    /**
     * Pairs with onAttachContext, which takes a Context instead of an Activity; these two hooks
     * get separate calls.
     */
    void onAttach(@NonNull Fragment fragment, @NonNull Activity activity);

    /**
     * Arguments come in permissions-then-requestCode order, the reverse of
     * onRequestPermissionsResult.
     */
    void onRequestPermissions(@NonNull Fragment fragment, @NonNull String[] permissions, int requestCode);

    void onPause(@NonNull Fragment fragment);

    void onStop(@NonNull Fragment fragment);


    /**
     * Arguments run requestCode, permissions, grantResults, matching the dispatcher's
     * dispatchOnRequestPermissionsResult.
     */
    void onRequestPermissionsResult(@NonNull Fragment fragment, int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);

    void onConfigurationChanged(@NonNull Fragment fragment, @NonNull Configuration newConfig);

    void onAttachContext(@NonNull Fragment fragment, @NonNull Context context);

    void onDetach(@NonNull Fragment fragment);

    void onDestroy(@NonNull Fragment fragment);

    /**
     * Carries no hidden or shown flag, so an implementation must read that state from the
     * fragment.
     */
    void onHiddenChanged(@NonNull Fragment fragment);


}

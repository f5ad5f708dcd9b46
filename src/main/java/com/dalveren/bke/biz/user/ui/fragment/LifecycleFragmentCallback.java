/*
 * Declares setup, restore, pause and destroy hooks for a fragment's lifecycle, on top of the
 * inherited FragmentLifecycleCallback and BizUiCallback contracts.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.os.Bundle;

import com.dalveren.bke.biz.base.spi.BizUiCallback;
import com.dalveren.bke.biz.base.spi.FragmentLifecycleCallback;

public interface LifecycleFragmentCallback extends FragmentLifecycleCallback, BizUiCallback {
    void onFragmentSetup();

    void onFragmentRestore(Bundle savedInstanceState);

    void onFragmentPause();

    void onFragmentDestroy();
}

/*
 * Static entry points for resume, create, stop and start that each take a
 * LifecycleFragmentCallback; every method body is empty, so calling any of them has no effect on
 * the callback or bundle.
 */
package com.dalveren.bke.biz.user.ui.fragment;

import android.os.Bundle;

public final class LifecycleFragmentHelper {
    public static void onFragmentResume(LifecycleFragmentCallback callback) {
    }

    public static void onFragmentCreate(LifecycleFragmentCallback callback, Bundle bundle) {
    }

    public static void onFragmentStop(LifecycleFragmentCallback callback) {
    }

    public static void onFragmentStart(LifecycleFragmentCallback callback) {
    }
}

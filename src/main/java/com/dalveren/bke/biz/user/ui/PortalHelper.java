/*
 * Static hooks for the portal screen, covering create, destroy, binding, title, notice and saved
 * state. Binding and notice handling return false, the title lookup returns a constant, and the
 * lifecycle and state hooks have empty bodies, so no method reads its arguments.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.user.data.LoginBaseModel;
import com.dalveren.bke.lib.commonui.BaseActivity;

public final class PortalHelper {

    public static void onPortalActivityCreate(IPortalActivity iActivity, Activity activity) {
    }

    public static void onPortalActivityDestroy(IPortalActivity iActivity, Activity activity) {
    }

    /**
     * Returns false for every input, whatever binding, view model or data is passed.
     */
    public static boolean handlePortalBinding(IPortalActivity iPortalActivity, Activity activity, ViewDataBinding binding, ViewModel viewModel, LoginBaseModel data) {
        return false;
    }

    public static String getPortalTitle(IPortalActivity iPortalActivity) {
        return "";
    }

    public static boolean handlePortalNotice(IPortalActivity iPortalActivity, BaseActivity activity, String viewClass, View tvNoticeDesc, TextView tvPortalTitle) {
        return false;
    }

    public static void onPortalSaveState(IPortalActivity iPortalActivity, Activity activity, Bundle outState) {
    }
}

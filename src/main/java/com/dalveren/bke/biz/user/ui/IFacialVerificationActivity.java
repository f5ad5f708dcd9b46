/*
 * Declares the hooks a facial verification screen hands to a pluggable implementation: window
 * focus with its binding, the permission dialog and its denial, repeated errors, and abnormal
 * restarts.
 */
package com.dalveren.bke.biz.user.ui;

import android.app.Activity;

import com.dalveren.bke.biz.user.user_facial.databinding.FacialVerificationActivityBinding;

public interface IFacialVerificationActivity extends IPortalActivity {
    void onWindowFocusChanged(FacialVerificationActivity activity, FacialVerificationActivityBinding binding);
    boolean isShowPermissionDialog();
    void handlePermissionDenied(Activity activity);
    void tooMuchErrorToNextStep(Activity activity);
    void handleAbnormalRestart();
}

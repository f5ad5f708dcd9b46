/*
 * Declares the binding for the facial verification screen. It holds final references to the camera
 * view, face outline, camera container, tip image, the two tip texts and the two layouts, plus the
 * bindable viewModel that a subclass applies to them. The static inflate and bind factories all go
 * through ViewDataBinding with the bke_activity_facial_verification layout, and the shorter
 * overloads supply DataBindingUtil's default component.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.otaliastudios.cameraview.CameraView;
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialVerificationViewModel;
import com.dalveren.bke.biz.user.widget.CameraLayout;
import com.dalveren.bke.lib.commonui.widget.InvincibleImageView;

public abstract class FacialVerificationActivityBinding extends ViewDataBinding {
    @NonNull
    public final CameraView cameraView;
    @NonNull
    public final InvincibleImageView facialOutline;
    @NonNull
    public final CameraLayout facialCameraLayout;
    @NonNull
    public final ImageView tipsImage;
    @NonNull
    public final RelativeLayout facialAllLayout;
    @NonNull
    public final RelativeLayout facialBaseLayout;
    @NonNull
    public final TextView tipsDesc;
    @NonNull
    public final TextView tipsTitle;
    /**
     * Assigned only through setViewModel, whose implementation also marks the binding dirty;
     * writing the field directly skips the rebind.
     */
    @Bindable
    public FacialVerificationViewModel viewModel;
    /**
     * localFieldCount is the number of observable slots the subclass registers. Constructor
     * parameter names differ from the fields: cvFacialVerification becomes cameraView, flFacial
     * becomes facialCameraLayout, and so on.
     */
    public FacialVerificationActivityBinding(Object component, View view, int localFieldCount, CameraView cvFacialVerification, InvincibleImageView facialOutline, CameraLayout flFacial, ImageView ivTipsImage, RelativeLayout rlFacialAll, RelativeLayout rlFacialBase, TextView tvTipsDesc, TextView tvTipsTitle) {
        super(component, view, localFieldCount);
        this.cameraView = cvFacialVerification;
        this.facialOutline = facialOutline;
        this.facialCameraLayout = flFacial;
        this.tipsImage = ivTipsImage;
        this.facialAllLayout = rlFacialAll;
        this.facialBaseLayout = rlFacialBase;
        this.tipsDesc = tvTipsDesc;
        this.tipsTitle = tvTipsTitle;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind so the views pick up
     * the new model's values.
     */
    public abstract void setViewModel(@Nullable FacialVerificationViewModel viewModel);

    @Deprecated
    @NonNull
    public static FacialVerificationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_facial_verification, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static FacialVerificationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach the result anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_facial_verification, null, false, component);
    }

    @NonNull
    public static FacialVerificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the two-argument deprecated overload, with the default component filled in.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FacialVerificationActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FacialVerificationActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FacialVerificationActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Returns the binding tied to a view inflated from bke_activity_facial_verification; the
        // cast assumes the result is this type.
        return (FacialVerificationActivityBinding) ViewDataBinding.bind(component, view, R.layout.bke_activity_facial_verification);
    }

    @Nullable
    public FacialVerificationViewModel getViewModel() {
        return this.viewModel;
    }
}

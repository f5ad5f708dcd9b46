/*
 * Declares the set-PIN screen's binding: final, typed references to the layout's views plus a
 * bindable SetPinViewModel slot. Static factories inflate bke_activity_setpin or attach to a view
 * already inflated from it. Each factory passes the default binding component when none is given
 * and ends in the ViewDataBinding helpers. Subclasses decide how setViewModel stores the model and
 * schedules view updates; getViewModel only reads the field back.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.SetPinViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public abstract class SetPinBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bkeBanner;

    @NonNull
    public final ImageView ivBannerNoti;

    @NonNull
    public final KeyboardDigitalNumView keyboardView;

    @NonNull
    public final RelativeLayout rlText;

    @NonNull
    public final TextView tvBannerMessage;

    @NonNull
    public final AutoFitSizeTextView tvEnterPinTitle;

    /**
     * SetPinBindingImpl fills this view's text from the view model's description field. The other
     * views are left to the caller.
     */
    @NonNull
    public final TextView tvVerifycodeDes;

    @NonNull
    public final VerifyCodeEditText verifyCodeView;

    @NonNull
    public final TextView warningTips;

    @Bindable
    public SetPinViewModel mViewModel;

    /**
     * Views are stored in argument order. _localFieldCount is the number of observables the
     * subclass tracks.
     */
    public SetPinBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bkeBanner, ImageView ivBannerNoti, KeyboardDigitalNumView keyboardView, RelativeLayout rlText, TextView tvBannerMessage, AutoFitSizeTextView tvEnterPinTitle, TextView tvVerifycodeDes, VerifyCodeEditText verifyCodeView, TextView warningTips) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkeBanner = bkeBanner;
        this.ivBannerNoti = ivBannerNoti;
        this.keyboardView = keyboardView;
        this.rlText = rlText;
        this.tvBannerMessage = tvBannerMessage;
        this.tvEnterPinTitle = tvEnterPinTitle;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.verifyCodeView = verifyCodeView;
        this.warningTips = warningTips;
    }

    /**
     * SetPinBindingImpl stores the model, sets its dirty bit, notifies BR.viewModel and requests a
     * rebind.
     */
    public abstract void setViewModel(@Nullable SetPinViewModel viewModel);

    @Nullable
    public SetPinViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false, root supplies only layout parameters.
     */
    @NonNull
    public static SetPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates detached from any parent.
     */
    @NonNull
    public static SetPinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SetPinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common endpoint for inflation: inflates bke_activity_setpin and returns its binding cast
        // to this type.
        return ViewDataBinding.<SetPinBinding>inflateInternal(inflater, R.layout.bke_activity_setpin, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SetPinBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<SetPinBinding>inflateInternal(inflater, R.layout.bke_activity_setpin, null, false, component);
    }

    /**
     * Uses the default component for a view already inflated from this layout.
     */
    public static SetPinBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SetPinBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from bke_activity_setpin.
        return (SetPinBinding)bind(component, view, R.layout.bke_activity_setpin);
    }
}

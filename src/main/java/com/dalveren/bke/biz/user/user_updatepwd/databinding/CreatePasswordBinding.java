/*
 * Holds typed references to each view of the create-password layout so callers reach them without
 * lookups, and offers static factories that either inflate that layout or attach to a view already
 * inflated from it. Every inflate and bind overload ends in the ViewDataBinding helpers with the
 * same layout resource, passing the default binding component when none is given. A concrete
 * subclass supplies the view instances through the constructor, and the final fields are set once
 * there. Unlike the other screens here, it declares no view model variable.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class CreatePasswordBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout bkeBanner;

    @NonNull
    public final BkeTextInputLayout bkePwd;

    @NonNull
    public final BkeTextInputLayout bkePwdConfirm;

    @NonNull
    public final Button btnSetPwd;

    @NonNull
    public final DBTextInputEditText etPassword;

    @NonNull
    public final DBTextInputEditText etPasswordConfirm;

    @NonNull
    public final ImageView ivBannerNoti;

    @NonNull
    public final ImageView ivContentTips;

    @NonNull
    public final ImageView ivLenTips;

    @NonNull
    public final FrameLayout pwdSetContainer;

    @NonNull
    public final LinearLayout rlTipsDesc;

    @NonNull
    public final LinearLayout rlTipsDesc2;

    @NonNull
    public final LinearLayout topContainer;

    @NonNull
    public final TextView tvBannerMessage;

    @NonNull
    public final TextView tvSetPwdDesc;

    @NonNull
    public final AutoFitSizeTextView tvSetPwdTitle;

    /**
     * _localFieldCount tells the base class how many observable fields the subclass will register.
     * The remaining arguments must be this layout's views in this exact order, since each is
     * stored in the field at the same position.
     */
    public CreatePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout bkeBanner, BkeTextInputLayout bkePwd, BkeTextInputLayout bkePwdConfirm, Button btnSetPwd, DBTextInputEditText etPassword, DBTextInputEditText etPasswordConfirm, ImageView ivBannerNoti, ImageView ivContentTips, ImageView ivLenTips, FrameLayout pwdSetContainer, LinearLayout rlTipsDesc, LinearLayout rlTipsDesc2, LinearLayout topContainer, TextView tvBannerMessage, TextView tvSetPwdDesc, AutoFitSizeTextView tvSetPwdTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkeBanner = bkeBanner;
        this.bkePwd = bkePwd;
        this.bkePwdConfirm = bkePwdConfirm;
        this.btnSetPwd = btnSetPwd;
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.ivBannerNoti = ivBannerNoti;
        this.ivContentTips = ivContentTips;
        this.ivLenTips = ivLenTips;
        this.pwdSetContainer = pwdSetContainer;
        this.rlTipsDesc = rlTipsDesc;
        this.rlTipsDesc2 = rlTipsDesc2;
        this.topContainer = topContainer;
        this.tvBannerMessage = tvBannerMessage;
        this.tvSetPwdDesc = tvSetPwdDesc;
        this.tvSetPwdTitle = tvSetPwdTitle;
    }

    /**
     * Inflates under root with the default component. With attachToRoot false, root only supplies
     * layout parameters, and the caller is left to add the view.
     */
    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the result is detached and its root takes no layout parameters
     * from a container.
     */
    @NonNull
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // All inflate paths end here. inflateInternal inflates the layout resource and returns the
        // binding built for it, cast to this type.
        return ViewDataBinding.<CreatePasswordBinding>inflateInternal(inflater, R.layout.bke_layout_create_password_view, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static CreatePasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<CreatePasswordBinding>inflateInternal(inflater, R.layout.bke_layout_create_password_view, null, false, component);
    }

    /**
     * Returns the binding for a view already inflated from this layout, using the default
     * component.
     */
    public static CreatePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CreatePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id passed here selects which binding class is built, so the cast holds only
        // for views inflated from bke_layout_create_password_view.
        return (CreatePasswordBinding)bind(component, view, R.layout.bke_layout_create_password_view);
    }
}

/*
 * Holds the views of the set-password screen and the SetPwdViewModel bound to them. The
 * constructor receives each view already found in the inflated tree and keeps it in a public final
 * field, so callers reach views without lookups. Every inflate and bind factory ends in
 * ViewDataBinding's internal helpers with the bke_activity_setpwd layout, so the data binding
 * library, not this class, supplies the concrete instance. A caller gets an instance from a
 * factory and then calls setViewModel, whose concrete implementation stores the model and
 * schedules a rebind.
 */
package com.dalveren.bke.biz.user.user_register.databinding;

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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_register.R;
import com.dalveren.bke.biz.user.viewmodel.SetPwdViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class ActivitySetpwdBinding extends ViewDataBinding {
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
    @Bindable
    public SetPwdViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable slots the subclass tracks. The views arrive in
     * the same order as the fields and are stored as given, with no lookup or check here.
     */
    public ActivitySetpwdBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout bkeBanner
            , BkeTextInputLayout bkePwd
            , BkeTextInputLayout bkePwdConfirm
            , Button btnSetPwd
            , DBTextInputEditText etPassword
            , DBTextInputEditText etPasswordConfirm
            , ImageView ivBannerNoti
            , ImageView ivContentTips
            , ImageView ivLenTips
            , FrameLayout pwdSetContainer
            , LinearLayout rlTipsDesc
            , LinearLayout rlTipsDesc2
            , LinearLayout topContainer
            , TextView tvBannerMessage
            , TextView tvSetPwdDesc
            , AutoFitSizeTextView tvSetPwdTitle
    ) {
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
     * Abstract so the concrete binding can also mark its dirty state and request a rebind. Passing
     * null detaches the model, so the next pass reads no observables.
     */
    public abstract void setViewModel(@Nullable SetPwdViewModel viewModel);

    @Nullable
    public SetPwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the library's default component. With attachToRoot false, root only supplies layout
        // params and the tree is not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned root gets no layout params from a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates bke_activity_setpwd and returns the binding the library
        // associates with that layout id. The generic return type lets it come back as this type
        // without a visible cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpwd, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.bke_activity_setpwd, null, false, component);
    }

    /**
     * Attaches to a view tree already inflated from bke_activity_setpwd instead of inflating a new
     * one.
     */
    public static ActivitySetpwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySetpwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The protected ViewDataBinding.bind(component, view, layoutId) looks up the binding for
        // this layout id. The cast narrows its ViewDataBinding result.
        return (ActivitySetpwdBinding) bind(component, view, R.layout.bke_activity_setpwd);
    }
}

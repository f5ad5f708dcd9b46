/*
 * Base binding for the enter-password screen. It holds non-null references to the layout's views
 * and the bindable PasswordViewModel, and leaves setViewModel to a subclass. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with bke_activity_enter_password, using the
 * default DataBindingComponent when none is given. bind wraps a view that is already inflated. The
 * concrete object comes from the data binder mapper for this layout, which in this module builds
 * EnterPasswordBindingImpl after checking the root tag.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class EnterPasswordBinding extends ViewDataBinding {
    @NonNull
    public final BkeTextInputLayout bkePwd;
    
    @NonNull
    public final Button btnSetPassword;
    
    @NonNull
    public final DBTextInputEditText etPassword;
    
    @NonNull
    public final ImageView logoBankBke;
    
    @NonNull
    public final FrameLayout pwdContainer;
    
    @NonNull
    public final RelativeLayout topContainer;
    
    @NonNull
    public final TextView tvEnterPasswordDesc;
    
    @NonNull
    public final AutoFitSizeTextView tvEnterPasswordTitle;
    
    @NonNull
    public final TextView tvForgot;
    
    /**
     * Returned by getViewModel; the subclass writes it in setViewModel and then schedules a
     * rebind.
     */
    @Bindable
    public PasswordViewModel mViewModel;
    
    /**
     * _localFieldCount is how many observable fields the subclass can register listeners on; each
     * view argument is stored unchanged in the final field of the same name.
     */
    public EnterPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
        BkeTextInputLayout bkePwd, Button btnSetPassword, DBTextInputEditText etPassword, ImageView logoBankBke,
        FrameLayout pwdContainer, RelativeLayout topContainer, TextView tvEnterPasswordDesc,
        AutoFitSizeTextView tvEnterPasswordTitle, TextView tvForgot) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bkePwd = bkePwd;
        this.btnSetPassword = btnSetPassword;
        this.etPassword = etPassword;
        this.logoBankBke = logoBankBke;
        this.pwdContainer = pwdContainer;
        this.topContainer = topContainer;
        this.tvEnterPasswordDesc = tvEnterPasswordDesc;
        this.tvEnterPasswordTitle = tvEnterPasswordTitle;
        this.tvForgot = tvForgot;
    }
    
    public abstract void setViewModel(@Nullable PasswordViewModel viewModel);
    
    @Nullable
    public PasswordViewModel getViewModel() {
        return mViewModel;
    }
    
    @NonNull
    public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    @NonNull
    public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    @NonNull
    public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and attachToRoot false the inflated view has no parent, so the caller
        // must add it to a view hierarchy.
        return ViewDataBinding.<EnterPasswordBinding>inflateInternal(inflater, R.layout.bke_activity_enter_password,
            null, false, component);
    }
    
    @Deprecated
    @NonNull
    public static EnterPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Passing root with attachToRoot false still lets the root supply layout parameters
        // without adding the view to it.
        return ViewDataBinding.<EnterPasswordBinding>inflateInternal(inflater, R.layout.bke_activity_enter_password, root,
            attachToRoot, component);
    }
    
    public static EnterPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    @Deprecated
    public static EnterPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the mapper returning this type for this layout id; a root whose tag
        // does not match makes the mapper throw before the cast is reached.
        return (EnterPasswordBinding)bind(component, view, R.layout.bke_activity_enter_password);
    }
}

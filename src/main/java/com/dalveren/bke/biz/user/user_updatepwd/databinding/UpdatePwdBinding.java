/*
 * Declares the update-password screen's binding. It exposes no view fields, only a bindable
 * UpdatePwdViewModel slot with a getter and an abstract setter. Static factories inflate
 * bke_activity_updatepwd or bind a view already inflated from it, using the default binding
 * component when none is given. All of them end in the ViewDataBinding helpers.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.UpdatePwdViewModel;

public abstract class UpdatePwdBinding extends ViewDataBinding {
    /**
     * Null until setViewModel is called; UpdatePwdBindingImpl only stores the value there.
     */
    @Bindable
    public UpdatePwdViewModel mViewModel;

    public UpdatePwdBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable UpdatePwdViewModel viewModel);

    @Nullable
    public UpdatePwdViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Common endpoint for inflation; the layout id picks the binding class returned.
        return ViewDataBinding.<UpdatePwdBinding>inflateInternal(inflater, R.layout.bke_activity_updatepwd, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static UpdatePwdBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UpdatePwdBinding>inflateInternal(inflater, R.layout.bke_activity_updatepwd, null, false, component);
    }

    public static UpdatePwdBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UpdatePwdBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from bke_activity_updatepwd.
        return (UpdatePwdBinding)bind(component, view, R.layout.bke_activity_updatepwd);
    }
}

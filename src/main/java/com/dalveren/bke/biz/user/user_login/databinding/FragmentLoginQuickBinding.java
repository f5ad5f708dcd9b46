/*
 * Declares the views and view-model slot of the quick login layout, typed to LoginQuickViewModel
 * like the PIN layout, plus static inflate and bind entry points. Every inflate overload ends in
 * inflateInternal with bke_fragment_login_quick, and every bind overload ends in the base-class
 * bind with the same layout id. A subclass supplies setViewModel and the actual binding logic.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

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

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class FragmentLoginQuickBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout bkePwd;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final DBTextInputEditText etPassword;

  @NonNull
  public final ImageView ivFinger;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final FrameLayout rlVerifyLogin;

  @NonNull
  public final TextView tvForgot;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  @Bindable
  public LoginQuickViewModel mViewModel;

  /**
   * View arguments are positional. Those with a Qp suffix are stored in the same-named fields
   * without the suffix, so the argument order must match the field each one feeds.
   */
  public FragmentLoginQuickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkePwdQp, Button btnLoginQp, DBTextInputEditText etPasswordQp,
      ImageView ivFinger, RelativeLayout rlRootQp, FrameLayout rlVerifyLoginQp, TextView tvForgotQp,
      TextView tvLoginSubTitle, TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkePwd = bkePwdQp;
    this.btnLogin = btnLoginQp;
    this.etPassword = etPasswordQp;
    this.ivFinger = ivFinger;
    this.rlRoot = rlRootQp;
    this.rlVerifyLogin = rlVerifyLoginQp;
    this.tvForgot = tvForgotQp;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tvLoginTitle = tvLoginTitle;
  }

  public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

  @Nullable
  public LoginQuickViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginQuickBinding>inflateInternal(inflater, R.layout.bke_fragment_login_quick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginQuickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy.
    return ViewDataBinding.<FragmentLoginQuickBinding>inflateInternal(inflater, R.layout.bke_fragment_login_quick, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentLoginQuickBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginQuickBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bke_fragment_login_quick.
    return (FragmentLoginQuickBinding)bind(component, view, R.layout.bke_fragment_login_quick);
  }
}

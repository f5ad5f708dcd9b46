/*
 * Declares the views and the view-model slot of the PIN login layout, plus static entry points
 * that inflate or bind it, and leaves setViewModel to a subclass. Every inflate overload ends in
 * inflateInternal with bke_fragment_login_pin, and every bind overload ends in the base-class bind
 * with that same layout id. Each returns an instance typed to this class.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginQuickViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;

public abstract class FragmentLoginPinBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llVerifyLogin;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvLoginSubTitle;

  @NonNull
  public final TextView tvLoginTitle;

  @NonNull
  public final UserKeyboardView userKeyboard;

  @NonNull
  public final View vPinLoginPadding1;

  @NonNull
  public final View vPinLoginPadding2;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  @Bindable
  public LoginQuickViewModel mViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass registers. Each
   * view argument is stored unchanged in its matching final field.
   */
  public FragmentLoginPinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llVerifyLogin, RelativeLayout rlRoot, TextView tvLoginSubTitle,
      TextView tvLoginTitle, UserKeyboardView userKeyboard, View vPinLoginPadding1,
      View vPinLoginPadding2, VerifyCodeEditText verifyCodeView, TextView warningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVerifyLogin = llVerifyLogin;
    this.rlRoot = rlRoot;
    this.tvLoginSubTitle = tvLoginSubTitle;
    this.tvLoginTitle = tvLoginTitle;
    this.userKeyboard = userKeyboard;
    this.vPinLoginPadding1 = vPinLoginPadding1;
    this.vPinLoginPadding2 = vPinLoginPadding2;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  public abstract void setViewModel(@Nullable LoginQuickViewModel viewModel);

  @Nullable
  public LoginQuickViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. attachToRoot decides whether the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginPinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<FragmentLoginPinBinding>inflateInternal(inflater, R.layout.bke_fragment_login_pin, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component.
   */
  public static FragmentLoginPinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginPinBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bke_fragment_login_pin.
    return (FragmentLoginPinBinding)bind(component, view, R.layout.bke_fragment_login_pin);
  }
}

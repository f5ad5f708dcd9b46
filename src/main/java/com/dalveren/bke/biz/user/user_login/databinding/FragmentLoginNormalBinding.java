/*
 * Abstract typed binding for the normal login fragment layout. It keeps final references to the
 * input layouts, edit texts, login button and text views, plus the bindable LoginNormalViewModel,
 * and leaves setViewModel to a subclass. All inflate overloads reach
 * ViewDataBinding.inflateInternal with layout bke_fragment_login_normal. bind passes the same id
 * to ViewDataBinding.bind; in this module's mapper that yields FragmentLoginNormalBindingImpl when
 * the root tag is layout/bke_fragment_login_normal_0.
 */
package com.dalveren.bke.biz.user.user_login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_login.R;
import com.dalveren.bke.biz.user.viewmodel.login.LoginNormalViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class FragmentLoginNormalBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout phoneNumInput;

  @NonNull
  public final BkeTextInputLayout passwordInput;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final DBTextInputEditText passwordEdit;

  @NonNull
  public final TextInputEditText phoneNumEdit;

  @NonNull
  public final LinearLayout verifyLoginLayout;

  @NonNull
  public final FrameLayout normalInputContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView forgotText;

  @NonNull
  public final TextView loginSubTitle;

  @NonNull
  public final TextView loginTitle;

  /**
   * Null until a subclass's setViewModel stores a model.
   */
  @Bindable
  public LoginNormalViewModel mViewModel;

  /**
   * Parameter names differ from the field names, and the assignments below pair them in argument
   * order: bkePhoneNum with phoneNumInput, bkePwd with passwordInput, etPassword with
   * passwordEdit, and so on. A subclass must pass views in exactly this order, because several
   * arguments share a type, such as the two BkeTextInputLayout and three TextView arguments.
   */
  public FragmentLoginNormalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkePhoneNum, BkeTextInputLayout bkePwd, Button btnLogin,
      DBTextInputEditText etPassword, TextInputEditText etPhoneNum, LinearLayout llVerifyLogin,
      FrameLayout normalInputContainer, RelativeLayout rlRoot, TextView tvForgot,
      TextView tvLoginSubTitle, TextView tvLoginTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.phoneNumInput = bkePhoneNum;
    this.passwordInput = bkePwd;
    this.loginButton = btnLogin;
    this.passwordEdit = etPassword;
    this.phoneNumEdit = etPhoneNum;
    this.verifyLoginLayout = llVerifyLogin;
    this.normalInputContainer = normalInputContainer;
    this.rootLayout = rlRoot;
    this.forgotText = tvForgot;
    this.loginSubTitle = tvLoginSubTitle;
    this.loginTitle = tvLoginTitle;
  }

  public abstract void setViewModel(@Nullable LoginNormalViewModel viewModel);

  @Nullable
  public LoginNormalViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component; attachToRoot decides whether the inflated root is added to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentLoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentLoginNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated without a parent and not attached.
    return ViewDataBinding.<FragmentLoginNormalBinding>inflateInternal(inflater, R.layout.bke_fragment_login_normal, null, false, component);
  }

  public static FragmentLoginNormalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLoginNormalBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws if the view's tag is null or is not the tag for this layout.
    return (FragmentLoginNormalBinding)bind(component, view, R.layout.bke_fragment_login_normal);
  }
}

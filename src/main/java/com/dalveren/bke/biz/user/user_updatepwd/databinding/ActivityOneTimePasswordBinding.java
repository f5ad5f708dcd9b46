/*
 * Abstract binding for the bke_activity_one_time_password layout. It keeps final references to the
 * layout's views and the bindable OneTimePasswordViewModel, and leaves setViewModel to the
 * concrete subclass that updates the views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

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

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class ActivityOneTimePasswordBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout bkePwd;

  @NonNull
  public final Button btnResetPassword;

  @NonNull
  public final DBTextInputEditText etOneTimePassword;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final FrameLayout pwdContainer;

  @NonNull
  public final RelativeLayout rlRootOneTimePassword;

  @NonNull
  public final TextView tvOneTimeSubTitle;

  @NonNull
  public final TextView tvOneTimeTitle;

  /**
   * Public, and read by the subclass when it binds. Assigning it directly skips setViewModel and
   * the rebind that setViewModel requests.
   */
  @Bindable
  public OneTimePasswordViewModel viewModel;

  /**
   * _localFieldCount sets how many observable registration slots the base class reserves.
   * ActivityOneTimePasswordBindingImpl passes 3 and supplies the views from its bindings array.
   */
  public ActivityOneTimePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkePwd, Button btnResetPassword, DBTextInputEditText etOneTimePassword,
      ImageView logoBankBke, FrameLayout pwdContainer, RelativeLayout rlRootOneTimePassword,
      TextView tvOneTimeSubTitle, TextView tvOneTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkePwd = bkePwd;
    this.btnResetPassword = btnResetPassword;
    this.etOneTimePassword = etOneTimePassword;
    this.logoBankBke = logoBankBke;
    this.pwdContainer = pwdContainer;
    this.rlRootOneTimePassword = rlRootOneTimePassword;
    this.tvOneTimeSubTitle = tvOneTimeSubTitle;
    this.tvOneTimeTitle = tvOneTimeTitle;
  }

  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates this layout and, when attachToRoot is true, adds it to root, as LayoutInflater
    // does.
    return ViewDataBinding.<ActivityOneTimePasswordBinding>inflateInternal(inflater, R.layout.bke_activity_one_time_password, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneTimePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated views are returned detached.
    return ViewDataBinding.<ActivityOneTimePasswordBinding>inflateInternal(inflater, R.layout.bke_activity_one_time_password, null, false, component);
  }

  public static ActivityOneTimePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneTimePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolved through DataBinderMapperImpl.getDataBinder, which throws IllegalArgumentException
    // if the view's tag is not this layout's tag.
    return (ActivityOneTimePasswordBinding)bind(component, view, R.layout.bke_activity_one_time_password);
  }

  /**
   * Returns the last value stored, which is null until a model is set.
   */
  @Nullable
  public OneTimePasswordViewModel getViewModel() {
    return viewModel;
  }

  /**
   * In ActivityOneTimePasswordBindingImpl this stores the model, sets its dirty bit and requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable OneTimePasswordViewModel viewModel);
}

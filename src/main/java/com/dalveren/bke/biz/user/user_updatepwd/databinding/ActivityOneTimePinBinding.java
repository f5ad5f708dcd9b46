/*
 * Abstract binding for the bke_activity_one_time_pin layout. It keeps final references to the code
 * entry view, the custom keyboard, the warning text, the titles, the containers and several plain
 * View elements, plus the bindable OneTimePinViewModel. Its inflate and bind overloads follow the
 * same pattern as ActivityOneTimePasswordBinding. They end in ViewDataBinding.inflateInternal or
 * bind with this layout id, using the default component when none is passed. setViewModel is left
 * to a subclass.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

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

import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePinViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.UserKeyboardView;

public abstract class ActivityOneTimePinBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout llVerifyLogin;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final RelativeLayout rlKeyboard;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRootOneTimePassword;

  @NonNull
  public final TextView tvOneTimeSubTitle;

  @NonNull
  public final TextView tvOneTimeTitle;

  @NonNull
  public final UserKeyboardView userKeyboard;

  /**
   * Named mViewModel here, unlike viewModel in the password binding. getViewModel returns it, and
   * setting it directly skips setViewModel.
   */
  @Bindable
  public OneTimePinViewModel mViewModel;

  @NonNull
  public final View vOneTimePadding1;

  @NonNull
  public final View vOneTimePadding2;

  @NonNull
  public final View vOneTimePaddingMiddle;

  @NonNull
  public final View vOneTimePaddingTop;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Each view argument is stored in the final field of the same name; _localFieldCount reaches the
   * base class unchanged.
   */
  public ActivityOneTimePinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout llVerifyLogin, ImageView logoBankBke, RelativeLayout rlKeyboard,
      RelativeLayout rlRoot, RelativeLayout rlRootOneTimePassword, TextView tvOneTimeSubTitle,
      TextView tvOneTimeTitle, UserKeyboardView userKeyboard, View vOneTimePadding1,
      View vOneTimePadding2, View vOneTimePaddingMiddle, View vOneTimePaddingTop,
      VerifyCodeEditText verifyCodeView, TextView warningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llVerifyLogin = llVerifyLogin;
    this.logoBankBke = logoBankBke;
    this.rlKeyboard = rlKeyboard;
    this.rlRoot = rlRoot;
    this.rlRootOneTimePassword = rlRootOneTimePassword;
    this.tvOneTimeSubTitle = tvOneTimeSubTitle;
    this.tvOneTimeTitle = tvOneTimeTitle;
    this.userKeyboard = userKeyboard;
    this.vOneTimePadding1 = vOneTimePadding1;
    this.vOneTimePadding2 = vOneTimePadding2;
    this.vOneTimePaddingMiddle = vOneTimePaddingMiddle;
    this.vOneTimePaddingTop = vOneTimePaddingTop;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  @NonNull
  public static ActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent() as the component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated layout is added to root.
    return ViewDataBinding.<ActivityOneTimePinBinding>inflateInternal(inflater, R.layout.bke_activity_one_time_pin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityOneTimePinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is returned detached.
    return ViewDataBinding.<ActivityOneTimePinBinding>inflateInternal(inflater, R.layout.bke_activity_one_time_pin, null, false, component);
  }

  public static ActivityOneTimePinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneTimePinBinding bind(@NonNull View view, @Nullable Object component) {
    // The view's tag must be the one registered for bke_activity_one_time_pin, or
    // DataBinderMapperImpl throws IllegalArgumentException. For a matching tag, that mapper
    // creates OneTimePinBindingImpl.
    return (ActivityOneTimePinBinding)bind(component, view, R.layout.bke_activity_one_time_pin);
  }

  /**
   * Returns null until a model has been set.
   */
  @Nullable
  public OneTimePinViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Implemented by the subclass, which decides how the model reaches the views.
   */
  public abstract void setViewModel(@Nullable OneTimePinViewModel viewModel);
}

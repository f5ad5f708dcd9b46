/*
 * Gives typed access to the views of the bke_activity_verifycode layout and carries the
 * VerifyCodeViewModel that the layout binds to. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id. The overloads
 * without a component fill it in from DataBindingUtil.getDefaultComponent(). setViewModel is
 * abstract, so a subclass decides how the model's values reach the views. The constructor assigns
 * each view once, and the final fields never change after that.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public abstract class ActivityVerifyCodeBinding extends ViewDataBinding {
  @NonNull
  public final Button resendButton;

  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final LinearLayout resendContainer;

  @NonNull
  public final RelativeLayout verifyCodeDesLayout;

  @NonNull
  public final ImageView logoImage;

  /**
   * This is the binding of the included toolbar layout rather than a plain view, so the toolbar's
   * own child views are reached through it.
   */
  @NonNull
  public final BizToolbarBinding toolbar;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView cannotReceiveText;

  @NonNull
  public final TextView verifyCodeDesText;

  @NonNull
  public final TextView verifyCodeTitleText;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  /**
   * Public and bindable; getViewModel simply returns what is stored here, which is null until a
   * value is assigned.
   */
  @Bindable
  public VerifyCodeViewModel viewModel;

  /**
   * Parameters follow the layout's view ids while fields use other names, so pairing is by
   * position; for example llVrifycodeDes ends up in verifyCodeDesLayout and btResendDes in
   * resendButton. _localFieldCount goes to ViewDataBinding, which sizes its table of observed
   * fields from it.
   */
  public ActivityVerifyCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btResendDes, KeyboardDigitalNumView keyboardView, LinearLayout llResend,
      RelativeLayout llVrifycodeDes, ImageView logoBankBke, BizToolbarBinding toolbar,
      LinearLayout topContainer, TextView tvVerifycodeCannotReceive, TextView tvVerifycodeDes,
      TextView tvVerifycodeTitle, VerifyCodeEditText verifyCodeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resendButton = btResendDes;
    this.keyboardView = keyboardView;
    this.resendContainer = llResend;
    this.verifyCodeDesLayout = llVrifycodeDes;
    this.logoImage = logoBankBke;
    this.toolbar = toolbar;
    this.topContainer = topContainer;
    this.cannotReceiveText = tvVerifycodeCannotReceive;
    this.verifyCodeDesText = tvVerifycodeDes;
    this.verifyCodeTitleText = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
  }

  public abstract void setViewModel(@Nullable VerifyCodeViewModel viewModel);

  @Nullable
  public VerifyCodeViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, through the component overload below, which passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot keep their LayoutInflater meaning: with attachToRoot false, root only
    // supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.bke_activity_verifycode, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and attachToRoot false.
    return ViewDataBinding.<ActivityVerifyCodeBinding>inflateInternal(inflater, R.layout.bke_activity_verifycode, null, false, component);
  }

  public static ActivityVerifyCodeBinding bind(@NonNull View view) {
    // view must be the root of an inflated bke_activity_verifycode layout, since bind resolves it
    // against that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyCodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the base binding type.
    return (ActivityVerifyCodeBinding)bind(component, view, R.layout.bke_activity_verifycode);
  }
}

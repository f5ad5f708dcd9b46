/*
 * Declares the typed handle for the bke_activity_pincode layout: nine non-null view references and
 * a bindable PinCodeViewModel slot. The static inflate and bind overloads all end in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the concrete subclass built
 * there fills the view fields through the constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), so callers only choose the inflater, parent and attach
 * flag.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;

public abstract class PinCodeBinding extends ViewDataBinding {
  @NonNull
  public final KeyboardDigitalNumView keyboardView;

  @NonNull
  public final ImageView logoBankBke;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView tvForgotPin;

  @NonNull
  public final TextView tvVerifycodeDes;

  @NonNull
  public final AutoFitSizeTextView tvVerifycodeTitle;

  @NonNull
  public final VerifyCodeEditText verifyCodeView;

  @NonNull
  public final TextView warningTips;

  /**
   * Returned as is by getViewModel; the subclass's setViewModel assigns it.
   */
  @Bindable
  public PinCodeViewModel mViewModel;

  /**
   * Stores the views located by the subclass unchanged; _localFieldCount is the number of
   * observable slots the subclass tracks.
   */
  public PinCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KeyboardDigitalNumView keyboardView, ImageView logoBankBke, RelativeLayout rlText,
      LinearLayout topContainer, TextView tvForgotPin, TextView tvVerifycodeDes,
      AutoFitSizeTextView tvVerifycodeTitle, VerifyCodeEditText verifyCodeView,
      TextView warningTips) {
    super(_bindingComponent, _root, _localFieldCount);
    this.keyboardView = keyboardView;
    this.logoBankBke = logoBankBke;
    this.rlText = rlText;
    this.topContainer = topContainer;
    this.tvForgotPin = tvForgotPin;
    this.tvVerifycodeDes = tvVerifycodeDes;
    this.tvVerifycodeTitle = tvVerifycodeTitle;
    this.verifyCodeView = verifyCodeView;
    this.warningTips = warningTips;
  }

  /**
   * The subclass decides whether setting a model also refreshes the views; null is accepted.
   */
  public abstract void setViewModel(@Nullable PinCodeViewModel viewModel);

  @Nullable
  public PinCodeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a new tree for this layout; root supplies layout parameters and becomes the parent
   * only when attachToRoot is true.
   */
  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PinCodeBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller adds the root view to a container
   * later.
   */
  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PinCodeBinding>inflateInternal(inflater, R.layout.bke_activity_pincode, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes it came from
   * bke_activity_pincode.
   */
  public static PinCodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PinCodeBinding bind(@NonNull View view, @Nullable Object component) {
    return (PinCodeBinding)bind(component, view, R.layout.bke_activity_pincode);
  }
}

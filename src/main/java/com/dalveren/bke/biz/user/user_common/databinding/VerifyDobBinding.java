/*
 * Declares the typed handle for the bke_activity_verify_dob layout: seven non-null view references
 * and a bindable VerifyDobViewModel slot. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with this layout id, and the concrete subclass built
 * there fills the view fields through the constructor. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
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
import com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel;

public abstract class VerifyDobBinding extends ViewDataBinding {
  @NonNull
  public final Button btnContinueDobVerify;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final RelativeLayout rlDobSelectDate;

  @NonNull
  public final TextView tvDobDate;

  @NonNull
  public final TextView tvDobDateHint;

  @NonNull
  public final TextView tvGotoLoginPwd;

  /**
   * Returned unchanged by getViewModel; assigned by the subclass's setViewModel.
   */
  @Bindable
  public VerifyDobViewModel mViewModel;

  /**
   * Stores the views the subclass located; _localFieldCount is how many observable slots the
   * subclass tracks.
   */
  public VerifyDobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnContinueDobVerify, FrameLayout inputContainer, ImageView ivSelection,
      RelativeLayout rlDobSelectDate, TextView tvDobDate, TextView tvDobDateHint,
      TextView tvGotoLoginPwd) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnContinueDobVerify = btnContinueDobVerify;
    this.inputContainer = inputContainer;
    this.ivSelection = ivSelection;
    this.rlDobSelectDate = rlDobSelectDate;
    this.tvDobDate = tvDobDate;
    this.tvDobDateHint = tvDobDateHint;
    this.tvGotoLoginPwd = tvGotoLoginPwd;
  }

  /**
   * The subclass decides whether a new model also triggers a rebind; null is accepted.
   */
  public abstract void setViewModel(@Nullable VerifyDobViewModel viewModel);

  @Nullable
  public VerifyDobViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a new tree; root gives layout parameters and is the parent only when attachToRoot is
   * true.
   */
  @NonNull
  public static VerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<VerifyDobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_dob, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching.
   */
  @NonNull
  public static VerifyDobBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static VerifyDobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<VerifyDobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_dob, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; the cast assumes it came from
   * bke_activity_verify_dob.
   */
  public static VerifyDobBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static VerifyDobBinding bind(@NonNull View view, @Nullable Object component) {
    return (VerifyDobBinding)bind(component, view, R.layout.bke_activity_verify_dob);
  }
}

/*
 * Declares the typed handle for the bke_activity_enter_phone_num layout: fourteen non-null view
 * references plus a bindable PhoneNumViewModel slot. Every static factory ends in a
 * ViewDataBinding call with this layout id. That call is either inflateInternal, which builds a
 * new view tree, or bind, which wraps one already inflated, and the concrete subclass returned
 * there fills the view fields through the constructor. The shortcut overloads pass
 * DataBindingUtil.getDefaultComponent() as the binding component, so callers only choose the
 * inflater, parent and attach flag. The view model is written through the abstract setViewModel
 * and read back with getViewModel.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel;
import com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;

public abstract class EnterPhoneNumBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSetPhoneNumber;

  @NonNull
  public final CheckBox cbCheckContract;

  @NonNull
  public final FrameLayout etPhoneNumContainer;

  @NonNull
  public final TextInputEditText referralInputEdit;

  @NonNull
  public final ReferrerCodeInputTextLayout referralInputLayout;

  @NonNull
  public final RelativeLayout rlEditPhone;

  @NonNull
  public final TextView tvContract;

  @NonNull
  public final RelativeLayout tvContractLayout;

  @NonNull
  public final TextView tvCycCode;

  @NonNull
  public final TextView tvEnterPhoneNumberDesc;

  @NonNull
  public final AutoFitSizeTextView tvEnterPhoneNumberTitle;

  @NonNull
  public final TextView tvTipsReferrelCode;

  @NonNull
  public final RelativeLayout userPhoneRl;

  @NonNull
  public final View vTransparent;

  /**
   * Current view model, returned as is by getViewModel; the subclass's setViewModel decides
   * whether assigning it also schedules a rebind.
   */
  @Bindable
  public PhoneNumViewModel mViewModel;

  /**
   * Receives views already located by the subclass and stores them unchanged; _localFieldCount
   * tells the base class how many observable slots the subclass will register for change tracking.
   */
  public EnterPhoneNumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSetPhoneNumber, CheckBox cbCheckContract, FrameLayout etPhoneNumContainer,
      TextInputEditText referralInputEdit, ReferrerCodeInputTextLayout referralInputLayout,
      RelativeLayout rlEditPhone, TextView tvContract, RelativeLayout tvContractLayout,
      TextView tvCycCode, TextView tvEnterPhoneNumberDesc, AutoFitSizeTextView tvEnterPhoneNumberTitle,
      TextView tvTipsReferrelCode, RelativeLayout userPhoneRl, View vTransparent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSetPhoneNumber = btnSetPhoneNumber;
    this.cbCheckContract = cbCheckContract;
    this.etPhoneNumContainer = etPhoneNumContainer;
    this.referralInputEdit = referralInputEdit;
    this.referralInputLayout = referralInputLayout;
    this.rlEditPhone = rlEditPhone;
    this.tvContract = tvContract;
    this.tvContractLayout = tvContractLayout;
    this.tvCycCode = tvCycCode;
    this.tvEnterPhoneNumberDesc = tvEnterPhoneNumberDesc;
    this.tvEnterPhoneNumberTitle = tvEnterPhoneNumberTitle;
    this.tvTipsReferrelCode = tvTipsReferrelCode;
    this.userPhoneRl = userPhoneRl;
    this.vTransparent = vTransparent;
  }

  /**
   * Implemented by the subclass, which assigns mViewModel and may mark the binding dirty; passing
   * null is allowed and clears the model.
   */
  public abstract void setViewModel(@Nullable PhoneNumViewModel viewModel);

  @Nullable
  public PhoneNumViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates a fresh view tree for this layout; with attachToRoot false, root only supplies layout
   * parameters and the caller must add the binding's root view itself.
   */
  @NonNull
  public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EnterPhoneNumBinding>inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters from a container until it
   * is added to one.
   */
  @NonNull
  public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EnterPhoneNumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EnterPhoneNumBinding>inflateInternal(inflater, R.layout.bke_activity_enter_phone_num, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout instead of creating one; the cast
   * assumes the view really came from bke_activity_enter_phone_num.
   */
  public static EnterPhoneNumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EnterPhoneNumBinding bind(@NonNull View view, @Nullable Object component) {
    return (EnterPhoneNumBinding)bind(component, view, R.layout.bke_activity_enter_phone_num);
  }
}

/*
 * Holds the views of the bke_activity_verify_nikdob layout together with the VerifyNikDobViewModel
 * bound to it. ActivityVerifyNikdobBindingImpl extends this class. Its setViewModel stores the
 * model and flags a rebind, and its executeBindings moves values between the model and
 * nikNumberEditText. The static inflate and bind methods reach ViewDataBinding with the single
 * layout id, filling in the default component when none is given.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class ActivityVerifyNikdobBinding extends ViewDataBinding {
  @NonNull
  public final BkeTextInputLayout nikNumberInput;

  @NonNull
  public final Button continueButton;

  /**
   * Of all these views, the subclass writes only to this one: it receives viewModel.nikNum as text
   * and the model's nikTextWatcher, and typed edits flow back into nikNum.
   */
  @NonNull
  public final TextInputEditText nikNumberEditText;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView selectionIcon;

  @NonNull
  public final LinearLayout descContainer;

  @NonNull
  public final RelativeLayout dobSelectLayout;

  @NonNull
  public final TextView dobDateText;

  @NonNull
  public final TextView dobDateHintText;

  /**
   * An AutoFitSizeTextView rather than a plain TextView; the subclass never writes to it.
   */
  @NonNull
  public final AutoFitSizeTextView verifyCodeTitleText;

  /**
   * Read by the subclass in executeBindings and by its inverse listener; while this is null, typed
   * text is not copied anywhere.
   */
  @Bindable
  public VerifyNikDobViewModel viewModel;

  /**
   * Arguments are matched to fields by position, so etNikNumber becomes nikNumberEditText and
   * rlDobSelectDate becomes dobSelectLayout. The subclass passes 2 as _localFieldCount, one slot
   * each for the observed nikNum and nikTextWatcher fields.
   */
  public ActivityVerifyNikdobBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkeNikNumber, Button btnContinueNikdobVerify,
      TextInputEditText etNikNumber, FrameLayout inputContainer, ImageView ivSelection,
      LinearLayout llVrifynikdobDes, RelativeLayout rlDobSelectDate, TextView tvDobDate,
      TextView tvDobDateHint, AutoFitSizeTextView tvVerifycodeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nikNumberInput = bkeNikNumber;
    this.continueButton = btnContinueNikdobVerify;
    this.nikNumberEditText = etNikNumber;
    this.inputContainer = inputContainer;
    this.selectionIcon = ivSelection;
    this.descContainer = llVrifynikdobDes;
    this.dobSelectLayout = rlDobSelectDate;
    this.dobDateText = tvDobDate;
    this.dobDateHintText = tvDobDateHint;
    this.verifyCodeTitleText = tvVerifycodeTitle;
  }

  /**
   * In the subclass this also sets the model's dirty bit and requests a rebind, so both the text
   * and the watcher are refreshed.
   */
  public abstract void setViewModel(@Nullable VerifyNikDobViewModel viewModel);

  @Nullable
  public VerifyNikDobViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static ActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, via the component overload that passes null and false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyNikdobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_nikdob, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyNikdobBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityVerifyNikdobBinding>inflateInternal(inflater, R.layout.bke_activity_verify_nikdob, null, false, component);
  }

  public static ActivityVerifyNikdobBinding bind(@NonNull View view) {
    // view must be the root of an inflated bke_activity_verify_nikdob layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyNikdobBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base binding that ViewDataBinding.bind returns.
    return (ActivityVerifyNikdobBinding)bind(component, view, R.layout.bke_activity_verify_nikdob);
  }
}

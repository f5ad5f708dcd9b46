/*
 * Holds typed references to the views of the bke_activity_facial_user_info layout, including the
 * full-name and NIK input fields with their layouts, and a bindable FacialUserInfoViewModel.
 * Static factories inflate the layout or attach to an existing view, all resolving through the
 * same layout id so the concrete subclass for that layout builds the instance. Callers read input
 * views directly from the fields, while the view model is read through getViewModel and stored by
 * the subclass's setViewModel.
 */
package com.dalveren.bke.biz.user.user_facial.databinding;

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
import com.dalveren.bke.biz.user.user_facial.R;
import com.dalveren.bke.biz.user.viewmodel.FacialUserInfoViewModel;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public abstract class FacialUserInfoBinding extends ViewDataBinding {
  /**
   * bkeFullName and bkeNikNum are BkeTextInputLayout wrappers; the matching edit texts are held
   * separately in edFullName and edNikNumber.
   */
  @NonNull
  public final BkeTextInputLayout bkeFullName;

  @NonNull
  public final BkeTextInputLayout bkeNikNum;

  @NonNull
  public final Button btnStartFacialVerification;

  /**
   * Typed as DBTextInputEditText, while edNikNumber is a plain TextInputEditText, so the two
   * inputs expose different APIs to callers.
   */
  @NonNull
  public final DBTextInputEditText edFullName;

  @NonNull
  public final TextInputEditText edNikNumber;

  @NonNull
  public final FrameLayout inputContainer;

  @NonNull
  public final ImageView ivSelection;

  @NonNull
  public final LinearLayout llVrifycodeDes;

  @NonNull
  public final RelativeLayout rlSelectIdType;

  @NonNull
  public final TextView tvIdType;

  @NonNull
  public final TextView tvSelectIdTypeHint;

  /**
   * Null until setViewModel or setVariable stores a model.
   */
  @Bindable
  public FacialUserInfoViewModel viewModel;

  /**
   * The superclass must be initialized first; each view then goes into the field with the same
   * position in the parameter list.
   */
  public FacialUserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BkeTextInputLayout bkeFullName, BkeTextInputLayout bkeNikNum,
      Button btnStartFacialVerification, DBTextInputEditText edFullName,
      TextInputEditText edNikNumber, FrameLayout inputContainer, ImageView ivSelection,
      LinearLayout llVrifycodeDes, RelativeLayout rlSelectIdType, TextView tvIdType,
      TextView tvSelectIdTypeHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bkeFullName = bkeFullName;
    this.bkeNikNum = bkeNikNum;
    this.btnStartFacialVerification = btnStartFacialVerification;
    this.edFullName = edFullName;
    this.edNikNumber = edNikNumber;
    this.inputContainer = inputContainer;
    this.ivSelection = ivSelection;
    this.llVrifycodeDes = llVrifycodeDes;
    this.rlSelectIdType = rlSelectIdType;
    this.tvIdType = tvIdType;
    this.tvSelectIdTypeHint = tvSelectIdTypeHint;
  }

  @Deprecated
  @NonNull
  public static FacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root supplies layout params and, with attachToRoot true, receives the inflated
    // tree.
    return ViewDataBinding.<FacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and attachToRoot false, so the result is detached and the caller must add it.
    return ViewDataBinding.<FacialUserInfoBinding>inflateInternal(inflater, R.layout.bke_activity_facial_user_info, null, false, component);
  }

  /**
   * For a view already inflated from this layout; fills in DataBindingUtil's default component.
   */
  public static FacialUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FacialUserInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only if the view came from bke_activity_customer_service_user_info's
    // layout id bke_activity_facial_user_info.
    return (FacialUserInfoBinding)bind(component, view, R.layout.bke_activity_facial_user_info);
  }

  @NonNull
  public static FacialUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Common entry point: inflates with no parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FacialUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Nullable
  public FacialUserInfoViewModel getViewModel() {
    // Returns null until a view model is set.
    return viewModel;
  }

  /**
   * Abstract, so the concrete binding decides whether storing a model schedules a rebind.
   */
  public abstract void setViewModel(@Nullable FacialUserInfoViewModel viewModel);
}

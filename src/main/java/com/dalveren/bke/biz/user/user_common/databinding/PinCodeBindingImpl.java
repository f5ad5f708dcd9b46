/*
 * Connects the bke_activity_pincode layout's views to the binding without binding any expression
 * to its PinCodeViewModel. The constructor fills an eleven-slot array from the layout, passes nine
 * views to the parent with zero observable slots, wraps the optional toolbar, and calls
 * invalidateAll. setViewModel only stores the model, so holding a model changes no view;
 * executeBindings simply clears the dirty bits that invalidateAll set.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.user_common.R;

public class PinCodeBindingImpl extends PinCodeBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 2 to 10; slot 0 is the root container and slot 1 the included toolbar, which
   * mapBindings fills without this table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_container, 2);
    sViewsWithIds.put(R.id.logo_bank_bke, 3);
    sViewsWithIds.put(R.id.rl_text, 4);
    sViewsWithIds.put(R.id.tv_verifycode_title, 5);
    sViewsWithIds.put(R.id.tv_verifycode_des, 6);
    sViewsWithIds.put(R.id.tv_forgot_pin, 7);
    sViewsWithIds.put(R.id.verify_code_view, 8);
    sViewsWithIds.put(R.id.warning_tips, 9);
    sViewsWithIds.put(R.id.keyboardView, 10);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding mboundView1;

  public PinCodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Eleven slots cover indices 0 through 10.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private PinCodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, matching onFieldChange, which never reports a change.
    super(bindingComponent, root, 0
        , (com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView) bindings[10]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[5]
        , (com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText) bindings[8]
        , (android.widget.TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // A missing toolbar slot leaves the nested binding null.
    this.mboundView1 = bindings[1] != null ? com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding.bind((android.view.View) bindings[1]) : null;
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the only flag this binding uses; it marks a pending pass that executeBindings
        // then clears.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PinCodeViewModel ViewModel) {
    // No dirty bit or rebind request follows, so the model is visible only through getViewModel.
    this.mViewModel = ViewModel;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // nothing is bound from the view model; only the pending flags are cleared
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * All bits set until the constructor's invalidateAll, so hasPendingBindings is true from the
   * start.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Connects the bke_activity_verify_dob layout's views to the binding without binding any
 * expression to its VerifyDobViewModel. The constructor fills a nine-slot array, passes seven
 * views to the parent with zero observable slots, wraps the optional toolbar and calls
 * invalidateAll. setViewModel only stores the model, and executeBindings just clears the dirty
 * bits.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.user_common.R;

public class VerifyDobBindingImpl extends VerifyDobBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids for slots 2 to 8; slot 0 is the root container and slot 1 the included toolbar, which
   * mapBindings fills without this table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_goto_login_pwd, 2);
    sViewsWithIds.put(R.id.input_container, 3);
    sViewsWithIds.put(R.id.rl_dob_select_date, 4);
    sViewsWithIds.put(R.id.tv_dob_date_hint, 5);
    sViewsWithIds.put(R.id.tv_dob_date, 6);
    sViewsWithIds.put(R.id.iv_selection, 7);
    sViewsWithIds.put(R.id.btn_continue_dob_verify, 8);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding mboundView1;

  public VerifyDobBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots cover indices 0 through 8.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private VerifyDobBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero observable slots, matching onFieldChange, which always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[8]
        , (android.widget.FrameLayout) bindings[3]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[2]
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
        // 0x2 is the only flag used; executeBindings clears it without touching any view.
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
      setViewModel((com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.VerifyDobViewModel ViewModel) {
    // Sets no dirty bit and requests no rebind, so no view reflects the new model.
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

/*
 * Binds the bke_activity_enter_phone_num layout to a PhoneNumViewModel in both directions for its
 * referral code field. The constructor maps the layout's views into a sixteen-slot array, hands
 * them to the parent, and calls invalidateAll so the first executeBindings runs with the
 * full-rebind flag. setViewModel and changes to the observed referralCode field set bits in
 * mDirtyFlags and request a rebind. executeBindings snapshots and clears those bits under the
 * object lock, re-registers the observed field, copies its value into referralInputEdit, and on a
 * full rebind installs a text watcher. Text typed by the user flows back through
 * referralCodeChangeListener into referralCode.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.user_common.R;

public class EnterPhoneNumBindingImpl extends EnterPhoneNumBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps layout view ids to slots in the bindings array; slots 0, 1 and 2 (root container,
   * referral edit text, included toolbar) do not appear here, so mapBindings fills them without
   * this id table.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_enter_phone_number_title, 3);
    sViewsWithIds.put(R.id.tv_enter_phone_number_desc, 4);
    sViewsWithIds.put(R.id.user_phone_rl, 5);
    sViewsWithIds.put(R.id.rl_edit_phone, 6);
    sViewsWithIds.put(R.id.tv_cyc_code, 7);
    sViewsWithIds.put(R.id.et_phone_num_container, 8);
    sViewsWithIds.put(R.id.v_transparent, 9);
    sViewsWithIds.put(R.id.referral_input_layout, 10);
    sViewsWithIds.put(R.id.tv_tips_referrel_code, 11);
    sViewsWithIds.put(R.id.tv_contract_layout, 12);
    sViewsWithIds.put(R.id.cb_check_contract, 13);
    sViewsWithIds.put(R.id.tv_contract, 14);
    sViewsWithIds.put(R.id.btn_set_phone_number, 15);
  }
  @NonNull
  private final android.widget.RelativeLayout mboundView0;
  @Nullable
  private final com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding mboundView21;

  public EnterPhoneNumBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Sixteen is the slot count, one more than the highest index 15 used below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private EnterPhoneNumBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local observable count: slot 0 is reserved for viewModel.referralCode, matching
    // updateRegistration(0, ...) and case 0 in onFieldChange.
    super(bindingComponent, root, 1
        , (android.widget.Button) bindings[15]
        , (android.widget.CheckBox) bindings[13]
        , (android.widget.FrameLayout) bindings[8]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.dalveren.bke.biz.user.widget.ReferrerCodeInputTextLayout) bindings[10]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.TextView) bindings[14]
        , (android.widget.RelativeLayout) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[4]
        , (com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView) bindings[3]
        , (android.widget.TextView) bindings[11]
        , (android.widget.RelativeLayout) bindings[5]
        , (android.view.View) bindings[9]
        );
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    // Tags are cleared on the root container here and on referralInputEdit below once their slots
    // are filled.
    this.mboundView0.setTag(null);
    // The toolbar slot may be null, in which case no nested toolbar binding is kept.
    this.mboundView21 = bindings[2] != null ? com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding.bind((android.view.View) bindings[2]) : null;
    this.referralInputEdit.setTag(null);
    setRootTag(root);
    // Starts the first rebind with flag 0x4, which replaces the all-ones initial value of
    // mDirtyFlags.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so earlier flags are dropped; 0x4 alone already satisfies both
        // the 0x7 and the 0x4 checks in executeBindings.
        mDirtyFlags = 0x4L;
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
      setViewModel((com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // Example: flags 0 become 0x2; in executeBindings 0x2 & 0x7 is non-zero so the text is
        // refreshed, while 0x2 & 0x4 is zero so the watcher is not reinstalled.
        mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            // Slot 0 only ever holds the referralCode field registered in executeBindings, which
            // the cast relies on.
            return onChangeViewModelReferralCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelReferralCode(androidx.databinding.ObservableField<java.lang.String> ViewModelReferralCode, int fieldId) {
    // Only BR._all marks flag 0x1; any other id returns false and causes no rebind.
    if (fieldId == BR._all) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    // Reading and clearing the flags in one locked step means a change arriving during the rest of
    // this method sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String viewModelReferralCodeGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelReferralCode = null;
    com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = mViewModel;

    if ((dirtyFlags & 0x7L) != 0) {


        if (viewModel != null) {
            // read viewModel.referralCode
            viewModelReferralCode = viewModel.referralCode;
        }
        // Moves the slot 0 listener to the current referralCode field, or removes it when the
        // model or field is null, so a replaced field stops marking this binding dirty.
        updateRegistration(0, viewModelReferralCode);


        if (viewModelReferralCode != null) {
            // read viewModel.referralCode.get()
            viewModelReferralCodeGet = viewModelReferralCode.get();
        }
    }
    if ((dirtyFlags & 0x7L) != 0) {

        // With no model or no field the value stays null, and the edit text receives null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.referralInputEdit, viewModelReferralCodeGet);
    }
    if ((dirtyFlags & 0x4L) != 0) {

        // Runs only on a full rebind, so the listener is attached once per invalidateAll rather
        // than on each model or text change.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.referralInputEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, referralCodeChangeListener);
    }
  }
  /**
   * Writes the edit text back into viewModel.referralCode and does nothing when the model or the
   * field is null. A changed value notifies the field's callbacks, which reach onFieldChange slot
   * 0, set flag 0x1 and schedule a rebind that pushes the same text back to the view.
   */
  private InverseBindingListener referralCodeChangeListener = new InverseBindingListener() {
      @Override
      public void onChange() {
          // Inverse of viewModel.referralCode.get()
          //         is viewModel.referralCode.set((java.lang.String) callbackArg_0)
          java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(referralInputEdit);
          com.dalveren.bke.biz.user.viewmodel.PhoneNumViewModel viewModel = mViewModel;
          if (viewModel != null) {
              androidx.databinding.ObservableField<java.lang.String> viewModelReferralCode = viewModel.referralCode;
              if (viewModelReferralCode != null) {
                  viewModelReferralCode.set(callbackArg_0);
              }
          }
      }
  };
  /**
   * Starts with every bit set, so hasPendingBindings reports pending work even before the
   * constructor's invalidateAll narrows it to 0x4.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.referralCode
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): full rebind
    flag mapping end*/
}

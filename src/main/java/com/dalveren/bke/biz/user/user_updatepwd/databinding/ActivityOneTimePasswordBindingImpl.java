/*
 * Concrete binding that keeps three observable fields of OneTimePasswordViewModel in step with the
 * views. hidePwdField enables btnResetPassword, pwdField fills etOneTimePassword, and textWatcher
 * is attached to that field. Each change sets a bit in mDirtyFlags: 0x1 for hidePwdField, 0x2 for
 * textWatcher, 0x4 for pwdField, 0x8 for a new viewModel and 0x10 for a full refresh.
 * executeBindings then takes and clears the flags and updates only the views whose masks hit.
 * Typed text travels back to pwdField through passwordListener.
 */
package com.dalveren.bke.biz.user.user_updatepwd.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dalveren.bke.biz.user.user_updatepwd.BR;
import com.dalveren.bke.biz.user.user_updatepwd.R;
import com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;

public class ActivityOneTimePasswordBindingImpl extends ActivityOneTimePasswordBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views found by id land in bindings slots 4 to 9. Slots 0 to 3 come from view tags, and the
    // constructor clears the tags of slots 0 to 2 once those views are captured.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.rl_root_one_time_password, 4);
    sViewsWithIds.put(R.id.logo_bank_bke, 5);
    sViewsWithIds.put(R.id.tv_one_time_title, 6);
    sViewsWithIds.put(R.id.tv_one_time_sub_title, 7);
    sViewsWithIds.put(R.id.pwd_container, 8);
    sViewsWithIds.put(R.id.bke_pwd, 9);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  @Nullable
  private final BizToolbarBinding mboundView3;

  /**
   * Holds what TextWatcherRebinder.rebind returned last time; it is passed back as the previous
   * watcher on the next call.
   */
  @Nullable
  private android.text.TextWatcher mOldPasswordWatcher;

  /**
   * Inverse side of the two-way text binding: reads the field's current text and stores it in
   * viewModel.pwdField.
   */
  private InverseBindingListener passwordListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.pwdField.get()
      //         is viewModel.pwdField.set((java.lang.String) callbackArg_0)
      String callbackArg_0 = TextViewBindingAdapter.getTextString(etOneTimePassword);
      // viewModel.pwdField
      ObservableField<String> viewModelPwdField = null;
      // viewModel
      OneTimePasswordViewModel viewModel = ActivityOneTimePasswordBindingImpl.this.viewModel;
      // viewModel.pwdField != null
      boolean viewModelPwdFieldJavaLangObjectNull = false;

      // The flag is reused for both null checks, so with a null viewModel or a null pwdField the
      // typed text is dropped.
      viewModelPwdFieldJavaLangObjectNull = (viewModel) != (null);
      if (viewModelPwdFieldJavaLangObjectNull) {

        viewModelPwdField = viewModel.pwdField;

        viewModelPwdFieldJavaLangObjectNull = (viewModelPwdField) != (null);
        if (viewModelPwdFieldJavaLangObjectNull) {

          viewModelPwdField.set(callbackArg_0);
        }
      }
    }
  };

  /**
   * Starts with every bit set, so the binding counts as pending until invalidateAll overwrites it
   * with 0x10.
   */
  private long mDirtyFlags = -1L;

  public ActivityOneTimePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private ActivityOneTimePasswordBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Reserves 3 observable slots, matching registration ids 0, 1 and 2 in executeBindings and
    // onFieldChange.
    super(bindingComponent, root, 3
        , (com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout) bindings[9]
        , (android.widget.Button) bindings[2]
        , (com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText) bindings[1]
        , (android.widget.ImageView) bindings[5]
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.RelativeLayout) bindings[4]
        , (android.widget.TextView) bindings[7]
        , (android.widget.TextView) bindings[6]
        );
    this.btnResetPassword.setTag(null);
    this.etOneTimePassword.setTag(null);
    this.mboundView3 = bindings[3] != null ? BizToolbarBinding.bind((android.view.View) bindings[3]) : null;
    this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // invalidateAll runs last, so the first executeBindings sees 0x10 with every view already
    // captured.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs. 0x10 is in every mask tested in executeBindings (for example,
      // 0x10 & 0x19 = 0x10), so all views refresh and passwordListener is attached.
      mDirtyFlags = 0x10L;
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
    // Only BR.viewModel is accepted. Any other id leaves the binding unchanged and returns
    // false.
    if (BR.viewModel == variableId) {
      // A variable of another type throws ClassCastException here.
      setViewModel((OneTimePasswordViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable OneTimePasswordViewModel ViewModel) {
    this.viewModel = ViewModel;
    synchronized(this) {
      // 0x8 lies in masks 0x19, 0x1a and 0x1c, so a new model re-reads all three fields. It is not
      // 0x10, so passwordListener is not attached again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration: 0 is hidePwdField, 1 is textWatcher
    // and 2 is pwdField. Returning true lets the base class schedule a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelResetPassword((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeViewModelPasswordWatcher((androidx.databinding.ObservableField<android.text.TextWatcher>) object, fieldId);
      case 2 :
        return onChangeViewModelPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelResetPassword(
      androidx.databinding.ObservableField<java.lang.Boolean> ViewModelResetPassword, int fieldId) {
    // ObservableField.set notifies with BR.all, so a value change sets bit 0x1; any other field id
    // is ignored.
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelPassword,
      int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelPasswordWatcher(
      androidx.databinding.ObservableField<android.text.TextWatcher> ViewModelPasswordObservableField,
      int fieldId) {
    if (fieldId == BR.all) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Takes a snapshot and clears the flags under the lock, so a change that arrives while
      // bindings run sets a bit for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String viewModelPasswordGet = null;
    boolean viewModelResetPasswordGet = false;
    android.text.TextWatcher viewModelPasswordWatcherGet = null;
    androidx.databinding.ObservableField<java.lang.String> viewModelPassword = null;
    androidx.databinding.ObservableField<android.text.TextWatcher> viewModelPasswordWatcher = null;
    com.dalveren.bke.biz.user.viewmodel.OneTimePasswordViewModel viewModel = this.viewModel;
    androidx.databinding.ObservableField<java.lang.Boolean> viewModelResetPassword = null;

    if ((dirtyFlags & 0x1fL) != 0) {


      // 0x19 = 0x10 | 0x8 | 0x1: a full refresh, a new model or a hidePwdField change.
      if ((dirtyFlags & 0x19L) != 0) {

            if (viewModel != null) {
              // read viewModel.hidePwdField
              viewModelResetPassword = viewModel.hidePwdField;
            }
        // Runs even when the model is null, so the listener previously held in slot 0 is dropped
        // when the model is cleared.
        updateRegistration(0, viewModelResetPassword);


        // read viewModel.hidePwdField.get(), null reads as false
        viewModelResetPasswordGet = ViewDataBinding.safeUnbox(viewModelResetPassword != null ? viewModelResetPassword.get() : null);
      }
      // 0x1a = 0x10 | 0x8 | 0x2: a full refresh, a new model or a textWatcher change.
      if ((dirtyFlags & 0x1aL) != 0) {

            if (viewModel != null) {
              // read viewModel.textWatcher
              viewModelPasswordWatcher = viewModel.textWatcher;
            }
        updateRegistration(1, viewModelPasswordWatcher);


        if (viewModelPasswordWatcher != null) {
          // read viewModel.textWatcher.get()
          viewModelPasswordWatcherGet = viewModelPasswordWatcher.get();
        }
      }
      // 0x1c = 0x10 | 0x8 | 0x4: a full refresh, a new model or a pwdField change.
      if ((dirtyFlags & 0x1cL) != 0) {

            if (viewModel != null) {
              // read viewModel.pwdField
              viewModelPassword = viewModel.pwdField;
            }
        updateRegistration(2, viewModelPassword);


        if (viewModelPassword != null) {
          // read viewModel.pwdField.get()
          viewModelPasswordGet = viewModelPassword.get();
        }
      }
    }
    if ((dirtyFlags & 0x19L) != 0) {

      // With a null model or a null field the value is false, so the button is disabled.
      this.btnResetPassword.setEnabled(viewModelResetPasswordGet);
    }
    if ((dirtyFlags & 0x1cL) != 0) {

      // The adapter skips the call when the text already matches, so a value echoed back through
      // passwordListener does not reset the field while typing.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etOneTimePassword, viewModelPasswordGet);
    }
    if ((dirtyFlags & 0x1aL) != 0) {

      // The returned watcher is kept for the next call.
      mOldPasswordWatcher = TextWatcherRebinder.rebind(this.etOneTimePassword, mOldPasswordWatcher, viewModelPasswordWatcherGet);
    }
    if ((dirtyFlags & 0x10L) != 0) {

      // Runs only on a full refresh: attaches passwordListener as the text change listener, with
      // no before, on or after callbacks.
      androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etOneTimePassword, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, passwordListener);
    }
  }
}

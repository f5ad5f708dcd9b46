/*
 * Binds the NIK edit text two ways. mapBindings collects the layout's views into an array, and the
 * constructor hands them to the base class. setViewModel and the observable callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits, then re-registers
 * observers on viewModel.nikNum and viewModel.nikTextWatcher. It pushes the text into the edit
 * text and swaps the text watcher through TextWatcherRebinder. On the first pass only, it attaches
 * the inverse listener that writes typed text back into nikNum.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import com.dalveren.bke.biz.user.util.TextWatcherRebinder;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.bizbase.basecommon.databinding.BizToolbarBinding;
import com.dalveren.bke.biz.user.user_common.BR;
import com.dalveren.bke.biz.user.user_common.R;
import com.dalveren.bke.biz.user.viewmodel.VerifyNikDobViewModel;
import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;

public class ActivityVerifyNikdobBindingImpl extends ActivityVerifyNikdobBinding {
  /**
   * There is no includes table; the toolbar at index 2 is bound by hand in the constructor.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  /**
   * Maps view ids to fixed slots in the bindings array; for example R.id.bke_nik_number goes to
   * slot 6, which the constructor casts to nikNumberInput. Slots 0, 1 and 2 are not listed here
   * but are still read by the constructor.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  @Nullable
  private final BizToolbarBinding mboundView1;

  @NonNull
  private final RelativeLayout mboundView0;

  // bit 0: nikNum, bit 1: nikTextWatcher, bit 2: viewModel, bit 3: one-time bindings
  private long mDirtyFlags = -1L;

  // The watcher currently attached to the NIK edit text, so it can be detached on rebind
  @Nullable
  private TextWatcher mBoundNikTextWatcher;

  // Writes the edited text back into viewModel.nikNum
  private InverseBindingListener nikNumberEditTextandroidTextAttrChanged = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Setting nikNum later sets bit 0 and re-runs setText with the same string.
      // TextViewBindingAdapter.setText returns early when the text is unchanged, so the edit does
      // not loop.
      String nikNumberText = TextViewBindingAdapter.getTextString(nikNumberEditText);
      VerifyNikDobViewModel viewModel = ActivityVerifyNikdobBindingImpl.this.viewModel;
      // If the view model or its nikNum field is null, the typed text is dropped.
      if (viewModel != null) {
        ObservableField<String> viewModelNikNum = viewModel.nikNum;
        if (viewModelNikNum != null) {
          viewModelNikNum.set(nikNumberText);
        }
      }
    }
  };

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ll_vrifynikdob_des, 3);
    sViewsWithIds.put(R.id.tv_verifycode_title, 4);
    sViewsWithIds.put(R.id.input_container, 5);
    sViewsWithIds.put(R.id.bke_nik_number, 6);
    sViewsWithIds.put(R.id.rl_dob_select_date, 7);
    sViewsWithIds.put(R.id.tv_dob_date_hint, 8);
    sViewsWithIds.put(R.id.tv_dob_date, 9);
    sViewsWithIds.put(R.id.iv_selection, 10);
    sViewsWithIds.put(R.id.btn_continue_nikdob_verify, 11);
  }

  public ActivityVerifyNikdobBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 12 is the array size, covering slots 0 through 11.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityVerifyNikdobBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 2 local fields match the observer slots 0 (nikNum) and 1 (nikTextWatcher) used by
    // updateRegistration and onFieldChange.
    super(bindingComponent, root, 2
        , (BkeTextInputLayout) bindings[6]
        , (Button) bindings[11]
        , (TextInputEditText) bindings[1]
        , (FrameLayout) bindings[5]
        , (ImageView) bindings[10]
        , (LinearLayout) bindings[3]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[9]
        , (TextView) bindings[8]
        , (AutoFitSizeTextView) bindings[4]
        );
    this.nikNumberEditText.setTag(null);
    // Null when slot 2 is absent; the toolbar binding is kept here because the base class has no
    // field for it.
    this.mboundView1 = (bindings[2] != null) ? BizToolbarBinding.bind((View) bindings[2]) : null;
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Lets this binding be found from the root view later.
    setRootTag(root);
    // Replaces the initial -1 with only bit 3, so the first pass attaches the inverse listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only bit 3 is set, yet 0x8 & 0xd and 0x8 & 0xe are both nonzero, so a full invalidation
      // still reads both text and watcher.
      mDirtyFlags = 0x8L;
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
    // Only BR.viewModel is accepted; any other id returns false, so the caller can tell the
    // variable was not applied.
    if (BR.viewModel == variableId) {
      setViewModel((VerifyNikDobViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable VerifyNikDobViewModel viewModel) {
    // The field is assigned before the bit is set, so the next executeBindings reads the new
    // model.
    this.viewModel = viewModel;
    synchronized(this) {
      // Bit 2 falls inside both 0xd and 0xe, so a new model refreshes the text and the watcher.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; a true result marks the binding as
    // needing a rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelNikNumber((ObservableField<String>) object, fieldId);
      case 1 :
        return onChangeViewModelNikNumberWatcher((ObservableField<TextWatcher>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeViewModelNikNumber(ObservableField<String> ViewModelNikNum, int fieldId) {
    // ObservableField reports set() with BR._all; any other property id is ignored.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelNikNumberWatcher(ObservableField<TextWatcher> ViewModelNikNumberWatcher, int fieldId) {
    if (fieldId == BR._all) {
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
      // Flags are copied and cleared under the lock, so a change arriving during this pass sets
      // fresh bits for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelNikNum = null;
    String viewModelNikNumGet = null;
    ObservableField<TextWatcher> viewModelNikNumberWatcher = null;
    VerifyNikDobViewModel viewModel = this.viewModel;
    TextWatcher viewModelNikNumberWatcherGet = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // 0xd is bits 0, 2 and 3: nikNum changed, the model changed, or this is the first pass.
      if ((dirtyFlags & 0xdL) != 0) {
        if (viewModel != null) {
          viewModelNikNum = viewModel.nikNum;
        }
        // Called even with null, which drops the listener on any earlier nikNum.
        updateRegistration(0, viewModelNikNum);
        if (viewModelNikNum != null) {
          viewModelNikNumGet = viewModelNikNum.get();
        }
      }
      // 0xe is bits 1, 2 and 3: the watcher field changed, the model changed, or this is the first
      // pass.
      if ((dirtyFlags & 0xeL) != 0) {
        if (viewModel != null) {
          viewModelNikNumberWatcher = viewModel.nikTextWatcher;
        }
        updateRegistration(1, viewModelNikNumberWatcher);
        if (viewModelNikNumberWatcher != null) {
          viewModelNikNumberWatcherGet = viewModelNikNumberWatcher.get();
        }
      }
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // With no model or no nikNum, this passes null text.
      TextViewBindingAdapter.setText(this.nikNumberEditText, viewModelNikNumGet);
    }
    if ((dirtyFlags & 0xeL) != 0) {
      // The returned watcher is stored and handed back on the next pass as the previous one.
      mBoundNikTextWatcher = TextWatcherRebinder.rebind(this.nikNumberEditText, mBoundNikTextWatcher, viewModelNikNumberWatcherGet);
    }
    // Bit 3 is set only by invalidateAll, so the inverse listener is attached once per full
    // invalidation.
    if ((dirtyFlags & 0x8L) != 0) {
      // No before, on or after callbacks are given; only the inverse listener is passed, so each
      // text change triggers onChange.
      TextViewBindingAdapter.setTextWatcher(this.nikNumberEditText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, nikNumberEditTextandroidTextAttrChanged);
    }
  }
}
